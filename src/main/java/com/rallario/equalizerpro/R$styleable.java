package com.rallario.equalizerpro;

/**
 * Each index constant is a position in its array below. It is used with TypedArray getters after
 * obtainStyledAttributes with that array. For example, CircleSeekBar_max = 14 reads R$attr.max,
 * which is entry 14 of the attr table.
 */
public final class R$styleable {
    public static final int CircleSeekBar_background = 0;
    public static final int CircleSeekBar_background_disable = 5;
    public static final int CircleSeekBar_end_angle = 20;
    public static final int CircleSeekBar_inverse = 13;
    public static final int CircleSeekBar_is_seekbar = 18;
    public static final int CircleSeekBar_is_sync = 17;
    public static final int CircleSeekBar_max = 14;
    public static final int CircleSeekBar_orientation = 12;
    public static final int CircleSeekBar_progress = 15;
    public static final int CircleSeekBar_progress_drawable = 1;
    public static final int CircleSeekBar_progress_drawable_disable = 6;
    public static final int CircleSeekBar_progress_style = 10;
    public static final int CircleSeekBar_second_progress = 16;
    public static final int CircleSeekBar_second_progress_drawable = 2;
    public static final int CircleSeekBar_second_progress_drawable_disable = 7;
    public static final int CircleSeekBar_second_progress_style = 11;
    public static final int CircleSeekBar_selector_drawable = 3;
    public static final int CircleSeekBar_selector_drawable_disable = 8;
    public static final int CircleSeekBar_start_angle = 19;
    public static final int CircleSeekBar_thumb_drawable = 4;
    public static final int CircleSeekBar_thumb_drawable_disable = 9;
    public static final int DoodleTextView_first_name = 0;
    public static final int DoodleTextView_is_resize = 3;
    public static final int DoodleTextView_is_shade = 4;
    public static final int DoodleTextView_last_name = 1;
    public static final int DoodleTextView_ttf_name = 2;
    /**
     * These are listed in ascending attr ID order, 0x7f010000 through 0x7f010014. Reordering the
     * entries without renumbering the CircleSeekBar_* constants makes each getter read another
     * attribute.
     */
    public static final int[] CircleSeekBar = {R$attr.background, R$attr.progress_drawable, R$attr.second_progress_drawable, R$attr.selector_drawable, R$attr.thumb_drawable, R$attr.background_disable, R$attr.progress_drawable_disable, R$attr.second_progress_drawable_disable, R$attr.selector_drawable_disable, R$attr.thumb_drawable_disable, R$attr.progress_style, R$attr.second_progress_style, R$attr.orientation, R$attr.inverse, R$attr.max, R$attr.progress, R$attr.second_progress, R$attr.is_sync, R$attr.is_seekbar, R$attr.start_angle, R$attr.end_angle};
    /**
     * These are attr entries 21 to 25 in ascending order. The DoodleTextView_* constants 0 to 4
     * index this array, not the attr table itself.
     */
    public static final int[] DoodleTextView = {R$attr.first_name, R$attr.last_name, R$attr.ttf_name, R$attr.is_resize, R$attr.is_shade};
}
