/*
 * Confirmation callback for removing a preset: confirming hands the captured preset to the
 * adapter's deletePreset, and cancelling does nothing.
 */
package com.rallario.equalizerpro.presetlist;

import com.rallario.dialog.ButtonListener;
import com.rallario.equalizerpro.db.Preset;

final class DeletePresetListener implements ButtonListener {

	final PresetAdapter adapter;
	final Preset preset;

	DeletePresetListener(PresetAdapter adapter, Preset preset) {
		super();
		this.adapter = adapter;
		this.preset = preset;
	}

	@Override
	public final void onPositive() {
		adapter.deletePreset(preset);
	}

	@Override
	public final void onNegative() {
		// noop

	}
}
