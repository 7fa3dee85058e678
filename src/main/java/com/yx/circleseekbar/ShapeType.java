/*
 * Chooses how the canvas is shaped before a progress drawable is drawn. SECTOR and ROTATE override
 * prepareCanvas, while RECT and NINE_PATCH fall through to the default rectangle clip.
 */
package com.yx.circleseekbar;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 进度的绘制类型：每种类型在绘制进度前裁剪或旋转画布。RECT 与 NINE_PATCH 按矩形裁剪
 */
enum ShapeType {
	RECT, SECTOR {
		@Override
		void prepareCanvas(CircleSeekBar bar, Canvas canvas, float percent, Rect bounds) {
			CircleSeekBar.clipSector(bar, canvas, percent, bounds);
		}
	},
	NINE_PATCH, ROTATE {
		@Override
		void prepareCanvas(CircleSeekBar bar, Canvas canvas, float percent, Rect bounds) {
			CircleSeekBar.rotateCanvas(bar, canvas, percent);
		}
	};

	/**
	 * Default for constants without their own body; bounds is ignored here.
	 */
	void prepareCanvas(CircleSeekBar bar, Canvas canvas, float percent, Rect bounds) {
		CircleSeekBar.clipRect(bar, canvas, percent);
	}
}
