/*
 * Touch listener that records each touch's raw screen coordinates as the tooltip's X and Y offsets
 * and never consumes the event.
 */
package com.rallario.equalizerpro.editor;

import android.view.MotionEvent;
import android.view.View;

final class TooltipTouchListener implements View.OnTouchListener {

	final TooltipPopup owner;

	TooltipTouchListener(TooltipPopup tooltipPopup) {
		this.owner = tooltipPopup;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		this.owner.setOffsetX((int) event.getRawX());
		this.owner.setOffsetY((int) event.getRawY());
		return false;
	}

}
