package com.dbflow5.query;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) query builder:
 * {@code SQLite.select().from(Model.class).where(conditions).querySingle(db)} selects one row (or null);
 * {@code SQLite.delete(Model.class).where(conditions).execute(db)} deletes.
 */
public final class SQLite {

    private SQLite() {
    }

    /** Starts a SELECT; name the table with {@link #from(Class)}. */
    public static SQLite select() {
        return new SQLite();
    }

    /** The table of the SELECT. */
    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    /** Starts a DELETE from the model's table. */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table);
    }
}
