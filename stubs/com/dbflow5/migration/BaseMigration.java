package com.dbflow5.migration;

import com.dbflow5.database.DatabaseWrapper;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) schema migration: one step
 * that DBFlowDatabase runs, inside the upgrade transaction, when the database is upgraded to the
 * version the migration was added under.
 */
public abstract class BaseMigration {

    public abstract void migrate(DatabaseWrapper database);
}
