package com.dbflow5.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) group of conditions joined
 * with AND, written in parentheses.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    /** A new, empty group. */
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /** Adds a condition, ANDed with the ones before it. */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        sql.append(')');
    }
}
