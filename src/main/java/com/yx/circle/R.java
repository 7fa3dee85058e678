package com.yx.circle;

public final class R {
	/**
	 * Attribute ids for CircleSeekBar. Each value must equal the entry at the same position in
	 * styleable.CircleSeekBar, because the constructor reads them by index.
	 */
	public static final class attr {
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

	/**
	 * Dimension resource ids. CircleSeekBar does not read them.
	 */
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f060003;
		public static final int activity_vertical_margin=0x7f060004;
	}

	/**
	 * View id resources. CircleSeekBar does not reference them.
	 */
	public static final class id {
		public static final int action_settings=0x7f0b0057;
	}

	/**
	 * Menu resource ids. CircleSeekBar does not reference them.
	 */
	public static final class menu {
		public static final int circular_sample=0x7f0a0000;
	}

	/**
	 * String resource ids. CircleSeekBar does not reference them.
	 */
	public static final class string {
		public static final int action_settings=0x7f080002;
	}

	public static final class styleable {
		/**
		 * Order matters here: obtainStyledAttributes returns values in this array's order. Inserting
		 * or reordering an id shifts every CircleSeekBar_* index after it.
		 */
		public static final int[] CircleSeekBar = { 0x7f010000, 0x7f010001, 0x7f010002,  0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
		/**
		 * Each index is the position of its id in the array above. For example, index 0x0e (14) is
		 * 0x7f01000e, max.
		 */
		public static final int CircleSeekBar_background = 0;
		public static final int CircleSeekBar_progress_drawable =1;
		public static final int CircleSeekBar_second_progress_drawable = 2;
		public static final int CircleSeekBar_selector_drawable = 0x00000003;
		public static final int CircleSeekBar_thumb_drawable = 0x00000004;
		public static final int CircleSeekBar_background_disable = 0x00000005;
		public static final int CircleSeekBar_progress_drawable_disable = 0x00000006;
		public static final int CircleSeekBar_second_progress_drawable_disable = 0x00000007;
		public static final int CircleSeekBar_selector_drawable_disable = 0x00000008;
		public static final int CircleSeekBar_thumb_drawable_disable =  0x00000009;
		public static final int CircleSeekBar_progress_style = 0x0000000a;
		public static final int CircleSeekBar_second_progress_style = 0x0000000b;
		public static final int CircleSeekBar_orientation = 0x0000000c;
		public static final int CircleSeekBar_inverse = 0x0000000d;
		public static final int CircleSeekBar_max = 0x0000000e;
		public static final int CircleSeekBar_progress = 0x0000000f;
		public static final int CircleSeekBar_second_progress = 0x00000010;
		public static final int CircleSeekBar_is_sync =  0x00000011;
		public static final int CircleSeekBar_is_seekbar = 0x00000012;
		public static final int CircleSeekBar_start_angle = 0x00000013;
		public static final int CircleSeekBar_end_angle =  0x00000014;
	}
}
