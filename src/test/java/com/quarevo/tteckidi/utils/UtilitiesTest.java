/*
 * Checks the small helpers in utils directly: language switching, chat time formatting,
 * notifications, runtime permissions, phone number prefixes and time zone values. Each test calls
 * a helper on Robolectric's application or a built Activity. It then reads the result from the
 * resources configuration, a shadow or the return value.
 */
package com.quarevo.tteckidi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.LocaleList;
import android.provider.Settings;

import io.rong.imkit.utils.language.LangUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void languageUtilsAppliesEnglishAndWrapsContexts() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageUtils.setLanguage(app, "en");
        // setLanguage changes the application's own configuration: its first locale becomes plain
        // en.
        assertEquals(new Locale("en"), app.getResources().getConfiguration().getLocales().get(0));
        // English alone saves the kit's US locale
        assertEquals(Locale.US, LangUtils.getAppLanguageLocal(app).toLocale());

        Context german = LanguageUtils.wrapContext(app, "de");
        // wrapContext returns a context whose locale list holds only the given language.
        assertEquals(new LocaleList(new Locale("de")), german.getResources().getConfiguration().getLocales());
        // no language: the phone's (en_US) language code
        Context phone = LanguageUtils.wrapContext(app, "");
        assertEquals(new LocaleList(new Locale("en")), phone.getResources().getConfiguration().getLocales());
    }

    @Test
    public void rongDateUtilsFormatsByDayCategory() {
        Application app = RuntimeEnvironment.getApplication();
        // An unusable pattern ('q' is not a SimpleDateFormat letter), an empty pattern and time 0
        // each give an empty string rather than an exception.
        assertEquals("", MyRongDateUtils.formatDate(app, new Date(), "yyyy-qq"));
        assertEquals("", MyRongDateUtils.formatDate(app, new Date(), ""));
        assertEquals("", MyRongDateUtils.formatSmartTime(0, app));

        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 5);
        // A time today is category 6 and is printed as the time alone, 09:05.
        assertEquals(6, MyRongDateUtils.getDateCategory(app, day.getTime()));
        assertEquals("09:05", MyRongDateUtils.formatSmartTime(day.getTimeInMillis(), app));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(15, MyRongDateUtils.getDateCategory(app, day.getTime()));
        // The expected text uses the same pattern on the same date, so the check holds on any day
        // it runs.
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(day.getTime()) + " 09:05",
                MyRongDateUtils.formatSmartTime(day.getTimeInMillis(), app));
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Two days back is 2014 and is printed with the year; tomorrow (-2 then +3 days) also
        // gives 2014, so only today and yesterday get the short forms.
        assertEquals(2014, MyRongDateUtils.getDateCategory(app, day.getTime()));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 09:05",
                MyRongDateUtils.formatSmartTime(day.getTimeInMillis(), app));
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(2014, MyRongDateUtils.getDateCategory(app, day.getTime()));
    }

    @Test
    public void notificationUtilsPostsAndOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // From Android 13 on, posting needs the declared permission.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id passed is the one the notification is posted under, read back with
        // getNotification(7); the second argument becomes the title.
        NotificationUtils.showNotification(app, "Tom", "Low battery", null, 7, 0);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Tom", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("channel_device_message", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("channel_device_message").getImportance());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // From an Activity the helper opens the app's notification settings and names the package
        // in EXTRA_APP_PACKAGE.
        NotificationUtils.openNotificationSettings(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // the application context cannot start it without a new task: the app details page instead
        NotificationUtils.openNotificationSettings(app);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), intent.getData());
    }

    @Test
    public void permissionUtilsListsDeniedAndReadsResults() {
        Application app = RuntimeEnvironment.getApplication();
        // Only RECORD_AUDIO is granted, so of the two asked, CAMERA alone is denied.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), PermissionUtils.getDeniedPermissions(app,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
        final boolean[] granted = {false};
        PermissionUtils.requestPermissions(app, new String[]{Manifest.permission.RECORD_AUDIO}, 1,
                () -> granted[0] = true);
        // Every asked permission is already granted, so the callback has run by the time
        // requestPermissions returns.
        assertTrue(granted[0]);

        // Only the first result decides: an empty array gives false, GRANTED first gives true even
        // when a later one is denied, and DENIED first gives false.
        assertFalse(PermissionUtils.isPermissionGranted(new int[0]));
        assertTrue(PermissionUtils.isPermissionGranted(
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertFalse(PermissionUtils.isPermissionGranted(
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void phoneNumbersLoseTheirPrefix() {
        // null gives the fixed text error_number. Spaces are removed and a 0049, +49, 0 or 86
        // prefix is cut, so 0049 151 2345678 becomes 1512345678, while a lone 0 stays 0.
        assertEquals("error_number", PhoneNumberUtils.normalizePhoneNumber(null));
        assertEquals("1512345678", PhoneNumberUtils.normalizePhoneNumber("0049 151 2345678"));
        assertEquals("1512345678", PhoneNumberUtils.normalizePhoneNumber("01512345678"));
        assertEquals("1512345678", PhoneNumberUtils.normalizePhoneNumber("+49 1512345678"));
        assertEquals("13912345678", PhoneNumberUtils.normalizePhoneNumber("8613912345678"));
        assertEquals("0", PhoneNumberUtils.normalizePhoneNumber("0"));
    }

    @Test
    public void localTimeZoneValueCountsQuarterHoursFromMinusTwelve() {
        // The default zone is JVM-wide, so it is saved and restored in finally even when an
        // assertion fails.
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
            // Value = (UTC offset in hours + 12) × 4: Kolkata at +5:30 gives (5.5 + 12) × 4 = 70,
            // and Marquesas at -9:30 gives (-9.5 + 12) × 4 = 10, so half-hour zones need
            // quarter-hour steps.
            assertEquals(70, TimeUtils.getLocalTimeZoneValue());
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Pacific/Marquesas"));
            assertEquals(10, TimeUtils.getLocalTimeZoneValue());
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }
}
