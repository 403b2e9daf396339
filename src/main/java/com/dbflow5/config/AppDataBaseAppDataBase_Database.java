/*
 * Registers each table adapter and schema migration of the app database with a DatabaseHolder, and
 * reports the database's fixed settings. The constructor does all the registration: every model
 * table adapter is built with this database as its owner and handed to the holder, then migrations
 * are recorded under the schema version they belong to. The overriding methods only return
 * constants: version 11, with foreign keys, backup and consistency checks switched off.
 */
package com.dbflow5.config;

import com.quarevo.tteckidi.dbflow.AlbumModel_Table;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.AppMsgModel_Table;
import com.quarevo.tteckidi.dbflow.CallRecordModel_Table;
import com.quarevo.tteckidi.dbflow.DeviceInfoModel_Table;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceModel_Table;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel_Table;
import com.quarevo.tteckidi.dbflow.DeviceSysMsgModel_Table;
import com.quarevo.tteckidi.dbflow.HealthDayModel_Table;
import com.quarevo.tteckidi.dbflow.HealthHourModel_Table;
import com.quarevo.tteckidi.dbflow.HealthModel;
import com.quarevo.tteckidi.dbflow.HealthModel_Table;
import com.quarevo.tteckidi.dbflow.HealthRecordModel_Table;
import com.quarevo.tteckidi.dbflow.ImageModel_Table;
import com.quarevo.tteckidi.dbflow.LocationModel;
import com.quarevo.tteckidi.dbflow.LocationModel_Table;
import com.quarevo.tteckidi.dbflow.PortraitModel_Table;
import com.quarevo.tteckidi.dbflow.SmsModel_Table;
import com.quarevo.tteckidi.dbflow.StepModel;
import com.quarevo.tteckidi.dbflow.StepModel_Table;
import com.quarevo.tteckidi.dbflow.TrackModel_Table;
import com.quarevo.tteckidi.dbflow.UserModel_Table;
import com.quarevo.tteckidi.dbflow.UserSettingsModel_Table;
import com.quarevo.tteckidi.dbflow.VerificationCodeModel_Table;
import com.wechat.dbflow.WeChatMsgModel_Table;

/**
 * Backing database class for {@link AppDataBase}: registers the model adapters and
 * migrations with the given {@link DatabaseHolder}.
 */
public final class AppDataBaseAppDataBase_Database extends AppDataBase {
  /**
   * Each adapter receives this database in its constructor, so the table is tied to this instance
   * as well as being registered with the holder.
   */
  public AppDataBaseAppDataBase_Database(DatabaseHolder databaseHolder) {
    addModelAdapter(new AlbumModel_Table(this), databaseHolder);
    addModelAdapter(new AppMsgModel_Table(this), databaseHolder);
    addModelAdapter(new CallRecordModel_Table(this), databaseHolder);
    addModelAdapter(new DeviceInfoModel_Table(this), databaseHolder);
    addModelAdapter(new DeviceModel_Table(this), databaseHolder);
    addModelAdapter(new DeviceSettingsModel_Table(this), databaseHolder);
    addModelAdapter(new DeviceSysMsgModel_Table(this), databaseHolder);
    addModelAdapter(new HealthDayModel_Table(this), databaseHolder);
    addModelAdapter(new HealthHourModel_Table(this), databaseHolder);
    addModelAdapter(new HealthModel_Table(this), databaseHolder);
    addModelAdapter(new HealthRecordModel_Table(this), databaseHolder);
    addModelAdapter(new ImageModel_Table(this), databaseHolder);
    addModelAdapter(new LocationModel_Table(this), databaseHolder);
    addModelAdapter(new PortraitModel_Table(this), databaseHolder);
    addModelAdapter(new SmsModel_Table(this), databaseHolder);
    addModelAdapter(new StepModel_Table(this), databaseHolder);
    addModelAdapter(new TrackModel_Table(this), databaseHolder);
    addModelAdapter(new UserModel_Table(this), databaseHolder);
    addModelAdapter(new UserSettingsModel_Table(this), databaseHolder);
    addModelAdapter(new VerificationCodeModel_Table(this), databaseHolder);
    addModelAdapter(new WeChatMsgModel_Table(this), databaseHolder);

    // The first argument, not the number in the class name, sets the version a migration belongs
    // to: Migration13 is filed under 11, and versions 9 and 8 each carry two migrations. The
    // highest key, 11, equals what getDatabaseVersion returns, so a migration for a new schema
    // goes with raising that value.
    addMigration(11, new AppDataBase.Migration13(DeviceSettingsModel.class));
    addMigration(10, new AppDataBase.Migration12(DeviceSettingsModel.class));
    addMigration(9, new AppDataBase.Migration10(DeviceSettingsModel.class));
    // A second migration on version 9, this one for StepModel, registered after the
    // DeviceSettingsModel migration at the same version.
    addMigration(9, new AppDataBase.Migration11(StepModel.class));
    addMigration(8, new AppDataBase.Migration8(DeviceModel.class));
    addMigration(8, new AppDataBase.Migration9(HealthModel.class));
    addMigration(7, new AppDataBase.Migration7(HealthModel.class));
    addMigration(6, new AppDataBase.Migration6(DeviceSettingsModel.class));
    addMigration(5, new AppDataBase.Migration5(HealthModel.class));
    addMigration(4, new AppDataBase.Migration4(HealthModel.class));
    // The lowest key is 2, and no migration is registered for versions 1 or 3.
    addMigration(2, new AppDataBase.Migration2(LocationModel.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Links this class back to the AppDataBase declaration it serves.
    return AppDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Constant false, so foreign key support stays off for this database.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Current schema version, equal to the highest migration key registered above.
    return 11;
  }
}
