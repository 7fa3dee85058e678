/*
 * Stores the inverse of the check box as the show-notice flag: checking the box saves false, so
 * NoticeDialog.showIfNeeded stops showing the dialog; unchecking saves true.
 */
package com.rallario.equalizerpro.editor;

import android.widget.CompoundButton;

import com.rallario.equalizerpro.R;
import com.rallario.initializehelper.preference.PreferenceHelper;

final class ShowAgainListener implements CompoundButton.OnCheckedChangeListener {
	final NoticeDialog dialog;

	ShowAgainListener(NoticeDialog noticeDialog) {
		this.dialog = noticeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
		PreferenceHelper.getInstance(this.dialog.getContext())
				.putBoolean(R.string.key_show_no_effect_for_instrument_notice,
						!checked);
	}
}
