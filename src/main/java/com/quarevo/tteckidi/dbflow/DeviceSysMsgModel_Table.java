/*
 * Maps DeviceSysMsgModel objects to rows of the DeviceSysMsgModel SQLite table, keyed by the pair
 * of imei and id. Static Property fields name the columns for queries, and the SQL strings fix the
 * column order. The bind methods fill placeholders from the model's getters in that order.
 * loadFromCursor works the other way, reading each column by name into a new model. A column
 * change means editing the column list, every SQL string and the matching bind positions together.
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

public final class DeviceSysMsgModel_Table extends ModelAdapter<DeviceSysMsgModel> {

  public static final Property<String> imei = new Property<>(DeviceSysMsgModel.class, "imei");

  /**
   * id is a plain INTEGER column inside a composite key, not an automatically assigned row id, so
   * callers supply it. Two messages for the same imei that both leave id at 0 collide on insert.
   */
  public static final Property<Long> id = new Property<>(DeviceSysMsgModel.class, "id");

  public static final Property<Integer> type = new Property<>(DeviceSysMsgModel.class, "type");

  public static final Property<Long> createtime = new Property<>(DeviceSysMsgModel.class, "createtime");

  public static final Property<Integer> msg_type = new Property<>(DeviceSysMsgModel.class, "msg_type");

  public static final Property<String> msg = new Property<>(DeviceSysMsgModel.class, "msg");

  public static final Property<String> time = new Property<>(DeviceSysMsgModel.class, "time");

  public static final Property<String> introduction = new Property<>(DeviceSysMsgModel.class, "introduction");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imei, id, type, createtime, msg_type, msg, time, introduction};

  /**
   * Accepts the name with or without backticks, since the labels are quoted. Any name other than
   * these eight columns throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`imei`":  return imei;
      case "`id`":  return id;
      case "`type`":  return type;
      case "`createtime`":  return createtime;
      case "`msg_type`":  return msg_type;
      case "`msg`":  return msg;
      case "`time`":  return time;
      case "`introduction`":  return introduction;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public DeviceSysMsgModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Eight placeholders in column order. It is a plain INSERT, so a repeated imei and id pair fails
   * on the primary key.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceSysMsgModel`(`imei`,`id`,`type`,`createtime`,`msg_type`,`msg`,`time`,`introduction`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Placeholders 1 to 8 set every column, and 9 and 10 select the row by imei and id, all taken
   * from the same model.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceSysMsgModel` SET `imei`=?,`id`=?,`type`=?,`createtime`=?,`msg_type`=?,`msg`=?,`time`=?,`introduction`=? WHERE `imei`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceSysMsgModel` WHERE `imei`=? AND `id`=?";
  }

  /**
   * createtime is INTEGER while time is TEXT, matching the long and String fields they are bound
   * from.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DeviceSysMsgModel`(`imei` TEXT, `id` INTEGER, `type` INTEGER, `createtime` INTEGER, `msg_type` INTEGER, `msg` TEXT, `time` TEXT, `introduction` TEXT, PRIMARY KEY(`imei`, `id`))";
  }

  @Override
  public final Class<DeviceSysMsgModel> getTable() {
    return DeviceSysMsgModel.class;
  }

  @Override
  public final String getName() {
    return "`DeviceSysMsgModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  /**
   * Builds a new model from the current row, looking each column up by name, so the cursor's
   * column order does not matter.
   */
  @Override
  public final DeviceSysMsgModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    DeviceSysMsgModel model = new DeviceSysMsgModel();

    model.setImei(cursor.getStringOrDefault("imei"));
    model.setId(cursor.getLongOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setCreatetime(cursor.getLongOrDefault("createtime"));
    model.setMsg_type(cursor.getIntOrDefault("msg_type"));
    model.setMsg(cursor.getStringOrDefault("msg"));
    model.setTime(cursor.getStringOrDefault("time"));
    model.setIntroduction(cursor.getStringOrDefault("introduction"));
    return model;
  }

  /**
   * Bind positions follow the insert column list, from imei at 1 and id at 2 to introduction at 8.
   * type and msg_type are ints that bindLong widens to long.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DeviceSysMsgModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getId());
    statement.bindLong(3, model.getType());
    statement.bindLong(4, model.getCreatetime());
    statement.bindLong(5, model.getMsg_type());
    statement.bindStringOrNull(6, model.getMsg());
    statement.bindStringOrNull(7, model.getTime());
    statement.bindStringOrNull(8, model.getIntroduction());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DeviceSysMsgModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getId());
    statement.bindLong(3, model.getType());
    statement.bindLong(4, model.getCreatetime());
    statement.bindLong(5, model.getMsg_type());
    statement.bindStringOrNull(6, model.getMsg());
    statement.bindStringOrNull(7, model.getTime());
    statement.bindStringOrNull(8, model.getIntroduction());
    // Binds the key for the WHERE clause. With a null imei the comparison `imei`=NULL is never
    // true, so no row is updated.
    statement.bindStringOrNull(9, model.getImei());
    statement.bindLong(10, model.getId());
  }

  /**
   * Binds only the key, so the delete removes at most one row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DeviceSysMsgModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getId());
  }

  /**
   * Joins the imei and id conditions with AND, the same key that the update and delete statements
   * match on.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceSysMsgModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imei.eq(model.getImei()));
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
