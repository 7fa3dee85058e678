/*
 * Column backed by an entity field. The annotation's type reads the value at index from the cursor
 * and stores it into the field on the owner.
 */
package com.rallario.contentmodel;

import android.database.Cursor;

import com.yx.sqlite.annotation.ColumnInfo;

import java.lang.reflect.Field;

final class FieldColumn extends Column {

    public Field field;
    public ColumnInfo annotation;

    public FieldColumn(int columnIndex, Field field, ColumnInfo annotation) {
        index = columnIndex;
        this.field = field;
        this.annotation = annotation;
    }

    /**
     * Leaves index at 0; DataModel uses this form for its primary-key column.
     */
    public FieldColumn(Field field, ColumnInfo annotation) {
        this.field = field;
        this.annotation = annotation;
    }

    @Override
    public final void bindValue(Cursor c, Object owner) {
        annotation.type().bindFromCursor(c, index, annotation, field, owner);
    }
}
