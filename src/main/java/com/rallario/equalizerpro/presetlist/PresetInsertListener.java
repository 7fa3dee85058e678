/*
 * Callback for the adapter's asynchronous preset insert. Only insert completion is handled: it
 * makes the inserted preset the store's temporary preset and refreshes the list. The other
 * callbacks do nothing.
 */
package com.rallario.equalizerpro.presetlist;

import com.rallario.equalizerpro.db.Preset;
import com.yx.sqlite.SQLiteDAO.SQLiteDAOListener;

import java.util.ArrayList;

final class PresetInsertListener implements SQLiteDAOListener {

	final Preset preset;
	final PresetAdapter adapter;

	PresetInsertListener(PresetAdapter adapter, Preset preset) {
		super();
		this.adapter = adapter;
		this.preset = preset;
	}

	@Override
	public final void onDeleteAllDone() {

	}

	@Override
	public final void onDeleteDone() {

	}

	@Override
	public final void onInsertDone() {
		adapter.store.setTempPreset(preset);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSelectAllDone(ArrayList result) {

	}

	@Override
	public final void onUpdateDone() {

	}

}
