/*
 * Maps DeviceSettingsModel objects to and from rows of the DeviceSettingsModel SQLite table, whose
 * key is the pair of imei and u_id. The static Property fields name each column for building
 * queries, and ALL_COLUMN_PROPERTIES lists them in the same order as the insert statement's
 * columns. Writes bind a model's getters by position into the insert, update or delete SQL. Reads
 * build a fresh model from a cursor by column name. The SQL strings, the bind positions and the
 * column list must change together, because nothing here checks that they agree.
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
 * Adapter for this one table; it declares no instance fields of its own, so nothing it holds
 * belongs to a particular row.
 */
public final class DeviceSettingsModel_Table extends ModelAdapter<DeviceSettingsModel> {

  /**
   * Column handles used to build typed conditions, as imei.eq(value) does in
   * getPrimaryConditionClause. Each type argument matches the Java type the column is read and
   * bound as.
   */
  public static final Property<String> imei = new Property<>(DeviceSettingsModel.class, "imei");

  /**
   * Read with getLongOrDefault and written with bindLong, so it is stored as a 64-bit INTEGER and
   * forms the second half of the key.
   */
  public static final Property<Long> u_id = new Property<>(DeviceSettingsModel.class, "u_id");

  public static final Property<String> ip = new Property<>(DeviceSettingsModel.class, "ip");

  public static final Property<String> locationMode = new Property<>(DeviceSettingsModel.class, "locationMode");

  public static final Property<String> wifi = new Property<>(DeviceSettingsModel.class, "wifi");

  /**
   * This column and zone, summerzone and index are the int columns. They are read with
   * getIntOrDefault and written with bindLong, which widens the int to long.
   */
  public static final Property<Integer> wifiType = new Property<>(DeviceSettingsModel.class, "wifiType");

  public static final Property<String> disabledInClass = new Property<>(DeviceSettingsModel.class, "disabledInClass");

  public static final Property<String> automaticAnswer = new Property<>(DeviceSettingsModel.class, "automaticAnswer");

  public static final Property<String> other = new Property<>(DeviceSettingsModel.class, "other");

  public static final Property<String> loss = new Property<>(DeviceSettingsModel.class, "loss");

  public static final Property<String> dial_pad = new Property<>(DeviceSettingsModel.class, "dial_pad");

  public static final Property<String> alarm_clock = new Property<>(DeviceSettingsModel.class, "alarm_clock");

  public static final Property<String> step = new Property<>(DeviceSettingsModel.class, "step");

  public static final Property<String> devicestep = new Property<>(DeviceSettingsModel.class, "devicestep");

  public static final Property<String> wifiStatus = new Property<>(DeviceSettingsModel.class, "wifiStatus");

  public static final Property<String> webTraffic = new Property<>(DeviceSettingsModel.class, "webTraffic");

  public static final Property<String> phonebook = new Property<>(DeviceSettingsModel.class, "phonebook");

  public static final Property<String> wificorrect = new Property<>(DeviceSettingsModel.class, "wificorrect");

  public static final Property<Integer> zone = new Property<>(DeviceSettingsModel.class, "zone");

  public static final Property<Integer> summerzone = new Property<>(DeviceSettingsModel.class, "summerzone");

  public static final Property<Integer> index = new Property<>(DeviceSettingsModel.class, "index");

  public static final Property<String> body_temperature = new Property<>(DeviceSettingsModel.class, "body_temperature");

  public static final Property<String> device_upload_time = new Property<>(DeviceSettingsModel.class, "device_upload_time");

  public static final Property<String> sys_time = new Property<>(DeviceSettingsModel.class, "sys_time");

  public static final Property<String> timetable_time = new Property<>(DeviceSettingsModel.class, "timetable_time");

  public static final Property<String> timetable_course = new Property<>(DeviceSettingsModel.class, "timetable_course");

  public static final Property<String> timetable = new Property<>(DeviceSettingsModel.class, "timetable");

  /**
   * The order follows the insert column list: 27 entries for 27 placeholders.
   * getAllColumnProperties returns this same array instance rather than a copy, so a write into it
   * is seen by every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imei, u_id, ip, locationMode, wifi, wifiType, disabledInClass, automaticAnswer, other, loss, dial_pad, alarm_clock, step, devicestep, wifiStatus, webTraffic, phonebook, wificorrect, zone, summerzone, index, body_temperature, device_upload_time, sys_time, timetable_time, timetable_course, timetable};

  /**
   * Quotes the name before the switch because every case label is backtick-quoted, so "imei" and
   * "`imei`" both return the imei property. Matching is an exact string comparison. A name not
   * listed here, such as a column of another table, throws IllegalArgumentException rather than
   * returning null.
   */
  @Override
  public final Property getProperty(String name) {
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`imei`":  return imei;
      case "`u_id`":  return u_id;
      case "`ip`":  return ip;
      case "`locationMode`":  return locationMode;
      case "`wifi`":  return wifi;
      case "`wifiType`":  return wifiType;
      case "`disabledInClass`":  return disabledInClass;
      case "`automaticAnswer`":  return automaticAnswer;
      case "`other`":  return other;
      case "`loss`":  return loss;
      case "`dial_pad`":  return dial_pad;
      case "`alarm_clock`":  return alarm_clock;
      case "`step`":  return step;
      case "`devicestep`":  return devicestep;
      case "`wifiStatus`":  return wifiStatus;
      case "`webTraffic`":  return webTraffic;
      case "`phonebook`":  return phonebook;
      case "`wificorrect`":  return wificorrect;
      case "`zone`":  return zone;
      case "`summerzone`":  return summerzone;
      case "`index`":  return index;
      case "`body_temperature`":  return body_temperature;
      case "`device_upload_time`":  return device_upload_time;
      case "`sys_time`":  return sys_time;
      case "`timetable_time`":  return timetable_time;
      case "`timetable_course`":  return timetable_course;
      case "`timetable`":  return timetable;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Passes the database to ModelAdapter, which ties this adapter to that database.
   */
  public DeviceSettingsModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * A plain INSERT with no conflict clause. Inserting a model whose imei and u_id pair already
   * exists therefore fails on the primary key instead of replacing the row. bindToInsertStatement
   * fills placeholders 1 to 27 in this column order.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceSettingsModel`(`imei`,`u_id`,`ip`,`locationMode`,`wifi`,`wifiType`,`disabledInClass`,`automaticAnswer`,`other`,`loss`,`dial_pad`,`alarm_clock`,`step`,`devicestep`,`wifiStatus`,`webTraffic`,`phonebook`,`wificorrect`,`zone`,`summerzone`,`index`,`body_temperature`,`device_upload_time`,`sys_time`,`timetable_time`,`timetable_course`,`timetable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Sets all 27 columns, key columns included, then finds the row by imei and u_id in placeholders
   * 28 and 29. The same model supplies both the SET and the WHERE values. So if a model's key is
   * changed and then updated, the statement targets the row with the new key, not the row the
   * model was loaded from.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceSettingsModel` SET `imei`=?,`u_id`=?,`ip`=?,`locationMode`=?,`wifi`=?,`wifiType`=?,`disabledInClass`=?,`automaticAnswer`=?,`other`=?,`loss`=?,`dial_pad`=?,`alarm_clock`=?,`step`=?,`devicestep`=?,`wifiStatus`=?,`webTraffic`=?,`phonebook`=?,`wificorrect`=?,`zone`=?,`summerzone`=?,`index`=?,`body_temperature`=?,`device_upload_time`=?,`sys_time`=?,`timetable_time`=?,`timetable_course`=?,`timetable`=? WHERE `imei`=? AND `u_id`=?";
  }

  /**
   * Removes at most one row, since imei and u_id together are the primary key.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceSettingsModel` WHERE `imei`=? AND `u_id`=?";
  }

  /**
   * The primary key is composite, so there is one row per pair of imei and u_id. The same imei may
   * appear once for each u_id. IF NOT EXISTS leaves an existing table untouched, so columns added
   * here reach an existing table only through a migration. `index` is an SQLite keyword, and the backtick
   * quoting is what lets it serve as a column name.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DeviceSettingsModel`(`imei` TEXT, `u_id` INTEGER, `ip` TEXT, `locationMode` TEXT, `wifi` TEXT, `wifiType` INTEGER, `disabledInClass` TEXT, `automaticAnswer` TEXT, `other` TEXT, `loss` TEXT, `dial_pad` TEXT, `alarm_clock` TEXT, `step` TEXT, `devicestep` TEXT, `wifiStatus` TEXT, `webTraffic` TEXT, `phonebook` TEXT, `wificorrect` TEXT, `zone` INTEGER, `summerzone` INTEGER, `index` INTEGER, `body_temperature` TEXT, `device_upload_time` TEXT, `sys_time` TEXT, `timetable_time` TEXT, `timetable_course` TEXT, `timetable` TEXT, PRIMARY KEY(`imei`, `u_id`))";
  }

  @Override
  public final Class<DeviceSettingsModel> getTable() {
    return DeviceSettingsModel.class;
  }

  /**
   * The name is returned already backtick-quoted, the same form the SQL strings use.
   */
  @Override
  public final String getName() {
    return "`DeviceSettingsModel`";
  }

  /**
   * Marks this adapter as backing a table rather than another kind of database object.
   */
  public final ObjectType getType() {
    return ObjectType.Table;
  }

  /**
   * Builds a new model for the cursor's current row by looking up each column by name, so the
   * cursor's column order does not matter.
   */
  @Override
  public final DeviceSettingsModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    DeviceSettingsModel model = new DeviceSettingsModel();

    model.setImei(cursor.getStringOrDefault("imei"));
    model.setU_id(cursor.getLongOrDefault("u_id"));
    model.setIp(cursor.getStringOrDefault("ip"));
    model.setLocationMode(cursor.getStringOrDefault("locationMode"));
    model.setWifi(cursor.getStringOrDefault("wifi"));
    model.setWifiType(cursor.getIntOrDefault("wifiType"));
    model.setDisabledInClass(cursor.getStringOrDefault("disabledInClass"));
    model.setAutomaticAnswer(cursor.getStringOrDefault("automaticAnswer"));
    model.setOther(cursor.getStringOrDefault("other"));
    model.setLoss(cursor.getStringOrDefault("loss"));
    model.setDial_pad(cursor.getStringOrDefault("dial_pad"));
    model.setAlarm_clock(cursor.getStringOrDefault("alarm_clock"));
    model.setStep(cursor.getStringOrDefault("step"));
    model.setDevicestep(cursor.getStringOrDefault("devicestep"));
    model.setWifiStatus(cursor.getStringOrDefault("wifiStatus"));
    model.setWebTraffic(cursor.getStringOrDefault("webTraffic"));
    model.setPhonebook(cursor.getStringOrDefault("phonebook"));
    model.setWificorrect(cursor.getStringOrDefault("wificorrect"));
    model.setZone(cursor.getIntOrDefault("zone"));
    // summerzone and index are assigned as fields rather than through setters, so
    // DeviceSettingsModel must keep those two fields visible to this package.
    model.summerzone = cursor.getIntOrDefault("summerzone");
    model.index = cursor.getIntOrDefault("index");
    model.setBody_temperature(cursor.getStringOrDefault("body_temperature"));
    model.setDevice_upload_time(cursor.getStringOrDefault("device_upload_time"));
    model.setSys_time(cursor.getStringOrDefault("sys_time"));
    model.setTimetable_time(cursor.getStringOrDefault("timetable_time"));
    model.setTimetable_course(cursor.getStringOrDefault("timetable_course"));
    model.setTimetable(cursor.getStringOrDefault("timetable"));
    return model;
  }

  /**
   * Positions must line up with the column list of getInsertStatementQuery: 1 is imei, 2 is u_id,
   * and so on up to 27 for timetable. bindStringOrNull writes SQL NULL for a null string. bindLong
   * takes a primitive, so the numeric columns are never bound as NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DeviceSettingsModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getU_id());
    statement.bindStringOrNull(3, model.getIp());
    statement.bindStringOrNull(4, model.getLocationMode());
    statement.bindStringOrNull(5, model.getWifi());
    statement.bindLong(6, model.getWifiType());
    statement.bindStringOrNull(7, model.getDisabledInClass());
    statement.bindStringOrNull(8, model.getAutomaticAnswer());
    statement.bindStringOrNull(9, model.getOther());
    statement.bindStringOrNull(10, model.getLoss());
    statement.bindStringOrNull(11, model.getDial_pad());
    statement.bindStringOrNull(12, model.getAlarm_clock());
    statement.bindStringOrNull(13, model.getStep());
    statement.bindStringOrNull(14, model.getDevicestep());
    statement.bindStringOrNull(15, model.getWifiStatus());
    statement.bindStringOrNull(16, model.getWebTraffic());
    statement.bindStringOrNull(17, model.getPhonebook());
    statement.bindStringOrNull(18, model.getWificorrect());
    statement.bindLong(19, model.getZone());
    statement.bindLong(20, model.summerzone);
    statement.bindLong(21, model.index);
    statement.bindStringOrNull(22, model.getBody_temperature());
    statement.bindStringOrNull(23, model.getDevice_upload_time());
    statement.bindStringOrNull(24, model.getSys_time());
    statement.bindStringOrNull(25, model.getTimetable_time());
    statement.bindStringOrNull(26, model.getTimetable_course());
    statement.bindStringOrNull(27, model.getTimetable());
  }

  /**
   * Repeats the 27 insert bindings for the SET list, then binds the key a second time for the
   * WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DeviceSettingsModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getU_id());
    statement.bindStringOrNull(3, model.getIp());
    statement.bindStringOrNull(4, model.getLocationMode());
    statement.bindStringOrNull(5, model.getWifi());
    statement.bindLong(6, model.getWifiType());
    statement.bindStringOrNull(7, model.getDisabledInClass());
    statement.bindStringOrNull(8, model.getAutomaticAnswer());
    statement.bindStringOrNull(9, model.getOther());
    statement.bindStringOrNull(10, model.getLoss());
    statement.bindStringOrNull(11, model.getDial_pad());
    statement.bindStringOrNull(12, model.getAlarm_clock());
    statement.bindStringOrNull(13, model.getStep());
    statement.bindStringOrNull(14, model.getDevicestep());
    statement.bindStringOrNull(15, model.getWifiStatus());
    statement.bindStringOrNull(16, model.getWebTraffic());
    statement.bindStringOrNull(17, model.getPhonebook());
    statement.bindStringOrNull(18, model.getWificorrect());
    statement.bindLong(19, model.getZone());
    statement.bindLong(20, model.summerzone);
    statement.bindLong(21, model.index);
    statement.bindStringOrNull(22, model.getBody_temperature());
    statement.bindStringOrNull(23, model.getDevice_upload_time());
    statement.bindStringOrNull(24, model.getSys_time());
    statement.bindStringOrNull(25, model.getTimetable_time());
    statement.bindStringOrNull(26, model.getTimetable_course());
    statement.bindStringOrNull(27, model.getTimetable());
    // Binds the key for the WHERE clause. A null imei is bound as NULL, and `imei`=NULL is never
    // true in SQL, so a row stored with a null imei cannot be reached by this update or by the
    // delete.
    statement.bindStringOrNull(28, model.getImei());
    statement.bindLong(29, model.getU_id());
  }

  /**
   * Binds only the two key columns, in the order of the delete statement's WHERE clause. For
   * example, imei "A" and u_id 5 delete the row where imei is "A" and u_id is 5.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DeviceSettingsModel model) {
    statement.bindStringOrNull(1, model.getImei());
    statement.bindLong(2, model.getU_id());
  }

  /**
   * Joins the two key conditions with AND. This is the same key the update and delete statements
   * match on, so the clause picks out the single row that matches the model's key.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceSettingsModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imei.eq(model.getImei()));
    clause.and(u_id.eq(model.getU_id()));
    return clause;
  }
}
