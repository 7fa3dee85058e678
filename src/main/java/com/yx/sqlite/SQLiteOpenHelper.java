/*
 * Extends the platform open helper so that subclasses only list their mapped classes. onCreate
 * builds one table per listed class through ClassParser. On any version change, onUpgrade drops
 * every listed table and rebuilds it through onCreate, which discards the stored rows.
 */
package com.yx.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

	public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 返回需要创建数据表的类
	 * 
	 * @return
	 */
	public abstract Class<?>[] getClassesToTables();

	@Override
	public void onCreate(SQLiteDatabase db) {

		Class<?>[] classesToTables = getClassesToTables();
		for (int i = 0; i < classesToTables.length; i++) {
			ClassParser.generateTable(db, classesToTables[i]);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop runs before onCreate because generateTable fails if a table already exists.
		if (oldVersion != newVersion) {
			Class<?>[] classesToTables = getClassesToTables();
			for (int i = 0; i < classesToTables.length; i++) {
				ClassParser.deleteTable(db, classesToTables[i]);
			}
			onCreate(db);
		}
	}

}
