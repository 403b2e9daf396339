/*
 * Checks MainApplication under Robolectric, which builds a fresh application for each test. The
 * tests cover startup state (zone list, database, language, font), how updateDeviceType stores the
 * device's model and type and posts events, and how PNG paths are joined. The test class
 * subscribes itself to EventBus so onEvent collects the what of each PostMessage.
 */
package com.quarevo.tteckidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.query.SQLite;
import com.quarevo.tteckidi.bean.PostMessage;
import com.quarevo.tteckidi.bean.TimeZone;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.dbflow.UserModel_Table;
import com.quarevo.tteckidi.utils.SettingSPUtils;

import io.rong.imkit.utils.language.LangUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PostMessage message) {
        events.add(message.getWhat());
    }

    private static DeviceModel device(String imei, int type) {
        DeviceModel device = new DeviceModel();
        device.setImei(imei);
        device.setDevice_type(type);
        return device;
    }

    /** The phone is set to Italian: with no stored language its code goes to setLanguage (→ tr). */
    @Test
    @Config(qualifiers = "it")
    public void startLoadsZonesOpensDatabaseAndAppliesLanguageAndFont() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.getInstance());

        List<TimeZone> zones = app.getTimeZoneList();
        assertEquals("GMT-11:00", zones.get(0).getText());
        // Values count quarter hours from UTC-12:00: GMT-11:00 is 4 quarters above it, and the
        // last value 96 is UTC+12:00.
        assertEquals(4, zones.get(0).getValue());
        assertEquals(96, zones.get(zones.size() - 1).getValue());
        boolean utc = false;
        // Each zone's index equals its list position, timeZoneMap holds the same object under it,
        // values rise strictly, and one entry must be GMT+00:00 at 48.
        for (int i = 0; i < zones.size(); i++) {
            assertEquals(i, zones.get(i).getIndex());
            assertSame(zones.get(i), app.timeZoneMap.get(i));
            if (i > 0) {
                assertTrue(zones.get(i).getValue() > zones.get(i - 1).getValue());
            }
            utc |= zones.get(i).getValue() == 48 && "GMT+00:00".equals(zones.get(i).getText());
        }
        assertTrue(utc);

        // A save and read-back shows the app database was opened at startup.
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDataBase.class);
        UserModel user = new UserModel();
        user.setU_id("7");
        user.save(db);
        assertEquals("7", SQLite.select().from(UserModel.class).where(UserModel_Table.u_id.eq("7")).querySingle(db).getU_id());

        assertEquals(new Locale("tr"), app.getResources().getConfiguration().getLocales().get(0));
        assertEquals(new Locale("tr"), LangUtils.getAppLanguageLocal(app).toLocale());

        // The shadow records the asset the typeface came from, showing the default font was
        // replaced; SANS_SERIF must be the same object.
        assertEquals("fonts/arial.ttf", shadowOf(Typeface.DEFAULT).getFontDescription().getFamilyName());
        assertSame(Typeface.DEFAULT, Typeface.SANS_SERIF);
    }

    @Test
    public void updateDeviceTypeStoresFunctionTypeAndPostsOnlyOnChange() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SettingSPUtils settings = SettingSPUtils.getInstance();
        // raw type, stored function type, whether PostMessage(111) follows (stored type starts at 0)
        int[][] cases = {{24, 6, 1}, {24, 6, 0}, {7, 2, 1}, {25, 2, 0}, {99, 0, 1}, {99, 0, 0}, {92, 3, 1}};
        // 24 maps to 6, a change, so one event; 24 again, none; 7 gives 2, event; 25 also gives 2,
        // so none though the raw model changed; 99 gives 0, event; 92 gives 3, event.
        EventBus.getDefault().register(this);
        try {
            for (int[] c : cases) {
                events.clear();
                app.updateDeviceType(device("860000000000001", c[0]));
                assertEquals(c[0], settings.getInt("device_model", -1));
                assertEquals(c[1], settings.getInt("device_type", -1));
                assertEquals(c[2] == 1 ? Collections.singletonList(111) : Collections.emptyList(), events);
            }
            events.clear();
            // A null device clears the model but leaves the stored type at 3 and posts nothing.
            app.updateDeviceType(null);
            assertNull(app.getDeviceModel());
            assertEquals(3, settings.getInt("device_type", -1));
            assertTrue(events.isEmpty());
        } finally {
            // In finally so a failing case does not leave this instance subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pngPathsJoinModelImeiAndName() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // With no device set the name comes back alone; with one, the path is dir + imei + "/" +
        // name + ".png".
        assertEquals("bg", app.buildDevicePngPath("a/", "bg"));
        app.updateDeviceType(device("860000000000001", 24));
        assertEquals("a/860000000000001/bg.png", app.buildDevicePngPath("a/", "bg"));
        assertEquals("", app.buildDevicePngPath("a/", ""));
        assertEquals("a/9/bg.png", app.buildPngPath("a/", "9", "bg"));
        assertNull(app.buildPngPath("a/", "9", null));
    }
}
