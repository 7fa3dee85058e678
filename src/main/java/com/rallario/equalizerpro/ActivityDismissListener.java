/*
 * When the preset editor dialog closes, saves the edited preset and tells the activity's preset
 * list adapter to redraw with it.
 */
package com.rallario.equalizerpro;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
	final EqualizerActivity activity;

	ActivityDismissListener(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.presetDialog.savePreset();
		activity.presetAdapter.notifyDataSetChanged();
	}
}
