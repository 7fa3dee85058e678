package com.yx.circleseekbar;

/**
 * 用以标记控件是水平还是竖直
 * VERTICAL 循环是垂直方向
 * HORIZONTAL 循环是水平方向
 *
 */
enum Orientation {
	/**
	 * Chooses the axis that RECT and NINE_PATCH progress, touch mapping and thumb padding follow.
	 */
	VERTICAL, HORIZONTAL;
}
