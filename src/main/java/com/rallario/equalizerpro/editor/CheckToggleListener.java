/*
 * Click listener that flips the given check box, so a tap on its label in NoticeDialog toggles the
 * box itself.
 */
package com.rallario.equalizerpro.editor;

import android.view.View;
import android.widget.CheckBox;

final class CheckToggleListener implements View.OnClickListener {
	final NoticeDialog dialog;
	final CheckBox checkBox;

	CheckToggleListener(NoticeDialog noticeDialog, CheckBox checkBox) {
		this.dialog = noticeDialog;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		this.checkBox.toggle();
	}
}
