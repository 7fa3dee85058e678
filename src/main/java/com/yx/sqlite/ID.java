package com.yx.sqlite;

/**
 * Interface used to receive the generated ID of a Data Object
 */
public interface ID {
	/**
	 * Receives the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public void setId(long id);
	public long getId();
}
