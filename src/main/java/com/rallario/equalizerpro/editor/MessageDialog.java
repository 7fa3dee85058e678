/*
 * Alert dialog on the alert_dialog layout that passes its confirm, OK and title view ids to
 * ButtonDialog and, after the base binding, looks up the message text view.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.widget.TextView;

import com.rallario.dialog.ButtonDialog;
import com.rallario.equalizerpro.R;

public final class MessageDialog extends ButtonDialog {

	private TextView messageView;

	public MessageDialog(Context context) {
		super(context, R.layout.alert_dialog, R.id.confirm_button,
				R.id.ok_button, R.id.title_text);
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		messageView = (TextView) findViewById(R.id.pop_up_message);
	}

}
