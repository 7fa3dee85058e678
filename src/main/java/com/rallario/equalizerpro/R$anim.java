package com.rallario.equalizerpro;

/**
 * Animation IDs are 0x7f04xxxx, with entries 0 to 3.
 */
public final class R$anim {
    public static final int eq_dialog_music_select_enter = 2130968576;
    public static final int eq_dialog_music_select_exit = 2130968577;
    public static final int eq_dialog_preset_details_enter = 2130968578;
    public static final int eq_dialog_preset_details_exit = 2130968579;
}
