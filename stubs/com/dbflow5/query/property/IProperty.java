package com.dbflow5.query.property;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) column type, as the table
 * adapters list their columns.
 */
public interface IProperty {
}
