package com.yx.circle;

/**
 * Dimension resource ids. CircleSeekBar does not read them.
 */
public final class R$dimen {
	public static final int activity_horizontal_margin=0x7f060003;
	public static final int activity_vertical_margin=0x7f060004;
}
