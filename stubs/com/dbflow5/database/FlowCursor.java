package com.dbflow5.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) cursor: reads a column by
 * name, giving null or 0 when the value is NULL or the column is absent.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** The column's text, or null. */
    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? null : getString(index);
    }

    /** The column's value as a long, or 0. */
    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? 0 : getLong(index);
    }

    /** The column's value as an int, or 0. */
    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return index < 0 || isNull(index) ? 0 : getInt(index);
    }
}
