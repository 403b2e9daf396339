/*
 * Maps HealthModel to the `HealthModel` SQLite table. The static properties name its seven
 * columns, the SQL strings fix their order, and the bind methods fill each statement's ? slots in
 * that same order from the model's getters. loadFromCursor rebuilds a model from a row by column
 * name. Each query string is paired with its bind method, so adding a column means changing the
 * creation SQL, ALL_COLUMN_PROPERTIES, getProperty, the insert and update strings, and every bind
 * and load method together.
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
 * Adapter for `HealthModel`, keyed by imei. Column order: imei, open_status, time, max_heart,
 * min_heart, high_status, low_status.
 */
public final class HealthModel_Table extends ModelAdapter<HealthModel> {

  public static final Property<String> imei = new Property<>(HealthModel.class, "imei");

  public static final Property<Integer> open_status = new Property<>(HealthModel.class, "open_status");

  public static final Property<Integer> time = new Property<>(HealthModel.class, "time");

  public static final Property<Integer> max_heart = new Property<>(HealthModel.class, "max_heart");

  public static final Property<Integer> min_heart = new Property<>(HealthModel.class, "min_heart");

  public static final Property<Integer> high_status = new Property<>(HealthModel.class, "high_status");

  public static final Property<Integer> low_status = new Property<>(HealthModel.class, "low_status");

  /**
   * Listed in the same order as the INSERT columns, positions 1 to 7.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imei, open_status, time, max_heart, min_heart, high_status, low_status};

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "time" and "`time`" find the same property;
   * any other name, including a column of another table, throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`imei`":  return imei;
      case "`open_status`":  return open_status;
      case "`time`":  return time;
      case "`max_heart`":  return max_heart;
      case "`min_heart`":  return min_heart;
      case "`high_status`":  return high_status;
      case "`low_status`":  return low_status;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public HealthModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven placeholders that bindToInsertStatement fills by index, so an index off by one would
    // write a value into the neighbouring column.
    return "INSERT INTO `HealthModel`(`imei`,`open_status`,`time`,`max_heart`,`min_heart`,`high_status`,`low_status`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // imei appears in both SET and WHERE, and both take the model's imei, so an update can never
    // move a row to a new key: it runs SET imei='A' ... WHERE imei='A'. Changing the key takes a
    // delete and then an insert.
    return "UPDATE `HealthModel` SET `imei`=?,`open_status`=?,`time`=?,`max_heart`=?,`min_heart`=?,`high_status`=?,`low_status`=? WHERE `imei`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `HealthModel` WHERE `imei`=?";
  }

  /**
   * IF NOT EXISTS leaves an already created table untouched, so a column added here reaches an
   * existing database only through a migration.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `HealthModel`(`imei` TEXT, `open_status` INTEGER, `time` INTEGER, `max_heart` INTEGER, `min_heart` INTEGER, `high_status` INTEGER, `low_status` INTEGER, PRIMARY KEY(`imei`))";
  }

  @Override
  public final Class<HealthModel> getTable() {
    return HealthModel.class;
  }

  @Override
  public final String getName() {
    return "`HealthModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  /**
   * Each value is read by column name, so the query may return the columns in any order; a NULL or
   * absent column falls back to the cursor's default instead of throwing.
   */
  @Override
  public final HealthModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    HealthModel model = new HealthModel();

    model.setImei(cursor.getStringOrDefault("imei"));
    model.setOpen_status(cursor.getIntOrDefault("open_status"));
    model.setTime(cursor.getIntOrDefault("time"));
    model.setMax_heart(cursor.getIntOrDefault("max_heart"));
    model.setMin_heart(cursor.getIntOrDefault("min_heart"));
    model.setHigh_status(cursor.getIntOrDefault("high_status"));
    model.setLow_status(cursor.getIntOrDefault("low_status"));
    return model;
  }

  /**
   * The int fields are bound with bindLong, which widens them without loss; a null imei is bound
   * as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      HealthModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getOpen_status());
    statement.bindLong(3, model.getTime());
    statement.bindLong(4, model.getMax_heart());
    statement.bindLong(5, model.getMin_heart());
    statement.bindLong(6, model.getHigh_status());
    statement.bindLong(7, model.getLow_status());
  }

  /**
   * The seven SET values take slots 1 to 7 and the key takes slot 8. With a null imei the WHERE
   * becomes imei = NULL, which matches no row in SQL, so nothing is updated.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      HealthModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getOpen_status());
    statement.bindLong(3, model.getTime());
    statement.bindLong(4, model.getMax_heart());
    statement.bindLong(5, model.getMin_heart());
    statement.bindLong(6, model.getHigh_status());
    statement.bindLong(7, model.getLow_status());
    // The key values for the WHERE clause follow the SET values.
    statement.bindStringOrNull(8, model.getImei());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      HealthModel model) {
    statement.bindStringOrNull(1, model.getImei());
  }

  /**
   * Builds the single condition imei = the model's imei, which the adapter uses to find this
   * model's row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(HealthModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imei.eq(model.getImei()));
    return clause;
  }
}
