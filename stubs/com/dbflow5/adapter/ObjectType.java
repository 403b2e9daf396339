package com.dbflow5.adapter;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) kind of a model adapter. The
 * project only has tables.
 */
public enum ObjectType {
    Table
}
