package com.rallario.equalizerpro.db;

import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.TableInfo;

/**
 * One stored setting, a name and a numeric value. PresetDbHelper seeds the default preset id.
 */
@TableInfo(name = "Settings")
public class Settings {
	@ColumnInfo(name = "name", type = ColumnInfo.Type.TEXT)
	protected String name;

	@ColumnInfo(name = "value", type = ColumnInfo.Type.LONG)
	protected long value;

	public Settings() {
	}

	public Settings(String name, long value) {
		this.name = name;
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
