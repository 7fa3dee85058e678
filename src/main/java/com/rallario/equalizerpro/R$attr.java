package com.rallario.equalizerpro;

/**
 * Attribute IDs are 0x7f01xxxx, with entries 0 to 25 and no gaps. Entries 0–20 belong to
 * CircleSeekBar and 21–25 to DoodleTextView, in the same order as the index constants in
 * R$styleable.
 */
public final class R$attr {
    public static final int background = 2130771968;
    public static final int background_disable = 2130771973;
    public static final int end_angle = 2130771988;
    public static final int first_name = 2130771989;
    public static final int inverse = 2130771981;
    public static final int is_resize = 2130771992;
    public static final int is_seekbar = 2130771986;
    public static final int is_shade = 2130771993;
    public static final int is_sync = 2130771985;
    public static final int last_name = 2130771990;
    public static final int max = 2130771982;
    public static final int orientation = 2130771980;
    public static final int progress = 2130771983;
    public static final int progress_drawable = 2130771969;
    public static final int progress_drawable_disable = 2130771974;
    public static final int progress_style = 2130771978;
    public static final int second_progress = 2130771984;
    public static final int second_progress_drawable = 2130771970;
    public static final int second_progress_drawable_disable = 2130771975;
    public static final int second_progress_style = 2130771979;
    public static final int selector_drawable = 2130771971;
    public static final int selector_drawable_disable = 2130771976;
    /**
     * start_angle is entry 19 (0x7f010013) and end_angle is entry 20. Field order is alphabetical,
     * not entry order.
     */
    public static final int start_angle = 2130771987;
    public static final int thumb_drawable = 2130771972;
    public static final int thumb_drawable_disable = 2130771977;
    public static final int ttf_name = 2130771991;
}
