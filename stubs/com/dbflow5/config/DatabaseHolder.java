package com.dbflow5.config;

import com.dbflow5.adapter.ModelAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) registry: database class to
 * database, model class to table adapter. The project's GeneratedDatabaseHolder fills it by
 * creating its databases.
 */
public class DatabaseHolder {

    private final Map<Class<?>, DBFlowDatabase> databases = new LinkedHashMap<>();
    private final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    void putDatabaseForTable(ModelAdapter<?> adapter, DBFlowDatabase database) {
        adapters.put(adapter.getTable(), adapter);
        databases.put(database.getAssociatedDatabaseClassFile(), database);
    }

    DBFlowDatabase getDatabase(Class<?> databaseClass) {
        DBFlowDatabase database = databases.get(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table registered for " + table);
        }
        return adapter;
    }

    Collection<DBFlowDatabase> getDatabases() {
        return databases.values();
    }
}
