package com.rallario.equalizerpro;

/**
 * Drawable IDs are 0x7f02xxxx, with entries 0 to 169 in alphabetical order. For example,
 * ic_launcher is entry 72, which gives 0x7f020048 = 2130837576. Each field is a static final int
 * initialised with a constant, so Java inlines the number into every class that reads it. If a
 * value here changes, every caller must be rebuilt or it keeps the old number. A drawable ID given
 * to a non-drawable lookup, or an ID that is not in the packaged resource table, makes Resources
 * throw Resources.NotFoundException instead of returning null.
 */
public final class R$drawable {
    public static final int bg_black40 = 2130837504;
    public static final int bg_black90 = 2130837505;
    public static final int bg_dialog_base = 2130837506;
    public static final int bg_dialog_btn = 2130837507;
    public static final int bg_dialog_btn_pressed = 2130837508;
    public static final int bg_input = 2130837509;
    public static final int bg_line_all = 2130837510;
    public static final int bg_line_dialog = 2130837511;
    public static final int bg_line_dialog_div = 2130837512;
    public static final int bg_match = 2130837513;
    public static final int bg_match_pressed = 2130837514;
    public static final int bg_more = 2130837515;
    public static final int bg_more_pressed = 2130837516;
    public static final int bg_musiclist = 2130837517;
    public static final int bg_playing = 2130837518;
    public static final int bg_popup_tips = 2130837519;
    public static final int bg_prompts = 2130837520;
    public static final int bg_settings = 2130837521;
    public static final int bg_settings_pressed = 2130837522;
    /**
     * The three dm_* entries (19–21) are separate from the eq_* and preset icon groups. Nothing
     * else in this class refers to them.
     */
    public static final int dm_arrows = 2130837523;
    public static final int dm_featured_game = 2130837524;
    public static final int dm_featureview_layout_admob_arraw = 2130837525;
    public static final int dm_featureview_layout_admob_bg = 2130837526;
    /**
     * This block has 13 names from add to rock. Each name has a _pressed and a _selected_pressed
     * form, giving entries 23–48 in pairs. Together with the ic_presets_* and
     * selector_ic_presets_* groups below, each name appears in six forms.
     */
    public static final int drawable_ic_presets_add_pressed = 2130837527;
    public static final int drawable_ic_presets_add_selected_pressed = 2130837528;
    public static final int drawable_ic_presets_classical_pressed = 2130837529;
    public static final int drawable_ic_presets_classical_selected_pressed = 2130837530;
    public static final int drawable_ic_presets_custom_pressed = 2130837531;
    public static final int drawable_ic_presets_custom_selected_pressed = 2130837532;
    public static final int drawable_ic_presets_dance_pressed = 2130837533;
    public static final int drawable_ic_presets_dance_selected_pressed = 2130837534;
    public static final int drawable_ic_presets_flat_pressed = 2130837535;
    public static final int drawable_ic_presets_flat_selected_pressed = 2130837536;
    public static final int drawable_ic_presets_folk_pressed = 2130837537;
    public static final int drawable_ic_presets_folk_selected_pressed = 2130837538;
    public static final int drawable_ic_presets_hiphop_pressed = 2130837539;
    public static final int drawable_ic_presets_hiphop_selected_pressed = 2130837540;
    public static final int drawable_ic_presets_jazz_pressed = 2130837541;
    public static final int drawable_ic_presets_jazz_selected_pressed = 2130837542;
    public static final int drawable_ic_presets_latin_pressed = 2130837543;
    public static final int drawable_ic_presets_latin_selected_pressed = 2130837544;
    public static final int drawable_ic_presets_metal_pressed = 2130837545;
    public static final int drawable_ic_presets_metal_selected_pressed = 2130837546;
    public static final int drawable_ic_presets_normal_pressed = 2130837547;
    public static final int drawable_ic_presets_normal_selected_pressed = 2130837548;
    public static final int drawable_ic_presets_pop_pressed = 2130837549;
    public static final int drawable_ic_presets_pop_selected_pressed = 2130837550;
    public static final int drawable_ic_presets_rock_pressed = 2130837551;
    public static final int drawable_ic_presets_rock_selected_pressed = 2130837552;
    /**
     * The eq_* entries run from 49 to 66. The eq_eq_* and eq_seekbar_* names are separate
     * resources even where they look alike. For example, eq_eq_seekbar_bass_progress (54) and
     * eq_seekbar_bass (58) are different IDs.
     */
    public static final int eq_cfg_bg = 2130837553;
    public static final int eq_eq_preset_btn = 2130837554;
    public static final int eq_eq_preset_btn_pressed = 2130837555;
    public static final int eq_eq_seekbar_band_div = 2130837556;
    public static final int eq_eq_seekbar_bass_disable = 2130837557;
    public static final int eq_eq_seekbar_bass_progress = 2130837558;
    public static final int eq_pub_bg_window = 2130837559;
    public static final int eq_seekbar_band = 2130837560;
    public static final int eq_seekbar_band_pressed = 2130837561;
    public static final int eq_seekbar_bass = 2130837562;
    public static final int eq_seekbar_bass_bg = 2130837563;
    public static final int eq_seekbar_bass_pressed = 2130837564;
    public static final int eq_seekbar_bass_second_progress = 2130837565;
    public static final int eq_seekbar_bg = 2130837566;
    public static final int guide_btn = 2130837567;
    public static final int guide_btn_pressed = 2130837568;
    public static final int guide_img = 2130837569;
    public static final int ic_back = 2130837570;
    public static final int ic_back_pressed = 2130837571;
    public static final int ic_checkbox = 2130837572;
    public static final int ic_checkbox_selected = 2130837573;
    public static final int ic_disable = 2130837574;
    public static final int ic_eq = 2130837575;
    public static final int ic_launcher = 2130837576;
    public static final int ic_match = 2130837577;
    public static final int ic_match_selected = 2130837578;
    public static final int ic_more = 2130837579;
    public static final int ic_more_pressed = 2130837580;
    public static final int ic_music_down = 2130837581;
    public static final int ic_music_down_pressed = 2130837582;
    public static final int ic_music_pause = 2130837583;
    public static final int ic_music_pause_pressed = 2130837584;
    public static final int ic_music_play = 2130837585;
    public static final int ic_music_play_pressed = 2130837586;
    public static final int ic_music_up = 2130837587;
    public static final int ic_music_up_pressed = 2130837588;
    public static final int ic_playing = 2130837589;
    /**
     * Each preset name has a plain and a _selected form here (entries 86–113), using the same 13
     * names as the drawable_ic_presets_* block. The one exception is ic_presets_pressed (110),
     * which has no name part and no _selected partner.
     */
    public static final int ic_presets_add = 2130837590;
    public static final int ic_presets_add_selected = 2130837591;
    public static final int ic_presets_classical = 2130837592;
    public static final int ic_presets_classical_selected = 2130837593;
    public static final int ic_presets_custom = 2130837594;
    public static final int ic_presets_custom_selected = 2130837595;
    public static final int ic_presets_dance = 2130837596;
    public static final int ic_presets_dance_selected = 2130837597;
    public static final int ic_presets_flat = 2130837598;
    public static final int ic_presets_flat_selected = 2130837599;
    public static final int ic_presets_folk = 2130837600;
    public static final int ic_presets_folk_selected = 2130837601;
    public static final int ic_presets_hiphop = 2130837602;
    public static final int ic_presets_hiphop_selected = 2130837603;
    public static final int ic_presets_jazz = 2130837604;
    public static final int ic_presets_jazz_selected = 2130837605;
    public static final int ic_presets_latin = 2130837606;
    public static final int ic_presets_latin_selected = 2130837607;
    public static final int ic_presets_metal = 2130837608;
    public static final int ic_presets_metal_selected = 2130837609;
    public static final int ic_presets_normal = 2130837610;
    public static final int ic_presets_normal_selected = 2130837611;
    public static final int ic_presets_pop = 2130837612;
    public static final int ic_presets_pop_selected = 2130837613;
    /**
     * This is the only ic_presets_* entry without a preset name. It falls at entry 110, between
     * pop_selected and rock, because numbering is alphabetical.
     */
    public static final int ic_presets_pressed = 2130837614;
    public static final int ic_presets_rock = 2130837615;
    public static final int ic_presets_rock_selected = 2130837616;
    public static final int ic_prompt = 2130837617;
    public static final int ic_settings = 2130837618;
    public static final int music_list_line = 2130837619;
    public static final int music_list_play = 2130837620;
    public static final int music_list_stop = 2130837621;
    public static final int pngquant = 2130837622;
    public static final int pub_bg_black = 2130837623;
    public static final int pub_bg_gray = 2130837624;
    public static final int pub_bg_red = 2130837625;
    public static final int pub_bg_white = 2130837626;
    /**
     * The selector_* entries run from 123 to 167. The selector_ic_presets_* pairs (136–161) repeat
     * the same 13 names with plain and _selected forms, so adding a preset name means adding a
     * field in every family for the groups to stay parallel.
     */
    public static final int selector_bg_match = 2130837627;
    public static final int selector_dialog_btn_negative = 2130837628;
    public static final int selector_dialog_btn_positive = 2130837629;
    public static final int selector_eq_eq_list_item_preset = 2130837630;
    public static final int selector_eq_eq_seekbar_bass = 2130837631;
    public static final int selector_eq_eq_thumb = 2130837632;
    public static final int selector_guide_btn = 2130837633;
    public static final int selector_ic_checkbox = 2130837634;
    public static final int selector_ic_match = 2130837635;
    public static final int selector_ic_match_selected = 2130837636;
    public static final int selector_ic_more = 2130837637;
    public static final int selector_ic_music_down = 2130837638;
    public static final int selector_ic_music_up = 2130837639;
    public static final int selector_ic_presets_add = 2130837640;
    public static final int selector_ic_presets_add_selected = 2130837641;
    public static final int selector_ic_presets_classical = 2130837642;
    public static final int selector_ic_presets_classical_selected = 2130837643;
    public static final int selector_ic_presets_custom = 2130837644;
    public static final int selector_ic_presets_custom_selected = 2130837645;
    public static final int selector_ic_presets_dance = 2130837646;
    public static final int selector_ic_presets_dance_selected = 2130837647;
    public static final int selector_ic_presets_flat = 2130837648;
    public static final int selector_ic_presets_flat_selected = 2130837649;
    public static final int selector_ic_presets_folk = 2130837650;
    public static final int selector_ic_presets_folk_selected = 2130837651;
    public static final int selector_ic_presets_hiphop = 2130837652;
    public static final int selector_ic_presets_hiphop_selected = 2130837653;
    public static final int selector_ic_presets_jazz = 2130837654;
    public static final int selector_ic_presets_jazz_selected = 2130837655;
    public static final int selector_ic_presets_latin = 2130837656;
    public static final int selector_ic_presets_latin_selected = 2130837657;
    public static final int selector_ic_presets_metal = 2130837658;
    public static final int selector_ic_presets_metal_selected = 2130837659;
    public static final int selector_ic_presets_normal = 2130837660;
    public static final int selector_ic_presets_normal_selected = 2130837661;
    public static final int selector_ic_presets_pop = 2130837662;
    public static final int selector_ic_presets_pop_selected = 2130837663;
    public static final int selector_ic_presets_rock = 2130837664;
    public static final int selector_ic_presets_rock_selected = 2130837665;
    public static final int selector_list_item_music = 2130837666;
    public static final int selector_list_item_music_playing = 2130837667;
    public static final int selector_more = 2130837668;
    public static final int selector_settings = 2130837669;
    /**
     * selector_vl_btn_pause is entry 166 and selector_vl_btn_play is entry 167. They sit next to
     * each other only because of alphabetical order.
     */
    public static final int selector_vl_btn_pause = 2130837670;
    public static final int selector_vl_btn_play = 2130837671;
    /**
     * The last two entries are 168 and 169. shape_transparent, at 0x7f0200a9, is the highest
     * drawable ID.
     */
    public static final int shape_dialog_bg = 2130837672;
    public static final int shape_transparent = 2130837673;
}
