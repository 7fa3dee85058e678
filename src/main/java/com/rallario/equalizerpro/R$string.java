package com.rallario.equalizerpro;

/**
 * String IDs are 0x7f08xxxx, with entries 0 to 101, numbered in declaration order. For example,
 * app_name is entry 0 and key_other_show is entry 101, which gives 0x7f080065 = 2131230821. These
 * constants are inlined into callers like the other fields. TextView.setText(int) and
 * Context.getString(int) treat the int as a resource ID, so passing a number that is not a string
 * ID throws Resources.NotFoundException instead of showing the digits.
 */
public final class R$string {
    public static final int action_settings = 2131230722;
    public static final int app_name = 2131230720;
    public static final int bass = 2131230726;
    public static final int dialog_delete_guide = 2131230738;
    public static final int dialog_delete_negative = 2131230740;
    public static final int dialog_delete_positive = 2131230739;
    public static final int dialog_delete_title = 2131230737;
    public static final int dialog_others_dont_show = 2131230744;
    public static final int dialog_others_guide = 2131230742;
    public static final int dialog_others_positive = 2131230743;
    public static final int dialog_others_title = 2131230741;
    public static final int dialog_save_alert = 2131230734;
    public static final int dialog_save_guide = 2131230733;
    public static final int dialog_save_guide_guide = 2131230746;
    public static final int dialog_save_guide_negative = 2131230748;
    public static final int dialog_save_guide_positive = 2131230747;
    public static final int dialog_save_guide_title = 2131230745;
    public static final int dialog_save_name = 2131230732;
    public static final int dialog_save_negative = 2131230736;
    public static final int dialog_save_positive = 2131230735;
    public static final int dialog_save_title = 2131230731;
    public static final int done = 2131230812;
    public static final int eq_equalizer_presets = 2131230806;
    public static final int eq_equalizer_presets_match = 2131230807;
    public static final int eq_preset = 2131230725;
    public static final int equalizer_disable = 2131230724;
    public static final int equalizer_enable = 2131230723;
    public static final int i_got_it = 2131230813;
    /**
     * The six key_* entries sit at 96–101, at the end of the table. The text they hold is read
     * from resources, so changing a value in the resource file changes what callers get without
     * touching this class.
     */
    public static final int key_auto_match = 2131230816;
    public static final int key_auto_start = 2131230818;
    public static final int key_first_custom = 2131230817;
    public static final int key_is_enable = 2131230820;
    public static final int key_other_show = 2131230821;
    public static final int key_show_notification = 2131230819;
    public static final int loading = 2131230765;
    public static final int long_press = 2131230814;
    public static final int max = 2131230730;
    public static final int min = 2131230729;
    public static final int music_choose = 2131230764;
    public static final int music_empty = 2131230766;
    public static final int not_support = 2131230797;
    public static final int notification_guide = 2131230796;
    public static final int notification_title = 2131230795;
    public static final int preset_classical = 2131230754;
    public static final int preset_custom = 2131230752;
    public static final int preset_dance = 2131230758;
    public static final int preset_flat = 2131230753;
    public static final int preset_folk = 2131230763;
    public static final int preset_hiphop = 2131230760;
    public static final int preset_jazz = 2131230762;
    public static final int preset_latin = 2131230756;
    public static final int preset_metal = 2131230755;
    public static final int preset_new = 2131230749;
    public static final int preset_normal = 2131230761;
    public static final int preset_pop = 2131230757;
    public static final int preset_reset = 2131230751;
    public static final int preset_rock = 2131230759;
    public static final int preset_save = 2131230750;
    public static final int select_song = 2131230811;
    public static final int settings_category_about = 2131230772;
    public static final int settings_category_application = 2131230771;
    /**
     * The settings_key_* entries (53–59), settings_title_* entries (60–68) and settings_summary_*
     * entries (69–74) are separate IDs. A key entry, a title entry and a summary entry with the
     * same suffix never share a value.
     */
    public static final int settings_key_auto_start = 2131230776;
    public static final int settings_key_exit = 2131230777;
    public static final int settings_key_feedback = 2131230779;
    public static final int settings_key_rate = 2131230778;
    public static final int settings_key_set_equalizer_default_screen = 2131230774;
    public static final int settings_key_show_animation = 2131230775;
    public static final int settings_key_show_notification = 2131230773;
    public static final int settings_summary_auto_start = 2131230792;
    public static final int settings_summary_feedback = 2131230794;
    public static final int settings_summary_rate = 2131230793;
    public static final int settings_summary_set_equalizer_default_screen = 2131230790;
    public static final int settings_summary_show_animation = 2131230791;
    public static final int settings_summary_show_notification = 2131230789;
    public static final int settings_title_about = 2131230788;
    public static final int settings_title_auto_start = 2131230783;
    public static final int settings_title_default_equalizer = 2131230785;
    public static final int settings_title_exit = 2131230784;
    public static final int settings_title_feedback = 2131230787;
    public static final int settings_title_rate = 2131230786;
    /**
     * This entry is 1, right after app_name. It is numbered away from the other settings_title_*
     * entries, even though it sorts among them by name.
     */
    public static final int settings_title_rate_not_found = 2131230721;
    public static final int settings_title_set_equalizer_default_screen = 2131230781;
    public static final int settings_title_show_animation = 2131230782;
    public static final int settings_title_show_notification = 2131230780;
    public static final int sliding_menu_album = 2131230769;
    public static final int sliding_menu_artist = 2131230768;
    public static final int sliding_menu_title = 2131230767;
    public static final int tap_to_open = 2131230810;
    public static final int tap_to_play = 2131230809;
    public static final int title_actionbar_equalizer = 2131230798;
    public static final int title_activity_equalizer = 2131230805;
    public static final int title_activity_preset_config = 2131230799;
    public static final int title_activity_settings = 2131230770;
    public static final int to_delete = 2131230815;
    public static final int toast_equalizer_disabled = 2131230802;
    public static final int toast_equalizer_enabled = 2131230801;
    public static final int toast_first_open = 2131230808;
    public static final int unknown_album_name = 2131230804;
    public static final int unknown_artist_name = 2131230803;
    public static final int virtualizer = 2131230727;
    public static final int volume = 2131230728;
    /**
     * widget_default_title is entry 80, which gives 2131230800.
     */
    public static final int widget_default_title = 2131230800;
}
