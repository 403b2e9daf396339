/*
 * Handles UserSettingsModel rows in a table holding one INTEGER column, id, which is its primary
 * key. The static id property and ALL_COLUMN_PROPERTIES describe it for typed queries. The insert,
 * update and delete strings each match the placeholder order of a bind method, and loadFromCursor
 * maps a row back to a model.
 */
package com.quarevo.tteckidi.dbflow;

import com.dbflow5.StringUtils;
import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.adapter.ObjectType;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

/**
 * Adapter for `UserSettingsModel`: its key column `id` alone.
 */
public final class UserSettingsModel_Table extends ModelAdapter<UserSettingsModel> {

  public static final Property<Long> id = new Property<>(UserSettingsModel.class, "id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id};

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so either id or `id` returns the id property; every other name
    // raises IllegalArgumentException.
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`id`":  return id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public UserSettingsModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserSettingsModel`(`id`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserSettingsModel` SET `id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserSettingsModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means a table that is already there is neither recreated nor altered.
    return "CREATE TABLE IF NOT EXISTS `UserSettingsModel`(`id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final Class<UserSettingsModel> getTable() {
    return UserSettingsModel.class;
  }

  @Override
  public final String getName() {
    return "`UserSettingsModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  @Override
  public final UserSettingsModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    UserSettingsModel model = new UserSettingsModel();

    // Fetched by column name; a NULL id gives the cursor's default rather than an exception.
    model.setId(cursor.getLongOrDefault("id"));
    return model;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      UserSettingsModel model) {
    // id is a primitive long and cannot be null: an unset model binds 0, and inserting an id the
    // table already holds fails its PRIMARY KEY.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      UserSettingsModel model) {
    // SET and WHERE share one getId(), so the update locates the row by id and stores the same id
    // back, never a different key.
    statement.bindLong(1, model.getId());
    // The key values for the WHERE clause follow the SET values.
    statement.bindLong(2, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      UserSettingsModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserSettingsModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single condition, id = model id, which names at most one row because id is the primary
    // key.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
