/*
 * Creates and opens the equalizer.db database at schema version 1, with one table each for Preset,
 * Settings and TempPreset. On first creation it seeds eleven built-in presets, titled from string
 * resources and flagged as system presets, plus one Settings row that chooses the default preset.
 */
package com.rallario.equalizerpro.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.rallario.equalizerpro.R;
import com.yx.sqlite.SQLiteDAO;
import com.yx.sqlite.SQLiteOpenHelper;

public final class PresetDbHelper extends SQLiteOpenHelper {
	private Context context;

	public PresetDbHelper(final Context context) {
		super(context, "equalizer.db", null, 1);
		this.context = context;
	}

	@Override
	public final Class[] getClassesToTables() {
		// These classes define the tables the base helper manages.
		return new Class[] { Preset.class, Settings.class, TempPreset.class };
	}

	@Override
	public final void onCreate(final SQLiteDatabase database) {
		// The base call comes first; the inserts below write into tables for the classes listed in
		// getClassesToTables.
		super.onCreate(database);
		Resources resources = context.getResources();
		// Arguments are title, then the f60, f230, f910, f3k and f14k levels, then vr, bass and
		// isSystem; every built-in preset leaves vr and bass at 0.
		Preset classic = new Preset(resources.getString(R.string.classic),
				800, 400, -400, 400, 1000, 0, 0, true);

		Preset dance = new Preset(resources.getString(R.string.dance), 1000,
				600, -200, 600, 1000, 0, 0, true);

		Preset mechanism = new Preset(resources.getString(R.string.mechanism),
				-200, 400, 1000, 200, -400, 0, 0, true);

		Preset full_bass = new Preset(resources.getString(R.string.full_bass),
				1200, 400, -600, 200, 1400, 0, 0, true);

		Preset great_bass = new Preset(
				resources.getString(R.string.great_bass), 1000, 600, 0, 600,
				1000, 0, 0, true);

		Preset musical = new Preset(resources.getString(R.string.musical), 800,
				200, 1500, 600, 0, 0, 0, true);

		Preset small_speaker = new Preset(
				resources.getString(R.string.small_speaker), 600, 0, 0, 400,
				-200, 0, 0, true);

		Preset normal = new Preset(resources.getString(R.string.normal), 0, 0,
				0, 0, 0, 0, 0, true);

		Preset pop = new Preset(resources.getString(R.string.pop), 1200, 0,
				400, 800, 200, 0, 0, true);

		Preset good_nice = new Preset(
				resources.getString(R.string.nice_and_good), 1000, 600, -400,
				800, 800, 0, 0, true);

		Preset comming_soon = new Preset(
				resources.getString(R.string.comming_soon), 600, 200, 0, 200,
				600, 0, 0, true);

		// Inserts run in this order, so any ids assigned in insertion order follow it.
		SQLiteDAO dao = new SQLiteDAO(database);
		dao.insert(classic);
		dao.insert(dance);
		dao.insert(mechanism);
		dao.insert(full_bass);
		dao.insert(great_bass);
		dao.insert(musical);
		dao.insert(small_speaker);
		dao.insert(normal);
		dao.insert(pop);
		dao.insert(good_nice);
		dao.insert(comming_soon);
		// PresetRepository.findCurrentPreset reads the first Settings row and picks the preset
		// whose id equals its value, here 8.
		dao.insert(new Settings("key_preset_default", 8));
	}
}
