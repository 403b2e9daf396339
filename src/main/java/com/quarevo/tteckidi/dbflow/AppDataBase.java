/*
 * Names the app's DBFlow database and holds the migration that brings an existing table up to its
 * adapter's current column list. AddMissingColumns reads which columns the table has now, parses
 * the adapter's CREATE TABLE text for the columns it should have, and adds each one that is
 * absent. The numbered Migration classes only pass a table class to it, so each one performs that
 * same check. The parse depends on the creation query format the table adapters use: backticked
 * names, definitions joined by ", " and a closing PRIMARY KEY clause.
 */
package com.quarevo.tteckidi.dbflow;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.migration.BaseMigration;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's database ("AppDataBase.db"). Its tables, migrations and version are registered by
 * com.dbflow5.config.AppDataBaseAppDataBase_Database.
 */
public abstract class AppDataBase extends DBFlowDatabase {

    public static final String NAME = "AppDataBase";

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    /**
     * Adds to a model's table every column of the model's creation query that the table lacks, so
     * a table made by an older version gains the columns added since. Existing rows are kept; the
     * new columns start as NULL.
     */
    public static class AddMissingColumns extends BaseMigration {

        /**
         * The model class whose adapter supplies both the table name and the column list.
         */
        private final Class<?> table;

        public AddMissingColumns(Class<?> table) {
            this.table = table;
        }

        @Override
        public void migrate(DatabaseWrapper database) {
            ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
            Set<String> present = new HashSet<>();
            String tableName = adapter.getName();
            FlowCursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            try {
                while (cursor.moveToNext()) {
                    present.add(cursor.getStringOrDefault("name"));
                }
            } finally {
                // Closing in finally frees the cursor even if reading a row throws, before any
                // ALTER runs.
                cursor.close();
            }
            // The creation query's parentheses hold "`a` TEXT, `b` INTEGER, ..., PRIMARY KEY(...)".
            String query = adapter.getCreationQuery();
            // For DeviceModel this leaves "`imei` TEXT, `u_id` TEXT, ..., `online` INTEGER,
            // PRIMARY KEY(`imei`, `u_id`)": the first '(' follows the table name and the last ')'
            // ends the column list.
            String columns = query.substring(query.indexOf('(') + 1, query.lastIndexOf(')'));
            // SQLite's ADD COLUMN cannot add a primary key, so the key clause is cut off and only
            // plain column definitions remain.
            int primaryKey = columns.indexOf(", PRIMARY KEY");
            if (primaryKey >= 0) {
                columns = columns.substring(0, primaryKey);
            }
            for (String column : columns.split(", ")) {
                // The name is the text between the first two backticks: "`online` INTEGER" gives
                // "online".
                String name = column.substring(1, column.indexOf('`', 1));
                // Columns already present are skipped, so running the migration again on an
                // up-to-date table changes nothing.
                if (!present.contains(name)) {
                    // The whole definition, type included, is reused, e.g. ALTER TABLE
                    // `DeviceModel` ADD COLUMN `online` INTEGER; SQLite appends it after the
                    // existing columns.
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
                }
            }
        }
    }

    /**
     * Adds nothing to AddMissingColumns; the migrations down to Migration13 are the same, each
     * checking the table it is given.
     */
    public static class Migration2 extends AddMissingColumns {
        public Migration2(Class<?> table) {
            super(table);
        }
    }

    public static class Migration4 extends AddMissingColumns {
        public Migration4(Class<?> table) {
            super(table);
        }
    }

    public static class Migration5 extends AddMissingColumns {
        public Migration5(Class<?> table) {
            super(table);
        }
    }

    public static class Migration6 extends AddMissingColumns {
        public Migration6(Class<?> table) {
            super(table);
        }
    }

    public static class Migration7 extends AddMissingColumns {
        public Migration7(Class<?> table) {
            super(table);
        }
    }

    public static class Migration8 extends AddMissingColumns {
        public Migration8(Class<?> table) {
            super(table);
        }
    }

    public static class Migration9 extends AddMissingColumns {
        public Migration9(Class<?> table) {
            super(table);
        }
    }

    public static class Migration10 extends AddMissingColumns {
        public Migration10(Class<?> table) {
            super(table);
        }
    }

    public static class Migration11 extends AddMissingColumns {
        public Migration11(Class<?> table) {
            super(table);
        }
    }

    public static class Migration12 extends AddMissingColumns {
        public Migration12(Class<?> table) {
            super(table);
        }
    }

    public static class Migration13 extends AddMissingColumns {
        public Migration13(Class<?> table) {
            super(table);
        }
    }
}
