package com.yx.circle;

/**
 * Attribute ids for CircleSeekBar. Each value must equal the entry at the same position in
 * R$styleable.CircleSeekBar, because the constructor reads them by index.
 */
public final class R$attr {
	/** 背景 */
	public static final int background = 0x7f010000;
	/** 进度背景 */
	public static final int progress_drawable = 0x7f010001;
	/** 第二进度背景 */
	public static final int second_progress_drawable = 0x7f010002;
	/** 背景选择器 */
	public static final int selector_drawable = 0x7f010003;
	/** 游标背景 */
	public static final int thumb_drawable = 0x7f010004;

	/**
	 * Disabled-state drawables. When one is absent, the constructor falls back to the matching
	 * enabled resource id.
	 */
	public static final int background_disable = 0x7f010005;
	public static final int progress_drawable_disable = 0x7f010006;
	public static final int second_progress_drawable_disable = 0x7f010007;
	public static final int selector_drawable_disable = 0x7f010008;
	public static final int thumb_drawable_disable = 0x7f010009;
	/** 进度绘制类型 */
	public static final int progress_style = 0x7f01000a;
	/** 第二进度绘制类型 */
	public static final int second_progress_style = 0x7f01000b;
	/** 布局的方向 */
	public static final int orientation = 0x7f01000c;
	/** 界面是否翻回*/
	public static final int inverse = 0x7f01000d;

	public static final int max = 0x7f01000e;

	public static final int progress = 0x7f01000f;

	public static final int second_progress = 0x7f010010;
	/** 进度与第二进度是否同步*/
	public static final int is_sync = 0x7f010011;
	/** 是否使用拖动的功能*/
	public static final int is_seekbar = 0x7f010012;
	/**一个圆的开始角度*/
	public static final int start_angle = 0x7f010013;
	/**一个圆的结束角度*/
	public static final int end_angle = 0x7f010014;
}
