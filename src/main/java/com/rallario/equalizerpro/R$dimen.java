package com.rallario.equalizerpro;

/**
 * Dimension IDs are 0x7f06xxxx, with entries 0 to 56. For example, dialog_title_height is
 * 0x7f060000 (2131099648) and dl_pd_current_height is entry 56. These are IDs, not sizes. The
 * pixel size comes from the Resources lookup for the current display, so a value of 2131099648
 * never means a length.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131099651;
    public static final int activity_vertical_margin = 2131099652;
    public static final int audio_cover_width = 2131099650;
    public static final int checkbox_eq_match_height = 2131099700;
    public static final int checkbox_eq_match_margin = 2131099701;
    public static final int checkbox_eq_match_width = 2131099699;
    public static final int dialog_btn_height = 2131099649;
    public static final int dialog_btn_text_size = 2131099684;
    public static final int dialog_save_name_min_height = 2131099682;
    public static final int dialog_text_padding = 2131099687;
    public static final int dialog_title_height = 2131099648;
    public static final int dialog_title_text_size = 2131099683;
    public static final int dl_pd_current_height = 2131099704;
    public static final int eq_eq_band_text_band_progress_size = 2131099681;
    public static final int eq_eq_band_text_band_size = 2131099680;
    public static final int eq_eq_band_text_range_size = 2131099679;
    public static final int eq_eq_band_text_range_width = 2131099678;
    public static final int eq_eq_bass = 2131099675;
    public static final int eq_eq_seekbar_band_div_width = 2131099677;
    public static final int eq_eq_seekbar_band_padding_width = 2131099676;
    public static final int eq_list_item_preset_icon_height = 2131099689;
    public static final int eq_list_item_preset_icon_width = 2131099688;
    public static final int eq_pub_actionbar_height = 2131099653;
    public static final int eq_pub_actionbar_icon_height = 2131099655;
    public static final int eq_pub_actionbar_icon_margin = 2131099656;
    public static final int eq_pub_actionbar_icon_width = 2131099654;
    public static final int eq_pub_autobar_height = 2131099658;
    public static final int eq_pub_btn_height = 2131099660;
    public static final int eq_pub_cb_height = 2131099661;
    public static final int eq_pub_cb_width = 2131099662;
    public static final int eq_pub_margin = 2131099664;
    public static final int eq_pub_presetbar_height = 2131099657;
    public static final int eq_pub_title_height = 2131099659;
    public static final int eq_pub_title_padding = 2131099663;
    /**
     * The four eq_vl_marging_* names are used as they stand. A field name has to equal its
     * resource name, so correcting the spelling in one place only breaks the link between them.
     */
    public static final int eq_vl_marging_bottom = 2131099674;
    public static final int eq_vl_marging_left = 2131099671;
    public static final int eq_vl_marging_right = 2131099672;
    public static final int eq_vl_marging_top = 2131099673;
    public static final int eq_vl_music_btn = 2131099667;
    public static final int eq_vl_music_slding_menu_offset = 2131099668;
    public static final int eq_vl_music_title = 2131099666;
    public static final int eq_vl_play = 2131099669;
    /**
     * Entry 22 is 0x7f060016. The entries are numbered in declaration order, so alphabetical
     * neighbours here are not numeric neighbours.
     */
    public static final int eq_vl_visualizer_column_width = 2131099670;
    public static final int eq_vl_vl = 2131099665;
    public static final int icon_more_height = 2131099695;
    public static final int icon_more_margin = 2131099696;
    public static final int icon_more_width = 2131099694;
    public static final int item_more_height = 2131099693;
    public static final int list_item_preset_padding_top = 2131099703;
    public static final int popup_tips_height = 2131099691;
    public static final int popup_tips_width = 2131099690;
    public static final int popup_width = 2131099686;
    public static final int preset_width = 2131099685;
    public static final int text_actionbar_equalizer_size = 2131099697;
    public static final int text_actionbar_presetdetails_size = 2131099698;
    public static final int text_eq_match_size = 2131099702;
    public static final int text_more_size = 2131099692;
}
