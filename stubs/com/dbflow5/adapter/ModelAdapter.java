package com.dbflow5.adapter;

import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) table adapter. Each
 * {@code <Model>_Table} class supplies its table's SQL and binds a model to it; this base saves
 * with those statements. Values always go in as bound parameters.
 */
public abstract class ModelAdapter<T> {

    /**
     * The database is the one the adapter belongs to; DBFlowDatabase.addModelAdapter records the
     * pairing.
     */
    public ModelAdapter(DBFlowDatabase database) {
    }

    public abstract Property getProperty(String name);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getInsertStatementQuery();

    /** UPDATE of every column, keyed by the primary key in its WHERE clause. */
    public abstract String getUpdateStatementQuery();

    /** DELETE keyed by the primary key. */
    public abstract String getDeleteStatementQuery();

    /** CREATE TABLE IF NOT EXISTS with every column, as the model has them now. */
    public abstract String getCreationQuery();

    public abstract Class<T> getTable();

    /** The table name, backtick-quoted. */
    public abstract String getName();

    public abstract T loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /**
     * Updates the row with the model's primary key; inserts the model when no row changed.
     */
    public void save(T model, DatabaseWrapper wrapper) {
        DatabaseStatement update = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(update, model);
            if (update.executeUpdateDelete() > 0) {
                return;
            }
        } finally {
            update.close();
        }
        DatabaseStatement insert = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(insert, model);
            insert.executeInsert();
        } finally {
            insert.close();
        }
    }
}
