package com.rallario.equalizerpro;

/**
 * Layout IDs are 0x7f03xxxx, with entries 0 to 28 in alphabetical order. For example,
 * activity_equalizer is entry 4, which gives 0x7f030004 = 2130903044. When such an ID is passed to
 * setContentView or LayoutInflater.inflate, it must name a layout. Any other type throws
 * Resources.NotFoundException.
 */
public final class R$layout {
    public static final int actionbar_equalizer = 2130903040;
    public static final int actionbar_music_select = 2130903041;
    public static final int actionbar_preset_details = 2130903042;
    public static final int actionbar_settings = 2130903043;
    public static final int activity_equalizer = 2130903044;
    public static final int activity_preset_config = 2130903045;
    public static final int activity_settings = 2130903046;
    public static final int appcenter_main = 2130903047;
    public static final int dialog_default = 2130903048;
    public static final int dialog_delete = 2130903049;
    public static final int dialog_delete_guide = 2130903050;
    public static final int dialog_music_select = 2130903051;
    public static final int dialog_others = 2130903052;
    public static final int dialog_preset_details = 2130903053;
    public static final int dialog_save = 2130903054;
    public static final int dialog_save_guide = 2130903055;
    public static final int dm_featureview_layout = 2130903056;
    public static final int dm_featureview_layout_admob = 2130903057;
    public static final int dm_featureview_layout_icon = 2130903058;
    public static final int layout_eq_band = 2130903059;
    public static final int layout_eq_range = 2130903060;
    public static final int layout_min_max = 2130903061;
    public static final int layout_notification = 2130903062;
    public static final int list_item_music = 2130903063;
    public static final int list_item_preset = 2130903064;
    public static final int list_item_preset_config = 2130903065;
    public static final int popup_settings = 2130903066;
    public static final int popup_tips = 2130903067;
    public static final int widget_layout_preset = 2130903068;
}
