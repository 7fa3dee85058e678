/*
 * Click listener that dismisses the ClosableDialog it was built with, used for that dialog's close
 * button.
 */
package com.rallario.equalizerpro.editor;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ClosableDialog dialog;

	DismissClickListener(ClosableDialog closableDialog) {
		this.dialog = closableDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
