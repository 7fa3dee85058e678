package com.rallario.equalizerpro.util;

import android.view.MotionEvent;
import android.view.View;

final class PressFeedbackListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		// MOVE keeps the view pressed even after the finger leaves it. Secondary-pointer actions
		// hit default and change nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// reset the pressed state of this view and all its children
			TouchFeedback.setPressedRecursive(view, false);
			break;
		}
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE: {
			TouchFeedback.setPressedRecursive(view, true);
			break;
		}
		default:
			break;
		}
		// returning false leaves the event to the view's other handlers
		return false;
	}
}
