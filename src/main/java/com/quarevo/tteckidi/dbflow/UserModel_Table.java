/*
 * Maps UserModel objects to a table of five TEXT columns keyed by u_id. Each column has a static
 * String property for typed queries, and getProperty resolves a column name to one of them. The
 * insert, update and delete strings pair with bind methods that fill placeholders in column order,
 * and loadFromCursor reads each column back by name.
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
 * Adapter for `UserModel`, keyed by u_id. The column order u_id, token, selectImei, email, name
 * is shared by ALL_COLUMN_PROPERTIES, the queries and the bind methods.
 */
public final class UserModel_Table extends ModelAdapter<UserModel> {

  public static final Property<String> u_id = new Property<>(UserModel.class, "u_id");

  public static final Property<String> token = new Property<>(UserModel.class, "token");

  public static final Property<String> selectImei = new Property<>(UserModel.class, "selectImei");

  public static final Property<String> email = new Property<>(UserModel.class, "email");

  public static final Property<String> name = new Property<>(UserModel.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{u_id, token, selectImei, email, name};

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass names with or without backticks; a name outside the five
    // columns throws.
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`u_id`":  return u_id;
      case "`token`":  return token;
      case "`selectImei`":  return selectImei;
      case "`email`":  return email;
      // The parameter name hides the static field here, so the class prefix is needed to return
      // the property rather than the String argument.
      case "`name`":  return UserModel_Table.name;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public UserModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserModel`(`u_id`,`token`,`selectImei`,`email`,`name`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserModel` SET `u_id`=?,`token`=?,`selectImei`=?,`email`=?,`name`=? WHERE `u_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserModel` WHERE `u_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // All five columns are TEXT; IF NOT EXISTS keeps an existing table as it is, its columns
    // included.
    return "CREATE TABLE IF NOT EXISTS `UserModel`(`u_id` TEXT, `token` TEXT, `selectImei` TEXT, `email` TEXT, `name` TEXT, PRIMARY KEY(`u_id`))";
  }

  @Override
  public final Class<UserModel> getTable() {
    return UserModel.class;
  }

  @Override
  public final String getName() {
    return "`UserModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  @Override
  public final UserModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    UserModel model = new UserModel();

    // Each column is read by name, so its position in the cursor doesn't matter; a NULL value
    // comes back as the cursor's default.
    model.setU_id(cursor.getStringOrDefault("u_id"));
    model.setToken(cursor.getStringOrDefault("token"));
    model.setSelectImei(cursor.getStringOrDefault("selectImei"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setName(cursor.getStringOrDefault("name"));
    return model;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      UserModel model) {
    // bindStringOrNull binds SQL NULL for a null getter result, so a missing field is stored as
    // NULL instead of throwing.
    statement.bindStringOrNull(1, model.getU_id());
    statement.bindStringOrNull(2, model.getToken());
    statement.bindStringOrNull(3, model.getSelectImei());
    statement.bindStringOrNull(4, model.getEmail());
    statement.bindStringOrNull(5, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      UserModel model) {
    // Placeholders 1 to 5 follow the insert order, and the sixth, the WHERE key, reuses getU_id().
    // A user with u_id "u1" is therefore matched as u1 and written back as u1: the key cannot
    // change through an update.
    statement.bindStringOrNull(1, model.getU_id());
    statement.bindStringOrNull(2, model.getToken());
    statement.bindStringOrNull(3, model.getSelectImei());
    statement.bindStringOrNull(4, model.getEmail());
    statement.bindStringOrNull(5, model.getName());
    // The key values for the WHERE clause follow the SET values.
    statement.bindStringOrNull(6, model.getU_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      UserModel model) {
    statement.bindStringOrNull(1, model.getU_id());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The row is identified by u_id alone; token, email and the other columns play no part in
    // matching.
    clause.and(u_id.eq(model.getU_id()));
    return clause;
  }
}
