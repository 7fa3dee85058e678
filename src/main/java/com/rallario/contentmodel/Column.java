/*
 * Copies one cursor column, at index, into an entity object.
 */
package com.rallario.contentmodel;

import android.database.Cursor;

abstract class Column {
    public int index;

    public abstract void bindValue(Cursor cursor, Object owner);
}
