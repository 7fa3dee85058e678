/*
 * A stored equalizer preset, mapped by annotations to the Presets table. It holds a title, five
 * band levels, two further levels stored as VR and BASS, and an isSystem flag. The string
 * constants are the column names, also used by the annotations. The id comes from the ID
 * interface, so the DAO can read and assign it through getId and setId.
 */
package com.rallario.equalizerpro.db;

import com.yx.sqlite.ID;
import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.TableInfo;

@TableInfo(name = "Presets")
public class Preset implements ID {
	/**
	 * Column names; the annotations below use these constants, so renaming one here renames its
	 * column.
	 */
	public static final String IS_SYSTEM = "is_system";
	public static final String BASS = "BASS";
	public static final String VR = "VR";
	public static final String F14K = "F14K";
	public static final String F3K = "F3K";
	public static final String F910 = "F910";
	public static final String F230 = "F230";
	public static final String F60 = "F60";
	public static final String TITLE = "title";
	public static final String ID = "_id";

	/**
	 * Primary key column named _id.
	 */
	@ColumnInfo(name = ID, type = ColumnInfo.Type.LONG, isPrimaryKey = true)
	protected long id;

	@ColumnInfo(name = TITLE, type = ColumnInfo.Type.TEXT)
	protected String title;

	/**
	 * The five band levels are written by PresetRepository.setBandLevel as bands 0 to 4 in this
	 * order.
	 */
	@ColumnInfo(name = F60, type = ColumnInfo.Type.INTEGER)
	protected int f60;

	@ColumnInfo(name = F230, type = ColumnInfo.Type.INTEGER)
	protected int f230;

	@ColumnInfo(name = F910, type = ColumnInfo.Type.INTEGER)
	protected int f910;

	@ColumnInfo(name = F3K, type = ColumnInfo.Type.INTEGER)
	protected int f3k;

	@ColumnInfo(name = F14K, type = ColumnInfo.Type.INTEGER)
	protected int f14k;

	@ColumnInfo(name = VR, type = ColumnInfo.Type.INTEGER)
	protected int vr;

	@ColumnInfo(name = BASS, type = ColumnInfo.Type.INTEGER)
	protected int bass;

	/**
	 * Has a getter but no setter, so only the constructors set it.
	 */
	@ColumnInfo(name = IS_SYSTEM, type = ColumnInfo.Type.BOOLEAN)
	protected boolean isSystem;

	public Preset() {
	}

	public Preset(long id, String title, int f60, int f230, int f910, int f3k,
			int f14k, int vr, int bass, boolean isSystem) {
		super();
		this.id = id;
		this.title = title;
		this.f60 = f60;
		this.f230 = f230;
		this.f910 = f910;
		this.f3k = f3k;
		this.f14k = f14k;
		this.vr = vr;
		this.bass = bass;
		this.isSystem = isSystem;
	}

	/**
	 * Passes -1 as id; PresetDbHelper builds its built-in presets with this constructor.
	 */
	public Preset(String title, int f60, int f230, int f910, int f3k,
			int f14k, int vr, int bass, boolean isSystem) {
		this(-1, title, f60, f230, f910, f3k, f14k, vr, bass, isSystem);
	}

	public int getBass() {
		return bass;
	}

	public int getF14k() {
		return f14k;
	}

	public int getF230() {
		return f230;
	}

	public int getF3k() {
		return f3k;
	}

	public int getF60() {
		return f60;
	}

	public int getF910() {
		return f910;
	}

	@Override
	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getVr() {
		return vr;
	}

	public boolean isSystem() {
		return isSystem;
	}

	public void setBass(int bass) {
		this.bass = bass;
	}

	public void setF14k(int f14k) {
		this.f14k = f14k;
	}

	public void setF230(int f230) {
		this.f230 = f230;
	}

	public void setF3k(int f3k) {
		this.f3k = f3k;
	}

	public void setF60(int f60) {
		this.f60 = f60;
	}

	public void setF910(int f910) {
		this.f910 = f910;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVr(int vr) {
		this.vr = vr;
	}
}
