package com.dbflow5.query;

import java.util.List;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) condition: writes its SQL
 * with "?" placeholders and adds the values that fill them, in order.
 */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
