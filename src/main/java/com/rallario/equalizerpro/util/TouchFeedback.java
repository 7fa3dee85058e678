/*
 * Gives views a pressed look while touched: attachPressFeedback installs PressFeedbackListener,
 * which calls setPressedRecursive to press or release the whole view tree.
 */
package com.rallario.equalizerpro.util;

import android.view.View;
import android.view.ViewGroup;

public final class TouchFeedback {
	public static void attachPressFeedback(final View view) {
		view.setOnTouchListener(new PressFeedbackListener());
	}

	static void setPressedRecursive(final View view,
			final boolean pressed) {
		// Only views with a background get state changes, but children are visited either way.
		if (view.getBackground() != null) {
			view.getBackground().setState(
					pressed ? new int[] { android.R.attr.state_pressed }
							: new int[] {});
			view.setPressed(pressed);
			view.invalidate();
		}
		if (view instanceof ViewGroup) {
			final ViewGroup gp = (ViewGroup) view;
			final int count = gp.getChildCount();
			for (int i = 0; i < count; i++) {
				setPressedRecursive(gp.getChildAt(i), pressed);
			}
		}
	}
}
