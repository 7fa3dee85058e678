/*
 * Holds the SQLite storage type names that the Type enums return from getTypeString, plus default
 * values for column annotation attributes.
 */
package com.yx.sqlite.annotation;

public class ColumnUtils {

    public static final String DEFAULT_COLUMN_NAME = "";

    public static final String DEFAULT_COLUMN_CONDITION = "";

    public static final String DEFAULT_COLUMN_TYPE = ColumnUtils.TYPE_TEXT;

    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_BLOB = "BLOB";
    public static final String TYPE_INTEGER = "INTEGER";
    public static final String TYPE_REAL = "REAL";
}
