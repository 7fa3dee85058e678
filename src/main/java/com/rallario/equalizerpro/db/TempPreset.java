/*
 * A working copy of a preset, stored in its own TempPreset table with an extra actualId column.
 * Its copy constructors take the title, id and all seven levels; the one from a plain Preset sets
 * actualId to the source id. isSystem is never copied, so it stays false.
 */
package com.rallario.equalizerpro.db;

import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.TableInfo;

@TableInfo(name = "TempPreset")
public class TempPreset extends Preset {
	/**
	 * Id of the preset this copy came from; PresetRepository sets it to -1000 for a custom preset.
	 */
	@ColumnInfo(name = "actualId", type = ColumnInfo.Type.LONG)
	private long actualId;

	public TempPreset() {
	}

	public TempPreset(Preset p) {
		this.id = p.id;
		this.actualId = p.id;
		this.title = p.getTitle();
		this.f60 = p.getF60();
		this.f230 = p.getF230();
		this.f910 = p.getF910();
		this.f3k = p.getF3k();
		this.f14k = p.getF14k();
		this.vr = p.getVr();
		this.bass = p.getBass();
	}

	public TempPreset(TempPreset p) {
		this.id = p.id;
		this.actualId = p.actualId;
		this.title = p.getTitle();
		this.f60 = p.getF60();
		this.f230 = p.getF230();
		this.f910 = p.getF910();
		this.f3k = p.getF3k();
		this.f14k = p.getF14k();
		this.vr = p.getVr();
		this.bass = p.getBass();
	}

	public long getActualId() {
		return actualId;
	}

	/**
	 * Always reports -1000, whatever the id field holds, so id lookups see every temp preset as
	 * the same id.
	 */
	@Override
	public long getId() {
		return -1000;
	}

	public void setActualId(long actualId) {
		this.actualId = actualId;
	}
}
