package com.dbflow5.query.property;

import com.dbflow5.StringUtils;
import com.dbflow5.query.Operator;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) typed column of a table.
 */
public class Property<T> implements IProperty {

    private final String column;

    /** table is the model the column belongs to; queries name their table themselves. */
    public Property(Class<?> table, String columnName) {
        this.column = StringUtils.quoteIfNeeded(columnName);
    }

    /** The condition "`column` = ?" with value bound (strings as text, numbers as numbers). */
    public Operator eq(T value) {
        return new Operator(column, value);
    }
}
