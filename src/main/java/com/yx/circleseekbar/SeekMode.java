package com.yx.circleseekbar;

/**
 * 标记控件是哪种状态 普通状态或触摸状态
 */
enum SeekMode {
	/**
	 * TOUCH_MODE lasts from a seek-enabled ACTION_DOWN on an enabled view until UP, CANCEL or any
	 * unhandled action.
	 */
	NORMAL_MODE, TOUCH_MODE;
}
