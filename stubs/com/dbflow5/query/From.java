/*
 * Builds SELECT or DELETE SQL for one model's table from ANDed conditions and runs it through the
 * wrapper.
 */
package com.dbflow5.query;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) SELECT or DELETE on one
 * model's table, with optional conditions (all ANDed; values bound as parameters).
 */
public class From<T> {

    private final Class<T> table;
    private final List<SQLOperator> conditions = new ArrayList<>();

    From(Class<T> table) {
        this.table = table;
    }

    /** Adds conditions; every condition must hold. */
    public From<T> where(SQLOperator... operators) {
        // Returns this same From, unlike the real library, where where() returns a separate Where
        // object.
        Collections.addAll(conditions, operators);
        return this;
    }

    /** The first matching row, or null. */
    public T querySingle(DatabaseWrapper wrapper) {
        List<T> rows = select(wrapper, " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs the DELETE. */
    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM " + adapter().getName() + where(args);
        wrapper.executeUpdateDelete(sql, args.toArray());
    }

    private List<T> select(DatabaseWrapper wrapper, String limit) {
        ModelAdapter<T> adapter = adapter();
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + adapter.getName() + where(args) + limit;
        List<T> rows = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(sql, args.toArray());
        try {
            while (cursor.moveToNext()) {
                rows.add(adapter.loadFromCursor(cursor, wrapper));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String where(List<Object> args) {
        if (conditions.isEmpty()) {
            return "";
        }
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        group.appendConditionToQuery(sql, args);
        return sql.toString();
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }
}
