package com.dbflow5.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) compiled statement: a thin
 * wrapper over {@link SQLiteStatement}. Positions start at 1.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a string, or NULL when value is null. */
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs an UPDATE or DELETE; returns the number of rows changed. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /** Runs an INSERT; returns the new row id. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
