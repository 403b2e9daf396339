package com.dbflow5.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.migration.BaseMigration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) database definition: its
 * tables (model adapters), its migrations keyed by version, and the SQLite file
 * "{@link #getDatabaseName()}.db" that FlowManager opens.
 */
public abstract class DBFlowDatabase {

    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper writableDatabase;

    /** Adds a table to this database and registers it (and this database) with the holder. */
    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        modelAdapters.add(adapter);
        holder.putDatabaseForTable(adapter, this);
    }

    /**
     * Adds a migration under a version key. Several migrations under one key run in the order they
     * were added.
     */
    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    /** The file name without ".db". */
    public abstract String getDatabaseName();

    /** The database class callers name in FlowManager.getWritableDatabase(...). */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    /** The open, writable database; null before FlowManager.init. */
    public DatabaseWrapper getWritableDatabase() {
        return writableDatabase;
    }

    /** Opens (creating or upgrading) the file in the context's database directory. */
    void open(Context context) {
        String file = getDatabaseName() + ".db";
        helper = new SQLiteOpenHelper(context, file, null, getDatabaseVersion()) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(new DatabaseWrapper(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                // Tables added since the old version are created first (existing ones are left
                // as they are); the migrations then change the existing ones.
                createTables(wrapper);
                // A migration added under key N runs when upgrading to version N from an older
                // one: keys above oldVersion and up to newVersion run, in ascending order. So
                // from version 10 to 11 the migrations keyed 11 run, and those keyed 10 do not.
                for (List<BaseMigration> list
                        : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                    for (BaseMigration migration : list) {
                        migration.migrate(wrapper);
                    }
                }
            }
        };
        writableDatabase = new DatabaseWrapper(helper.getWritableDatabase());
    }

    void close() {
        if (helper != null) {
            helper.close();
        }
        writableDatabase = null;
    }

    private void createTables(DatabaseWrapper wrapper) {
        for (ModelAdapter<?> adapter : modelAdapters) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
    }
}
