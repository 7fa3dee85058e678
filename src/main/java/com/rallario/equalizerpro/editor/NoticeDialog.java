/*
 * Notice dialog listing the effect panel labels from AudioEffectHelper, with a check box to stop
 * it appearing again. showIfNeeded shows it only when the stored show flag, true by default, is
 * still set and the label list is non-empty. ShowAgainListener writes that flag from the check
 * box, and CheckToggleListener lets a tap on the label toggle the box.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallario.dialog.ButtonDialog;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.util.AudioEffectHelper;
import com.rallario.initializehelper.preference.PreferenceHelper;

import java.util.ArrayList;

public final class NoticeDialog extends ButtonDialog {
	
	public NoticeDialog(Context context) {
		super(context, R.layout.no_effect_message_dialog,
				0, R.id.ok_button, 0);
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		ArrayList<String> labels = AudioEffectHelper
				.listEffectPanelLabels(getContext());
		TextView message = (TextView) findViewById(R.id.message_text);
		String messageStr = getContext().getResources().getString(
				R.string.no_any_ui_block_when_using_audio_effect)
				+ "\n";
		// With labels A and B the text is the intro string, a blank line, then " -A" and " -B" on
		// their own lines.
		for (String item : labels) {
			messageStr += "\n -" + item;
		}
		message.setText(messageStr);
		CheckBox checkBox = (CheckBox) findViewById(R.id.show_again_checkbox);
		checkBox.setOnCheckedChangeListener(new ShowAgainListener(this));
		findViewById(R.id.show_again_label).setOnClickListener(
				new CheckToggleListener(this, checkBox));

	}

	public final void showIfNeeded(Context context) {
		boolean showNoticeDialog = PreferenceHelper.getInstance(context)
				.getBoolean(R.string.key_show_no_effect_for_instrument_notice,
						true);
		if (showNoticeDialog) {
			ArrayList<String> list = AudioEffectHelper
					.listEffectPanelLabels(context);
			if ((list != null) && (list.size() > 0)) {
				show();
			}
		}
	}
}
