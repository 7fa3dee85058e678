package com.rallario.equalizerpro;

/**
 * View IDs are 0x7f0bxxxx, with entries 0 to 87. Numbering follows declaration order, not the
 * alphabet. For example, eq_actionbar_equalizer_icon is entry 0 and action_settings is entry 87.
 * Each name has one value shared by every layout that uses it. findViewById returns null when the
 * searched hierarchy has no view with that ID, so a lookup on the wrong root fails quietly.
 */
public final class R$id {
    public static final int action_settings = 2131427415;
    public static final int actionbar_preset_details = 2131427371;
    public static final int band_freq = 2131427392;
    public static final int band_max = 2131427395;
    public static final int band_min = 2131427396;
    public static final int band_progress = 2131427394;
    public static final int band_seekbar = 2131427393;
    public static final int config_preset_list = 2131427345;
    /**
     * The delete_* dialog IDs are contiguous in declaration order: delete_title is 31, delete_name
     * 32, delete_negative_btn 33 and delete_positive_btn 34. Sorting the fields does not change
     * these numbers.
     */
    public static final int delete_name = 2131427360;
    public static final int delete_negative_btn = 2131427361;
    public static final int delete_positive_btn = 2131427362;
    public static final int delete_title = 2131427359;
    /**
     * The dl_pd_* entries run from 44 to 53, and dl_ms_listview is entry 38.
     */
    public static final int dl_ms_listview = 2131427366;
    public static final int dl_pd_current_preset = 2131427381;
    public static final int dl_pd_edit_preset = 2131427378;
    public static final int dl_pd_layout_eq_band = 2131427372;
    public static final int dl_pd_reset_preset = 2131427379;
    public static final int dl_pd_save_preset = 2131427380;
    public static final int dl_pd_seekbar_bass = 2131427375;
    public static final int dl_pd_seekbar_bass_layout = 2131427374;
    public static final int dl_pd_seekbar_bass_vr_layout = 2131427373;
    public static final int dl_pd_seekbar_vr = 2131427377;
    public static final int dl_pd_seekbar_vr_layout = 2131427376;
    public static final int dont_show = 2131427370;
    public static final int dont_show_layout = 2131427369;
    public static final int download_image = 2131427390;
    public static final int eq_actionbar_equalizer_icon = 2131427328;
    public static final int eq_actionbar_equalizer_settings = 2131427330;
    public static final int eq_actionbar_equalizer_title = 2131427329;
    public static final int eq_actionbar_music_select_back = 2131427331;
    public static final int eq_actionbar_music_select_done = 2131427333;
    public static final int eq_actionbar_music_select_title = 2131427332;
    public static final int eq_actionbar_preset_details_expand = 2131427334;
    public static final int eq_actionbar_preset_details_play = 2131427336;
    public static final int eq_actionbar_preset_details_title = 2131427335;
    public static final int eq_equalizer_actionbar = 2131427338;
    public static final int eq_equalizer_presets_gridview = 2131427341;
    public static final int eq_equalizer_presets_match = 2131427340;
    public static final int eq_equalizer_presets_match_layout = 2131427339;
    public static final int eq_preset_details_actionbar = 2131427343;
    public static final int eq_vl_music_list_empty = 2131427367;
    public static final int feature_companyname = 2131427389;
    public static final int feature_gamename = 2131427388;
    public static final int feature_image = 2131427387;
    public static final int featurebar = 2131427386;
    public static final int featureview = 2131427344;
    public static final int guide_btn = 2131427365;
    public static final int guide_img = 2131427363;
    public static final int guide_text = 2131427364;
    public static final int list_item_preset_icon = 2131427406;
    public static final int list_item_preset_title = 2131427407;
    public static final int location = 2131427391;
    public static final int moregames = 2131427355;
    public static final int music_album = 2131427404;
    public static final int music_artist = 2131427403;
    public static final int music_stop = 2131427405;
    public static final int music_time = 2131427402;
    public static final int music_title = 2131427401;
    /**
     * negative_btn (29) and positive_btn (30) are separate IDs from save_negative_btn (56),
     * save_positive_btn (57) and the delete_* buttons, so one listener lookup cannot serve them
     * all.
     */
    public static final int negative_btn = 2131427357;
    public static final int notification_album = 2131427400;
    public static final int notification_artist = 2131427399;
    public static final int notification_icon = 2131427397;
    public static final int notification_trackname = 2131427398;
    public static final int others_name = 2131427368;
    public static final int popup_settings_settings = 2131427409;
    public static final int popup_settings_toggle = 2131427410;
    public static final int popup_settings_toggle_title = 2131427411;
    public static final int popup_tips_text = 2131427412;
    public static final int positive_btn = 2131427358;
    public static final int preset_list_empty = 2131427342;
    public static final int preset_title = 2131427408;
    public static final int save_name = 2131427383;
    public static final int save_negative_btn = 2131427384;
    public static final int save_positive_btn = 2131427385;
    public static final int save_title = 2131427382;
    public static final int settings_auto_start = 2131427348;
    public static final int settings_auto_start_layout = 2131427347;
    public static final int settings_back = 2131427337;
    public static final int settings_default_equalizer = 2131427346;
    public static final int settings_feedback = 2131427352;
    public static final int settings_rate = 2131427351;
    public static final int settings_show_notification = 2131427350;
    public static final int settings_show_notification_layout = 2131427349;
    public static final int settings_version_name = 2131427354;
    public static final int settings_version_name_layout = 2131427353;
    public static final int title = 2131427356;
    /**
     * The two widget_1x1_* IDs are entries 85 and 86, just before action_settings.
     */
    public static final int widget_1x1_preset_btn = 2131427413;
    public static final int widget_1x1_preset_title = 2131427414;
}
