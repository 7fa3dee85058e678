/*
 * Reacts to an auto-match toggle by storing the new state under the auto-match preference key and
 * copying it into the activity's autoMatchEnabled flag, which MusicCallback reads on each player
 * broadcast.
 */
package com.rallario.equalizerpro;

import android.widget.CompoundButton;

import com.rallario.initializehelper.preference.PreferenceHelper;

final class AutoMatchCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final EqualizerActivity activity;

	AutoMatchCheckListener(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		PreferenceHelper.getInstance(activity).putBoolean(
				R.string.settings_key2_auto_match, isChecked);
		activity.autoMatchEnabled = isChecked;
	}
}
