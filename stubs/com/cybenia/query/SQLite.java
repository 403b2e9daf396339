package com.cybenia.query;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) query builder:
 * {@code SQLite.d().i(Model.class).w(conditions).s(db)} selects one row (or null);
 * {@code SQLite.b(Model.class).w(conditions).m(db)} deletes.
 */
public final class SQLite {

    private SQLite() {
    }

    /** Starts a SELECT; name the table with {@link #i(Class)}. */
    public static SQLite d() {
        return new SQLite();
    }

    /** The table of the SELECT. */
    public <T> From<T> i(Class<T> table) {
        return new From<>(table);
    }

    /** Starts a DELETE from the model's table. */
    public static <T> From<T> b(Class<T> table) {
        return new From<>(table);
    }
}
