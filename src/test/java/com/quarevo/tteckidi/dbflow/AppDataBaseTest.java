/*
 * Exercises the app's DBFlow database under Robolectric. One test checks the table set of a fresh
 * database and that saving a model a second time updates the row with the same primary key. The
 * other builds a version-10 file by hand with plain SQLiteDatabase, opens it through FlowManager,
 * and checks that the upgrade added columns and tables while keeping the old row. Both tests read
 * results through names, which gathers the name column of any query, so queries on other columns
 * alias them as name.
 */
package com.quarevo.tteckidi.dbflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.SQLite;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's database as MainApplication opens it: the tables of a fresh install, rows saved and
 * found by their primary keys, and the upgrade of a version-10 database.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {
    /**
     * The same watch IMEI is used for every DeviceModel and DeviceSettingsModel row, so rows
     * differ only by u_id.
     */
    private static final String IMEI = "860000000000001";

    private final Application app = RuntimeEnvironment.getApplication();

    private static Set<String> names(DatabaseWrapper db, String sql, Object... args) {
        Set<String> names = new HashSet<>();
        FlowCursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            names.add(cursor.getStringOrDefault("name"));
        }
        cursor.close();
        return names;
    }

    /**
     * Builds an unsaved DeviceModel for the shared IMEI; u_id and name vary so the assertions can
     * tell rows apart.
     */
    private static DeviceModel device(String u_id, String name) {
        DeviceModel device = new DeviceModel();
        device.setImei(IMEI);
        device.setU_id(u_id);
        device.setName(name);
        return device;
    }

    @Test
    public void freshInstallCreatesTablesAndSavesRowsByPrimaryKey() {
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDataBase.class);
        // containsAll rather than equals, so tables beyond the listed ones do not fail the check.
        assertTrue(names(db, "SELECT name FROM sqlite_master WHERE type = ?", "table").containsAll(Arrays.asList((
                "AlbumModel AppMsgModel CallRecordModel DeviceInfoModel DeviceModel DeviceSettingsModel DeviceSysMsgModel"
                + " HealthDayModel HealthHourModel HealthModel HealthRecordModel ImageModel LocationModel PortraitModel"
                + " SmsModel StepModel TrackModel UserModel UserSettingsModel VerificationCodeModel WeChatMsgModel")
                .split(" "))));

        UserModel user = new UserModel();
        user.setU_id("1001");
        user.setToken("t1");
        user.save(db);
        user.setToken("t2");
        // Second save with the same u_id: a single remaining token, t2, shows the row was replaced
        // rather than a second one added.
        user.save(db);
        assertEquals(Collections.singleton("t2"), names(db, "SELECT token AS name FROM UserModel"));
        assertEquals("t2", SQLite.select().from(UserModel.class).where(UserModel_Table.u_id.eq("1001")).querySingle(db).getToken());

        // Two accounts holding the same watch keep a row each; saving again updates its own row.
        device("1001", "Tom").save(db);
        device("1002", "Amy").save(db);
        // Same IMEI and u_id 1001 as Tom, so this overwrites Tom's row while Amy's row under 1002
        // stays; hence the expected set Tom2 and Amy.
        device("1001", "Tom2").save(db);
        assertEquals(new HashSet<>(Arrays.asList("Tom2", "Amy")), names(db, "SELECT name FROM DeviceModel WHERE imei = ?", IMEI));
        assertEquals("Tom2", SQLite.select().from(DeviceModel.class)
                .where(DeviceModel_Table.imei.eq(IMEI), DeviceModel_Table.u_id.eq("1001")).querySingle(db).getName());
        // Deleting by u_id alone removes only account 1001's row of the shared watch.
        SQLite.delete(DeviceModel.class).where(DeviceModel_Table.u_id.eq("1001")).execute(db);
        assertEquals(Collections.singleton("Amy"), names(db, "SELECT name FROM DeviceModel"));

        DeviceSettingsModel settings = new DeviceSettingsModel();
        settings.setImei(IMEI);
        settings.setU_id(1001L);
        settings.setIp("127.0.0.1:1");
        settings.save(db);
        settings.setIp("127.0.0.1:2");
        settings.setSummerzone(1);
        settings.setIndex(5);
        settings.save(db);
        assertEquals(Collections.singleton("127.0.0.1:2"), names(db, "SELECT ip AS name FROM DeviceSettingsModel WHERE u_id = ?", 1001L));
        DeviceSettingsModel row = SQLite.select().from(DeviceSettingsModel.class).where(DeviceSettingsModel_Table.u_id.eq(1001L)).querySingle(db);
        assertEquals(1, row.getSummerzone());
        assertEquals(5, row.getIndex());
    }

    @Test
    public void upgradeFromVersion10AddsMissingColumnsAndKeepsRows() {
        String file = AppDataBase.NAME + ".db";
        // Removes any file left by an earlier test so the hand-built version-10 database is the
        // one opened.
        app.deleteDatabase(file);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(file), null);
        // The old schema holds only four of the settings columns, with the same composite key of
        // imei and u_id as the current model.
        old.execSQL("CREATE TABLE `DeviceSettingsModel`(`imei` TEXT, `u_id` INTEGER, `ip` TEXT, `zone` INTEGER,"
                + " PRIMARY KEY(`imei`, `u_id`))");
        old.execSQL("INSERT INTO `DeviceSettingsModel` VALUES (?, ?, ?, ?)", new Object[]{IMEI, 1001, "h:1", 80});
        // Marks the file as version 10, so opening it through DBFlow runs the upgrade from that
        // version.
        old.setVersion(10);
        old.close();

        // DBFlow is initialised on the application so the database is opened from the file built
        // above.
        FlowManager.init(app);
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDataBase.class);
        Set<String> columns = names(db, "PRAGMA table_info(`DeviceSettingsModel`)");
        // 27 columns after the upgrade: the four old ones plus those the upgrade adds.
        assertEquals(27, columns.size());
        assertTrue(columns.containsAll(Arrays.asList("timetable", "index", "summerzone")));
        DeviceSettingsModel row = SQLite.select().from(DeviceSettingsModel.class)
                .where(DeviceSettingsModel_Table.imei.eq(IMEI), DeviceSettingsModel_Table.u_id.eq(1001L)).querySingle(db);
        // Values written under version 10 survive the upgrade.
        assertEquals("h:1", row.getIp());
        assertEquals(80, row.getZone());
        row.setIndex(7);
        // Saving writes index, a column the upgrade added; only one row exists, so the unfiltered
        // select reads this row back.
        row.save(db);
        assertEquals(7, SQLite.select().from(DeviceSettingsModel.class).querySingle(db).getIndex());
        // A table the old version lacked is created on upgrade.
        assertTrue(names(db, "PRAGMA table_info(`UserModel`)").contains("selectImei"));
    }
}
