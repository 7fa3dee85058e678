/*
 * Column backed by an annotated entity method. The annotation's type reads the value at index from
 * the cursor and applies it to the owner through the method.
 */
package com.rallario.contentmodel;

import android.database.Cursor;

import com.yx.sqlite.annotation.ColumnInfoMethod;

import java.lang.reflect.Method;

final class MethodColumn extends Column {

    public Method method;
    public ColumnInfoMethod annotation;

    public MethodColumn(int columnIndex, Method method, ColumnInfoMethod annotation) {
        index = columnIndex;
        this.method = method;
        this.annotation = annotation;
    }

    /**
     * Leaves index at 0; DataModel uses this form for its primary-key column.
     */
    public MethodColumn(Method method, ColumnInfoMethod annotation) {
        this.method = method;
        this.annotation = annotation;
    }

    @Override
    public final void bindValue(Cursor c, Object owner) {
        annotation.type().bindFromCursor(c, index, annotation, method, owner);
    }
}
