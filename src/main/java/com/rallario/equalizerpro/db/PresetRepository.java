/*
 * Keeps an in-memory list of presets and a single working TempPreset, both read from the equalizer
 * database through one DAO. The constructor loads presets, then the temp preset, then settings.
 * Each setter changes the temp preset and then saves it, which deletes all TempPreset rows and
 * inserts the current copy once the delete reports done. If no temp preset row exists, loading
 * builds one from the default preset that the first Settings row selects.
 */
package com.rallario.equalizerpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rallario.equalizerpro.R;
import com.yx.sqlite.SQLiteDAO;

import java.util.ArrayList;
import java.util.Collections;

public final class PresetRepository {
	private PresetDbHelper dbHelper;
	private SQLiteDatabase database;
	private ArrayList<Preset> presets;
	private TempPreset tempPreset;
	private Context context;
	private ArrayList settings;
	SQLiteDAO dao;

	public PresetRepository(final Context context) {
		this.context = context;
		dbHelper = new PresetDbHelper(context);
		database = dbHelper.getWritableDatabase();
		dao = new SQLiteDAO(database);
		loadPresets();
		loadTempPreset();
		loadSettings();
	}

	private void loadSettings() {
		settings = dao.selectAll(Settings.class);
	}

	private void ensureTempPreset() {
		if(tempPreset == null) {
			loadTempPreset();
		}
	}

	/**
	 * Passes the current object to the reinserter, so later changes to tempPreset do not alter
	 * what is written; exceptions are printed and swallowed.
	 */
	private synchronized void saveTempPreset() {
		try {
			if (tempPreset != null) {
				final TempPreset p = tempPreset;
				// the stored row is replaced once the old one has been deleted
				dao.deleteAll(TempPreset.class, new TempPresetReinserter(this, p));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the list from the database on each call, then returns the first preset with a
	 * matching id, or null if none matches.
	 */
	public final Preset getPresetById(long presetId) {
		loadPresets();
		for (Preset p : presets) {
			if (p.getId() == presetId) {
				return p;
			}
		}
		return null;
	}

	public final void loadPresets() {
		presets = dao.selectAll(Preset.class);
		// Reverses the order selectAll returns; addPreset inserts at index 0 to keep new presets
		// at the same end.
		Collections.reverse(presets);
	}

	public final void setBass(int value) {
		ensureTempPreset();
		tempPreset.setBass(value);
		saveTempPreset();
	}

	public final void setVr(int value) {
		ensureTempPreset();
		tempPreset.setVr(value);
		saveTempPreset();
	}

	/**
	 * Bands 0 to 4 map to f60, f230, f910, f3k and f14k; any other band changes nothing, but the
	 * temp preset is still saved.
	 */
	public final void setBandLevel(int band, int value) {
		ensureTempPreset();
		switch (band) {
		case 0:
			tempPreset.setF60(value);
			break;
		case 1:
			tempPreset.setF230(value);
			break;
		case 2:
			tempPreset.setF910(value);
			break;
		case 3:
			tempPreset.setF3k(value);
			break;
		case 4:
			tempPreset.setF14k(value);
			break;

		}
		saveTempPreset();
	}

	public final void setTempPreset(Preset p) {
		if (p != null) {
			if (p instanceof TempPreset) {
				// A TempPreset keeps its own actualId; a plain Preset gets actualId set to its id
				// by the TempPreset constructor.
				tempPreset = new TempPreset((TempPreset) p);
			} else {
				tempPreset = new TempPreset(p);
			}
			saveTempPreset();

		}
	}

	public final void addPreset(Preset preset, SQLiteDAO.SQLiteDAOListener listener) {
		presets.add(0, preset);
		dao.insert(preset, listener);
	}

	public final void setTitle(String title) {
		ensureTempPreset();
		tempPreset.setTitle(title);
		saveTempPreset();
	}

	public final void loadTempPreset() {
		try {
			// An empty table makes get(0) throw; the exception is caught and tempPreset keeps its
			// previous value.
			tempPreset= (TempPreset) dao.selectAll(TempPreset.class).get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (tempPreset == null) {
			Preset p = findCurrentPreset();
			tempPreset = new TempPreset(p);
			// -1000 is also the value TempPreset.getId always returns.
			tempPreset.setActualId(-1000L);
			tempPreset.setTitle(context.getResources().getString(
					R.string.custom_preset));
			dao.insert(tempPreset, null);
		}
	}

	public final void removePreset(Preset preset) {
		presets.remove(preset);
		dao.delete(preset, null);
	}

	/**
	 * Returns the repository's own list, so changes by the caller show up here until the next
	 * reload.
	 */
	public final ArrayList<Preset> getPresets() {
		return presets;
	}

	public final Preset findCurrentPreset() {
		Preset p = null;
		try {
			loadPresets();
			loadSettings();
			// Only the first settings row counts; if several presets match its value, the loop
			// keeps the last one, and any exception leaves the result null.
			Settings defaultSetting = (Settings) settings.get(0);
			for (Preset preset : presets) {
				if (preset.getId() == defaultSetting.getValue())
					p = preset;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * Requires tempPreset to be non-null; the band levels are kept and only the ids and title are
	 * reset.
	 */
	public final void resetTempPreset() {
		tempPreset.setId(-1000L);
		tempPreset.setActualId(-1000L);
		tempPreset.setTitle(context.getResources().getString(
				R.string.custom_preset));
		saveTempPreset();
	}

	public final TempPreset getTempPreset() {
		return tempPreset;
	}
}
