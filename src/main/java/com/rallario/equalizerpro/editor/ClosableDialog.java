/*
 * Dialog on the simple popup layout whose close button dismisses it through a
 * DismissClickListener.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.view.View;

import com.rallario.dialog.ButtonDialog;
import com.rallario.equalizerpro.R;

public final class ClosableDialog extends ButtonDialog {

	private View anchorView;
	private View footerView;

	public ClosableDialog(Context context, View anchor, View footer) {
		super(context, R.layout.popup_simple_dialog, 0, 0);
		anchorView = anchor;
		footerView = footer;
	}

	@Override
	protected final void bindViews() {
		// Any exception from binding, such as a missing close button, is dropped, leaving the
		// dialog without a close listener.
		try {
			super.bindViews();
			findViewById(R.id.close_dialog_btn).setOnClickListener(
					new DismissClickListener(this));
		} catch (Exception e) {
		}
	}

}
