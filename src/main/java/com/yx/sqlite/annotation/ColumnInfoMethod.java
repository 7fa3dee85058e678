/*
 * Runtime annotation that maps an accessor method, rather than a field, to a database column,
 * using the same Type set as ColumnInfo. isGetMethod decides the direction. bindFromCursor invokes
 * only methods marked as setters and passes them the cursor value; bindContentValues invokes only
 * methods marked as getters and stores what they return. A column read and written this way
 * therefore needs two annotated methods with the same name, one of each kind. Every invocation
 * catches and prints its exception, so failures never propagate to the caller.
 */
package com.yx.sqlite.annotation;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * RUNTIME retention lets reflection find this annotation on methods while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnInfoMethod {
    String name();

    /**
     * True marks a getter that is read when filling ContentValues; false marks a setter that is
     * called when reading a cursor. Each Type checks this flag and does nothing in the other
     * direction.
     */
    boolean isGetMethod();

    Type type();

    boolean isPrimaryKey() default false;

    String condition() default ColumnUtils.DEFAULT_COLUMN_CONDITION;

    /**
     * Uses the same storage names as ColumnInfo.Type, but values move through Method.invoke
     * instead of field access.
     */
    enum Type {

        TEXT {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_TEXT;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    // Guards against calling a getter with an argument, which Method.invoke would
                    // reject with IllegalArgumentException; for a getter this call does nothing.
                    if (!info.isGetMethod()) {
                        method.invoke(target, cursor.getString(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // A null return is written as NULL, so an update clears the column.
                        values.put(info.name(), Objects.toString(method.invoke(target), null));
                    }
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
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        // The int is boxed into invoke's argument array and unwrapped again for a
                        // setter that takes a primitive int.
                        method.invoke(target, cursor.getInt(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // Method.invoke boxes an int return into Integer, so the cast holds for
                        // getters returning int or Integer; any other return type throws
                        // ClassCastException, which is printed and leaves no entry.
                        values.put(info.name(), (Integer) method.invoke(target));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        LONG {
            @Override
            public String getTypeString() {
                // INTEGER storage is up to 8 bytes in SQLite, wide enough for a long.
                return ColumnUtils.TYPE_INTEGER;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        method.invoke(target, cursor.getLong(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // The getter must return long or Long: an int return is boxed to Integer
                        // and fails this cast, so nothing is put.
                        values.put(info.name(), (Long) method.invoke(target));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        FLOAT {
            @Override
            public String getTypeString() {
                return ColumnUtils.TYPE_REAL;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        // cursor.getFloat hands the REAL value to the setter at float precision.
                        method.invoke(target, cursor.getFloat(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // As with LONG, a getter returning double is boxed to Double and fails the
                        // Float cast, leaving no entry.
                        values.put(info.name(), (Float) method.invoke(target));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },

        BOOLEAN {
            @Override
            public String getTypeString() {
                // SQLite has no boolean storage class, so the flag is kept as INTEGER 0 or 1.
                return ColumnUtils.TYPE_INTEGER;
            }

            @Override
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        // Any nonzero stored value passes true to the setter; only 0 passes false.
                        method.invoke(target, cursor.getInt(columnIndex) != 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // The cast unboxes the returned Boolean; a null return throws
                        // NullPointerException, which is printed and puts nothing.
                        int value = (boolean) method.invoke(target) ? 1 : 0;
                        values.put(info.name(), value);
                    }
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
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        method.invoke(target, cursor.getBlob(columnIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // The getter must return byte[]; any other type fails the cast, and the
                        // exception is printed.
                        values.put(info.name(), (byte[]) method.invoke(target));
                    }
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
            public void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target) {
                try {
                    if (!info.isGetMethod()) {
                        // Parses the stored text back into a Uri, undoing the toString written by
                        // bindContentValues.
                        method.invoke(target, Uri.parse(cursor.getString(columnIndex)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target) {
                try {
                    if (info.isGetMethod()) {
                        // Written as the Uri string so the matching setter can parse it back; a
                        // null Uri is written as NULL.
                        values.put(info.name(), Objects.toString(method.invoke(target), null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Returns the ColumnUtils type name; URI and TEXT share TEXT, while LONG, BOOLEAN and
         * INTEGER share INTEGER.
         */
        public abstract String getTypeString();

        /**
         * Acts only for setters: invokes method on target with the value at columnIndex of the
         * cursor's current row.
         */
        public abstract void bindFromCursor(Cursor cursor, int columnIndex, ColumnInfoMethod info, Method method, Object target);

        /**
         * Acts only for getters: invokes method on target with no arguments and puts the converted
         * result under info.name().
         */
        public abstract void bindContentValues(ColumnInfoMethod info, ContentValues values, Method method, Object target);
    }
}
