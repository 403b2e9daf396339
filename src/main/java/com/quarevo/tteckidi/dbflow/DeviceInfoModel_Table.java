/*
 * Maps DeviceInfoModel rows, keyed by a text imei, to and from SQLite for DBFlow. The static
 * `imei` property serves query building, each SQL string has a bind method filling its `?` slots
 * in order, loadFromCursor rebuilds a model and getPrimaryConditionClause yields the key match.
 * Unlike the integer-keyed adapters, the key here is a String that may be null, so binding goes
 * through bindStringOrNull and a missing value becomes SQL NULL.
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
 * Adapter for `DeviceInfoModel`: its key column `imei` alone.
 */
public final class DeviceInfoModel_Table extends ModelAdapter<DeviceInfoModel> {

  public static final Property<String> imei = new Property<>(DeviceInfoModel.class, "imei");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imei};

  @Override
  public final Property getProperty(String name) {
    // Both "imei" and "`imei`" resolve, since the name is compared in its backtick-quoted form;
    // anything else throws.
    final String propertyName = StringUtils.quoteIfNeeded(name);
    switch (propertyName) {
      case "`imei`":  return imei;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public DeviceInfoModel_Table(DBFlowDatabase database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceInfoModel`(`imei`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceInfoModel` SET `imei`=? WHERE `imei`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceInfoModel` WHERE `imei`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is TEXT, so SQLite does not hand out values as it does for an INTEGER key: every row
    // needs its imei set by the app.
    return "CREATE TABLE IF NOT EXISTS `DeviceInfoModel`(`imei` TEXT, PRIMARY KEY(`imei`))";
  }

  @Override
  public final Class<DeviceInfoModel> getTable() {
    return DeviceInfoModel.class;
  }

  @Override
  public final String getName() {
    return "`DeviceInfoModel`";
  }

  public final ObjectType getType() {
    return ObjectType.Table;
  }

  @Override
  public final DeviceInfoModel loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper) {
    DeviceInfoModel model = new DeviceInfoModel();

    // getStringOrDefault gives null when the column is NULL or absent.
    model.setImei(cursor.getStringOrDefault("imei"));
    return model;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DeviceInfoModel model) {
    // A null imei is bound as SQL NULL rather than failing.
    statement.bindStringOrNull(1, model.getImei());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DeviceInfoModel model) {
    // SET and WHERE both take the same imei, so an update never renames the key. With a null imei
    // the WHERE is `imei`=NULL, which matches no row in SQL, so such a model is neither updated
    // nor deleted.
    statement.bindStringOrNull(1, model.getImei());
    // The key values for the WHERE clause follow the SET values.
    statement.bindStringOrNull(2, model.getImei());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DeviceInfoModel model) {
    // The delete matches on the key only, e.g. `imei`='123' removes that one row.
    statement.bindStringOrNull(1, model.getImei());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceInfoModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // One condition on imei; a null imei gives a condition that matches no stored row.
    clause.and(imei.eq(model.getImei()));
    return clause;
  }
}
