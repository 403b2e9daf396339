package com.dbflow5.query;

import java.util.List;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) single condition
 * "`column` = ?", its value bound as a parameter.
 */
public class Operator implements SQLOperator {

    private final String column;
    private final Object value;

    /** column is already backtick-quoted. */
    public Operator(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column).append(" = ?");
        args.add(value);
    }
}
