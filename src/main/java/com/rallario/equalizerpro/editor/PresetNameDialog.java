/*
 * Asks for a preset name in an EditText and raises the soft keyboard whenever the dialog is shown.
 * Clicks go through onClick: cancel always dismisses, while OK dismisses only for a non-empty name
 * and then notifies the listener. The listener can still read the typed text through getName after
 * the dismiss.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.rallario.dialog.ButtonDialog;
import com.rallario.equalizerpro.R;

public final class PresetNameDialog extends ButtonDialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

	private EditText nameInput;

	public PresetNameDialog(Context context) {
		super(context, R.layout.preset_name_dialog, R.id.presetNameTitle,
				R.id.presetNameOk, R.id.presetNameCancel);
		setOnShowListener(this);
		setOnDismissListener(this);
	}

	private void showKeyboard() {
		try {
			InputMethodManager inputMgr = (InputMethodManager) this
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMgr.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		// Stays null until bindViews runs, which is why getName falls back to an empty string.
		this.nameInput = (EditText) this.findViewById(R.id.presetNameText);
	}

	public final String getName() {
		return this.nameInput != null ? this.nameInput.getText().toString()
				: "";
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == positiveId) {
			// An empty name only shows a toast and keeps the dialog open, so the listener never
			// receives a blank title.
			if ("".equals(this.getName()) || getName() == null) {
				Toast.makeText(this.getContext(), R.string.empty_name, Toast.LENGTH_SHORT)
						.show();
			} else {
				this.dismiss();
				if (this.listener != null) {
					this.listener.onPositive();
				}
			}

		} else {
			if (id == negativeId) {
				this.dismiss();
				if (this.listener != null) {
					this.listener.onNegative();
				}
			}
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// do nothing

	}

	@Override
	public final void onShow(DialogInterface dialog) {
		showKeyboard();

	}

	@Override
	public final void show() {
		super.show();
		// nameInput must already be bound once super.show() returns; focusing it first gives the
		// implicit keyboard request a target view.
		nameInput.setFocusable(true);
		nameInput.requestFocus();
		showKeyboard();
	}
}
