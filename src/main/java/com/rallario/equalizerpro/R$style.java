package com.rallario.equalizerpro;

/**
 * Style IDs are 0x7f07xxxx, with entries 0 to 26 in declaration order. For example, AppBaseTheme
 * is 0, text_eq_range is 4 and NoTitle is 21. A dot in a style name becomes an underscore in its
 * field name, so Theme_Dialog may refer to "Theme.Dialog". These IDs go to theme and style
 * parameters. Passing one where a layout or drawable is expected throws
 * Resources.NotFoundException.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int Dialog = 2131165186;
    public static final int NoTitle = 2131165205;
    public static final int Theme_Dialog = 2131165187;
    public static final int btn_dialog_div = 2131165202;
    public static final int btn_dialog_negative = 2131165200;
    public static final int btn_dialog_positive = 2131165201;
    /**
     * The two animation styles are entries 20 and 19. Their order is reversed compared with the
     * field order.
     */
    public static final int eq_dialog_music_select_animation = 2131165204;
    public static final int eq_dialog_preset_details_animation = 2131165203;
    public static final int eq_pub_actionbar_icon = 2131165206;
    public static final int eq_pub_actionbar_title = 2131165207;
    public static final int icon_more = 2131165209;
    public static final int icon_music_sliding_menu = 2131165195;
    public static final int item_more = 2131165208;
    public static final int text_dialog_content = 2131165198;
    public static final int text_dialog_input = 2131165199;
    public static final int text_dialog_title = 2131165197;
    public static final int text_eq_band = 2131165189;
    public static final int text_eq_band_progress = 2131165190;
    public static final int text_eq_preset = 2131165191;
    public static final int text_eq_range = 2131165188;
    public static final int text_more = 2131165210;
    public static final int text_music_info = 2131165193;
    public static final int text_music_sliding_menu_title = 2131165194;
    public static final int text_music_title = 2131165192;
    public static final int text_seekbar_title = 2131165196;
}
