/*
 * Maps DeviceModel objects to rows of `DeviceModel` for DBFlow, with imei and u_id together as the
 * key. The static properties serve query building, and ALL_COLUMN_PROPERTIES, the insert and
 * update column lists, the creation query and the bind methods all use the same seven-column
 * order, so slot n in every statement is the same field. loadFromCursor reads columns by name, so
 * it does not depend on that order. getPrimaryConditionClause and the WHERE parts of update and
 * delete match on both key columns.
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
 * Adapter for `DeviceModel`. The primary key is (imei, u_id), so two accounts holding the same
 * watch keep one row each. Column order: imei, u_id, d_id, name, ip, device_type, online.
 */
public final class DeviceModel_Table extends ModelAdapter<DeviceModel> {

  public static final Property<String> imei = new Property<>(DeviceModel.class, "imei");

  public static final Property<String> u_id = new Property<>(DeviceModel.class, "u_id");

  public static final Property<Integer> d_id = new Property<>(DeviceModel.class, "d_id");

  public static final Property<String> name = new Property<>(DeviceModel.class, "name");

  public static final Property<String> ip = new Property<>(DeviceModel.class, "ip");

  public static final Property<Integer> device_type = new Property<>(DeviceModel.class, "device_type");

  public static final Property<Integer> online = new Property<>(DeviceModel.class, "online");

  /**
   * The order here follows the table's column order; a new column has to be added in the same
   * place in this array, in both column lists and in the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imei, u_id, d_id, name, ip, device_type, online};

  @Override
  public final Property getProperty(String name) {
    final String propertyName = StringUtils.quoteIfNeeded(name);
    // The name is compared after quoteIfNeeded, so "ip" and "`ip`" both resolve; any name outside
    // these seven throws.
    switch (propertyName) {
      case "`imei`":  return imei;
      case "`u_id`":  return u_id;
      case "`d_id`":  return d_id;
      // The parameter `name` hides the static field, so the field is reached through the class
      // name; a bare `name` would return the String argument.
      case "`name`":  return DeviceModel_Table.name;
      case "`ip`":  return ip;
      case "`device_type`":  return device_type;
      case "`online`":  return online;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public DeviceModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceModel`(`imei`,`u_id`,`d_id`,`name`,`ip`,`device_type`,`online`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine slots: seven SET values, then imei and u_id for the WHERE.
    return "UPDATE `DeviceModel` SET `imei`=?,`u_id`=?,`d_id`=?,`name`=?,`ip`=?,`device_type`=?,`online`=? WHERE `imei`=? AND `u_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceModel` WHERE `imei`=? AND `u_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // With the composite key the same imei may appear once per u_id, and the same u_id once per
    // imei; only the pair must be unique.
    return "CREATE TABLE IF NOT EXISTS `DeviceModel`(`imei` TEXT, `u_id` TEXT, `d_id` INTEGER, `name` TEXT, `ip` TEXT, `device_type` INTEGER, `online` INTEGER, PRIMARY KEY(`imei`, `u_id`))";
  }

  @Override
  public final Class<DeviceModel> getTable() {
    return DeviceModel.class;
  }

  @Override
  public final String getName() {
    return "`DeviceModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  @Override
  public final DeviceModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    DeviceModel model = new DeviceModel();

    model.setImei(cursor.getStringOrDefault("imei"));
    model.setU_id(cursor.getStringOrDefault("u_id"));
    // getIntOrDefault gives 0 when a column is NULL or absent, so d_id, device_type and online
    // read as 0 for such a row.
    model.setD_id(cursor.getIntOrDefault("d_id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setIp(cursor.getStringOrDefault("ip"));
    model.setDevice_type(cursor.getIntOrDefault("device_type"));
    model.setOnline(cursor.getIntOrDefault("online"));
    return model;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DeviceModel model) {
    // Slots 1 to 7 follow the insert's column list; a null String binds SQL NULL.
    statement.bindStringOrNull(1, model.getImei());
    statement.bindStringOrNull(2, model.getU_id());
    // The int fields are widened to long by bindLong; ints are always bound, so an unset d_id,
    // device_type or online is stored as 0.
    statement.bindLong(3, model.getD_id());
    statement.bindStringOrNull(4, model.getName());
    statement.bindStringOrNull(5, model.getIp());
    statement.bindLong(6, model.getDevice_type());
    statement.bindLong(7, model.getOnline());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DeviceModel model) {
    // The SET part rewrites all seven columns, keys included, from the model's current values.
    statement.bindStringOrNull(1, model.getImei());
    statement.bindStringOrNull(2, model.getU_id());
    statement.bindLong(3, model.getD_id());
    statement.bindStringOrNull(4, model.getName());
    statement.bindStringOrNull(5, model.getIp());
    statement.bindLong(6, model.getDevice_type());
    statement.bindLong(7, model.getOnline());
    // The key values for the WHERE clause follow the SET values.
    statement.bindStringOrNull(8, model.getImei());
    // Slots 8 and 9 take the same key values as slots 1 and 2, so an update rewrites the row for
    // the model's own (imei, u_id) pair and never moves it to another key; a null key binds NULL
    // and matches no row.
    statement.bindStringOrNull(9, model.getU_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DeviceModel model) {
    // Both key columns must match, so a delete removes the row for one account only, not the watch
    // for every account.
    statement.bindStringOrNull(1, model.getImei());
    statement.bindStringOrNull(2, model.getU_id());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imei.eq(model.getImei()));
    // The two conditions are ANDed: imei alone could match rows of several accounts.
    clause.and(u_id.eq(model.getU_id()));
    return clause;
  }
}
