/*
 * Runtime annotation that maps an entity field to a database column through a name, a Type, a
 * primary-key flag and condition text. Each Type constant pairs an SQLite storage type name with
 * two reflective copies: bindFromCursor sets the field from a cursor column, and bindContentValues
 * puts the field's value into ContentValues under the annotated name. Every copy catches its
 * exception and prints it. A failed copy therefore never reaches the caller; the field or the
 * values are simply left unchanged.
 */
package com.yx.sqlite.annotation;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Objects;

/**
 * RUNTIME retention keeps the annotation readable through reflection while the app runs; with a
 * shorter retention no field would be found carrying it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnInfo {
    String name();

    Type type();

    /**
     * Defaults to false, so only fields that opt in are marked as the primary key.
     */
    boolean isPrimaryKey() default false;

    String condition() default ColumnUtils.DEFAULT_COLUMN_CONDITION;

    /**
     * Each constant overrides the three abstract methods below, so the chosen Type alone decides
     * the storage name, the cursor getter and the ContentValues put used for a field.
     */
    enum Type {

        TEXT {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_TEXT;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    // The cursor's String is handed to Field.set as is; any reflective error, such
                    // as a field that is not a String, is printed and the field keeps its old
                    // value.
                    field.set(target, cursor.getString(columnIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    // A null field value is written as NULL, so an update clears the column.
                    values.put(info.name(), Objects.toString(field.get(target), null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        INTEGER {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_INTEGER;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    // The int from the cursor is boxed for Field.set, which unwraps it again when
                    // the field is a primitive int.
                    field.set(target, cursor.getInt(columnIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    // Field.getInt also widens narrower primitives, e.g. a short field holding 7
                    // is stored as the int 7.
                    values.put(info.name(), field.getInt(target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        LONG {
            @Override
            public String getTypeString() {
                // LONG shares INTEGER storage because an SQLite INTEGER holds up to 8 bytes,
                // enough for any long.
                return ColumnUtils.TYPE_INTEGER;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    field.set(target, cursor.getLong(columnIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    values.put(info.name(), field.getLong(target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        FLOAT {
            @Override
            public String getTypeString() {
                // REAL is SQLite's floating-point storage; reading back goes through
                // cursor.getFloat, so the stored value comes back at float precision.
                return ColumnUtils.TYPE_REAL;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    field.set(target, cursor.getFloat(columnIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    values.put(info.name(), field.getFloat(target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        BOOLEAN {
            @Override
            public String getTypeString() {
                // SQLite has no boolean storage class, so booleans live in an INTEGER column as 0
                // or 1.
                return ColumnUtils.TYPE_INTEGER;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    // Any nonzero value counts as true, e.g. 1 or 5 both give true, and only 0
                    // gives false.
                    field.set(target, cursor.getInt(columnIndex) != 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    // Written as 1 for true and 0 for false, which the != 0 test in bindFromCursor
                    // turns back into the same boolean.
                    int value = field.getBoolean(target) ? 1 : 0;
                    values.put(info.name(), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        BLOB {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_BLOB;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    field.set(target, cursor.getBlob(columnIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    // The cast requires a byte[] field; any other type throws ClassCastException,
                    // which is printed and leaves no entry for this column.
                    values.put(info.name(), (byte[]) field.get(target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        URI {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_TEXT;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target) {
                try {
                    // Rebuilds the Uri from the text that bindContentValues stored with
                    // Objects.toString.
                    field.set(target, Uri.parse(cursor.getString(columnIndex)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target) {
                try {
                    // Written in the Uri's string form so bindFromCursor can rebuild it with
                    // Uri.parse; a null Uri is written as NULL.
                    values.put(info.name(), Objects.toString(field.get(target), null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Returns the SQLite type name from ColumnUtils; several constants share one name, so the
         * name alone cannot identify the Type.
         */
        public abstract String getTypeString();

        /**
         * Copies the value at columnIndex of the cursor's current row into field on target;
         * nothing here moves the cursor, so the caller must position it and resolve the index.
         */
        public abstract void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfo info, Field field, Object target);

        /**
         * Puts target's field value into values under info.name(), converted to the stored form
         * this Type uses.
         */
        public abstract void bindContentValues(ColumnInfo info, ContentValues values, Field field, Object target);
    }
}
