/*
 * Listener for PresetRepository.saveTempPreset that writes the saved TempPreset back once all old
 * TempPreset rows have been deleted; it ignores every other DAO callback.
 */
package com.rallario.equalizerpro.db;

import com.yx.sqlite.SQLiteDAO;

import java.util.ArrayList;

final class TempPresetReinserter implements SQLiteDAO.SQLiteDAOListener {
	final PresetRepository repository;
	final TempPreset p;

	TempPresetReinserter(PresetRepository repository, TempPreset p) {
		this.repository = repository;
		this.p = p;
	}

	@Override
	public void onInsertDone() {
	}

	@Override
	public void onDeleteDone() {
	}

	@Override
	public void onUpdateDone() {
	}

	@Override
	public void onSelectAllDone(ArrayList entities) {
	}

	@Override
	public void onDeleteAllDone() {
		// Inserting only after delete-all completes leaves the table holding this single row.
		repository.dao.insert(p, null);
	}
}
