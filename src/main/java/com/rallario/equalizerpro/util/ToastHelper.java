/*
 * Shows the reset-succeeded message as a short toast, keeping one static reference to the last
 * toast.
 */
package com.rallario.equalizerpro.util;

import android.content.Context;
import android.widget.Toast;

import com.rallario.equalizerpro.R;

public final class ToastHelper {
	private static Toast lastToast;

	public static void showShortToast(final Context context) {
		// Cancelling the previous toast means repeated calls replace it at once instead of
		// queuing.
		if (lastToast != null)
			lastToast.cancel();
		lastToast = Toast.makeText(context, R.string.toast_reset_succeed,
				Toast.LENGTH_SHORT);
		lastToast.show();
	}
}
