package com.dbflow5.config;

import android.content.Context;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.database.DatabaseWrapper;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) entry point: init loads the
 * project's com.dbflow5.config.GeneratedDatabaseHolder and opens every database it defines.
 */
public final class FlowManager {

    private static final String HOLDER_CLASS = "com.dbflow5.config.GeneratedDatabaseHolder";

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Opens the databases in the context's database directory. Calling it again (for example
     * with a new Application) closes the databases opened before and starts over.
     */
    public static synchronized void init(Context context) {
        if (holder != null) {
            for (DBFlowDatabase database : holder.getDatabases()) {
                database.close();
            }
            holder = null;
        }
        DatabaseHolder newHolder;
        try {
            newHolder = (DatabaseHolder) Class.forName(HOLDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER_CLASS, e);
        }
        // Set before opening, so migrations run during the upgrade can look up adapters.
        holder = newHolder;
        for (DBFlowDatabase database : newHolder.getDatabases()) {
            database.open(context.getApplicationContext());
        }
    }

    /** The writable database of the given database class (e.g. AppDataBase.class). */
    public static synchronized DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return holder().getDatabase(databaseClass).getWritableDatabase();
    }

    /** The table adapter of a model class. */
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return holder().getModelAdapter(table);
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init has not run");
        }
        return holder;
    }
}
