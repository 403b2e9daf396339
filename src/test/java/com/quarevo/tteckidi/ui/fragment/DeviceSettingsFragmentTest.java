/*
 * Drives the device settings page of MainActivity under Robolectric against a TestBackend started
 * before each test, checking what its rows show, which requests reach the backend and what is
 * stored afterwards in DeviceSettingsModel. Each test signs in with the shared password, selects a
 * watch by name, then opens the page through the home screen's settings button. Rows are found by
 * their title text after forcing the RecyclerView to lay out every row. Results are awaited with
 * TestBackend.waitFor by polling the latest toast, the top fragment or the stored settings, and
 * last reads back the newest request on a path to check the values the page sent.
 */
package com.quarevo.tteckidi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.TestBackend;
import com.quarevo.tteckidi.bean.TimeZone;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;
import com.quarevo.tteckidi.utils.TimeUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Device settings of the selected watch and the pages it opens, against the stand-in backend.
 * parent@example.com has Tom (online, function type 6) and Amy (offline, type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsFragmentTest {
    /**
     * IMEIs of the seeded watches named Tom, Amy and Leo; Leo is signed in through the moved
     * account.
     */
    private static final String TOM = "860000000000001";
    private static final String AMY = "860000000000002";
    private static final String LEO = "860000000000003";
    private TestBackend backend;
    /**
     * A second backend started only by the moved-watch test; tearDown stops it only when it was
     * set.
     */
    private TestBackend other;
    /**
     * Set by open and used by top and waitToast, so those helpers need open to have run first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        if (other != null) {
            other.stop();
        }
    }

    @Test
    public void rowsShowStoredSettings() {
        // Amy's stored settings are filled in below before the page is opened, so the rows show
        // database values.
        signIn("parent@example.com", "Amy");
        DeviceSettingsModel stored = settings();
        stored.setDial_pad("1");
        // "0,1" is what the no-shutdown switch stores when turned on (see
        // switchPagesChangeTheirSetting), so the row shows open.
        stored.setOther("0,1");
        stored.setSummerzone(1);
        stored.setZone(52);
        // Stores the list index belonging to zone 52, the same value the page stores after the
        // zone is picked from the list.
        stored.setIndex(indexOf(52));
        stored.save(FlowManager.getWritableDatabase(AppDataBase.class));
        DeviceSettingsFragment page = open();
        assertEquals(page.getString(R.string.is_open), shown(page, R.string.dial_pad));
        assertEquals(page.getString(R.string.is_open), shown(page, R.string.no_shutdown));
        assertEquals(page.getString(R.string.yes), shown(page, R.string.baby_summer_zone));
        assertEquals("GMT+01:00 Paris", shown(page, R.string.baby_timezone));
    }

    @Test
    public void commandsAskThenSendAndToastTheResult() {
        signIn("parent@example.com", "Tom");
        DeviceSettingsFragment page = open();
        // -1 means no row carries the dial pad title for Tom.
        assertEquals(-1, position(page, R.string.dial_pad));
        // No language stored: the Turkish prompt.
        row(page, R.string.remote_shutdown).performClick();
        assertTrue(message().startsWith("Uzaktan kapatma"));
        // Clicks the positive button of the latest dialog, which sends the command.
        confirm();
        waitToast(R.string.send_success_prompt);
        // last returns the newest shutdown request, so this checks the command carried Tom's IMEI.
        assertEquals(TOM, last(backend, "/device/command/shutdown").get("imei"));

        SettingSPUtils.getInstance().putString("languages", "en");
        row(page, R.string.remote_shutdown).performClick();
        // With language en the prompt is two strings joined: the send prompt filled with the row
        // title, then the shutdown addition.
        assertEquals(page.getString(R.string.instruct_send_prompt, page.getString(R.string.remote_shutdown))
                + page.getString(R.string.instruct_send_prompt_shutdown), message());

        // The offline watch: code 1.
        select("Amy");
        // The same page is reused; only the app's selected watch changed, and the request below
        // shows the command went to Amy.
        row(page, R.string.remote_reboot).performClick();
        confirm();
        waitToast(R.string.send_error_prompt);
        assertEquals(AMY, last(backend, "/device/command/reboot").get("imei"));
        // Any other code: its own toast.
        MainApplication.getInstance().getUserModel().setToken("bad");
        // A token the backend does not know gets the token-invalid answer.
        row(page, R.string.remote_reboot).performClick();
        confirm();
        waitToast(R.string.token_invalid_prompt);
    }

    @Test
    public void commandToMovedWatchIsResentToItsNewServer() {
        // Started second, so the app's server settings still name backend and other only serves as
        // the move target.
        other = TestBackend.start();
        signIn("moved@example.com", "Leo");
        // From here backend answers Leo's requests with other's address as last_online_ip.
        backend.moveDevice(LEO, other);
        DeviceSettingsFragment page = open();
        row(page, R.string.remote_reboot).performClick();
        confirm();
        waitToast(R.string.send_success_prompt);
        // The command reaches both servers: first the original backend, then other, whose address
        // then becomes the stored ip of the watch.
        assertEquals(LEO, last(backend, "/device/command/reboot").get("imei"));
        assertEquals(LEO, last(other, "/device/command/reboot").get("imei"));
        assertEquals(other.address(), settings().getIp());
    }

    @Test
    public void summerTimeAndTimeZoneChangeTheWatchSetting() {
        signIn("parent@example.com", "Tom");
        DeviceSettingsFragment page = open();
        // Waits until the stored zone is 80, the value held for Tom once the page is open, so the
        // later checks start from a known state.
        TestBackend.waitFor(() -> settings().getZone() == 80);
        row(page, R.string.baby_summer_zone).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Checking item 1 of the summer time choice leads to summerzone 1, which the row shows as
        // yes.
        picker.getListView().setItemChecked(1, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> settings().getSummerzone() == 1);
        // Whole numbers in recorded requests come back as Long, hence 1L.
        assertEquals(1L, last(backend, "/device/timezone").get("summerzone"));
        assertEquals(page.getString(R.string.yes), shown(page, R.string.baby_summer_zone));

        row(page, R.string.baby_timezone).performClick();
        Fragment zones = top();
        assertTrue(zones instanceof SelectTimeZoneFragment);
        // The zone list marks the stored zone 80 with a visible check and leaves other rows, such
        // as 52, unmarked.
        assertEquals(View.VISIBLE, rowAt(zones, indexOf(80)).findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.GONE, rowAt(zones, indexOf(52)).findViewById(R.id.tv_check).getVisibility());
        rowAt(zones, indexOf(52)).performClick();
        // Tapping a zone sends it and returns to the settings page, which is awaited before
        // checking.
        TestBackend.waitFor(() -> top() == page);
        assertEquals(52L, last(backend, "/device/timezone").get("zone"));
        assertEquals(52, settings().getZone());
        // The stored index is the list index of zone 52, the same value rowsShowStoredSettings
        // stores by hand.
        assertEquals(indexOf(52), settings().getIndex());
        assertEquals("GMT+01:00 Paris", shown(page, R.string.baby_timezone));
    }

    @Test
    public void unsetZoneIsReplacedByThePhonesZone() {
        signIn("parent@example.com", "Tom");
        // The watch reports zone 100 (none set).
        CWRequestUtils.getInstance().setTimeZone(MainApplication.getInstance(), MainApplication.getInstance().getUserModel().getToken(),
                1, TOM, 100, 0, 0, new Handler(Looper.getMainLooper()));
        // Waits for that request to arrive so the page opens onto zone 100.
        TestBackend.waitFor(() -> last(backend, "/device/timezone") != null);
        open();
        // The page answers zone 100 with another timezone request; waits until the newest one
        // carries a different zone, then checks it is the phone's zone.
        TestBackend.waitFor(() -> !Long.valueOf(100).equals(last(backend, "/device/timezone").get("zone")));
        assertEquals((long) TimeUtils.getLocalTimeZoneValue(), last(backend, "/device/timezone").get("zone"));
    }

    @Test
    public void zoneFourAtIndexZeroIsTheFirstZone() {
        signIn("parent@example.com", "Tom");
        // Stores zone 4 for Tom; the page must then show the first entry of the zone list, Midway
        // Island.
        CWRequestUtils.getInstance().setTimeZone(MainApplication.getInstance(), MainApplication.getInstance().getUserModel().getToken(),
                1, TOM, 4, 0, 0, new Handler(Looper.getMainLooper()));
        TestBackend.waitFor(() -> last(backend, "/device/timezone") != null);
        DeviceSettingsFragment page = open();
        // Waits until zone 4 is stored locally before reading the row.
        TestBackend.waitFor(() -> settings().getZone() == 4);
        assertEquals("GMT-11:00 Midway Island", shown(page, R.string.baby_timezone));
    }

    @Test
    public void switchPagesChangeTheirSetting() {
        signIn("parent@example.com", "Amy");
        DeviceSettingsFragment page = open();
        row(page, R.string.dial_pad).performClick();
        // The switch page now sits on top in place of the settings page.
        SwitchButton dialPad = top().requireView().findViewById(R.id.switch_button);
        // Nothing is stored for Amy's dial pad yet, so the switch starts off.
        assertFalse(dialPad.isChecked());
        dialPad.performClick();
        TestBackend.waitFor(() -> top() == page);
        // Turning the switch on sends type "1", stores "1" and returns to the settings page.
        assertEquals("1", last(backend, "/device/dialpad").get("type"));
        assertEquals("1", settings().getDial_pad());
        assertEquals(page.getString(R.string.is_open), shown(page, R.string.dial_pad));

        // Back without switching leaves the row as stored: off while nothing is stored, then on.
        row(page, R.string.no_shutdown).performClick();
        assertTrue(top() instanceof CustomSwitchSubFragment);
        activity.onBackPressed();
        assertSame(page, top());
        assertEquals(page.getString(R.string.is_close), shown(page, R.string.no_shutdown));
        row(page, R.string.no_shutdown).performClick();
        ((SwitchButton) top().requireView().findViewById(R.id.switch_button)).performClick();
        TestBackend.waitFor(() -> top() == page);
        // Turning the no-shutdown switch on stores "0,1".
        assertEquals("0,1", settings().getOther());
        row(page, R.string.no_shutdown).performClick();
        assertTrue(top() instanceof CustomSwitchSubFragment);
        activity.onBackPressed();
        assertEquals(page.getString(R.string.is_open), shown(page, R.string.no_shutdown));

        // Refused: the switch goes back and the page stays.
        MainApplication.getInstance().getUserModel().setToken("bad");
        // The dial pad was stored as "1" above, so its switch opens checked.
        row(page, R.string.dial_pad).performClick();
        Fragment again = top();
        SwitchButton refused = again.requireView().findViewById(R.id.switch_button);
        assertTrue(refused.isChecked());
        refused.performClick();
        waitToast(R.string.token_invalid_prompt);
        // After the refusal the switch is back on, the same switch page stays on top and the
        // stored value is unchanged.
        assertTrue(refused.isChecked());
        assertSame(again, top());
        assertEquals("1", settings().getDial_pad());
    }

    /**
     * Every seeded account uses password pass1234; the watch is then chosen by its device name.
     */
    private void signIn(String email, String watch) {
        TestBackend.signIn(email, "pass1234");
        select(watch);
    }

    /**
     * Makes the named watch the app's selected device; a name with no match leaves the selection
     * as it was.
     */
    private static void select(String watch) {
        for (DeviceModel device : MainApplication.getInstance().getDeviceList()) {
            if (watch.equals(device.getName())) {
                MainApplication.getInstance().updateDeviceType(device);
            }
        }
    }

    /** Opens the settings page from the home screen. */
    private DeviceSettingsFragment open() {
        // A new MainActivity on each call, replacing activity, so top and waitToast then refer to
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnDeviceSettings).performClick();
        return (DeviceSettingsFragment) top();
    }

    /** The top page, once pending page changes have run. */
    private Fragment top() {
        // Runs queued fragment transactions first, so a page just pushed or popped is the one
        // returned.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The stored settings of the selected watch. */
    private static DeviceSettingsModel settings() {
        // A new fragment instance is used only to reach its lookup of the selected watch's stored
        // settings.
        return new DeviceSettingsFragment().getDeviceSettingsModel();
    }

    /**
     * Maps a zone value to its index in the app's time zone list; the first matching entry wins,
     * and -1 means none has that value.
     */
    private static int indexOf(int zoneValue) {
        for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
            if (tz.getValue() == zoneValue) {
                return tz.getIndex();
            }
        }
        return -1;
    }

    /** Lays the page's list out in full and returns the row at position. */
    private static View rowAt(Fragment page, int position) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // An exact 720 by 20000 pixel layout lets the RecyclerView bind every row, so
        // findViewHolderForAdapterPosition also finds rows far down the list.
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int position(DeviceSettingsFragment page, int titleId) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // Lays the list out for each position and compares that row's tv_title with the string;
        // rows without a title are skipped, and -1 means no row matched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = rowAt(page, i).findViewById(R.id.tv_title);
            if (title != null && page.getString(titleId).contentEquals(title.getText())) {
                return i;
            }
        }
        return -1;
    }

    private static View row(DeviceSettingsFragment page, int titleId) {
        return rowAt(page, position(page, titleId));
    }

    /** The content text shown in the row titled titleId. */
    private static String shown(DeviceSettingsFragment page, int titleId) {
        return ((TextView) row(page, titleId).findViewById(R.id.tv_content)).getText().toString();
    }

    private static String message() {
        // The latest dialog's message as text; String.valueOf turns a missing message into "null".
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void waitToast(int resId) {
        String text = activity.getString(resId);
        // Compares only the newest toast's text, polling until it matches.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest request the stand-in received on path, or null. */
    private static Map<String, Object> last(TestBackend server, String path) {
        // Keeps overwriting found while scanning in arrival order, so the newest match is
        // returned.
        Map<String, Object> found = null;
        for (Map<String, Object> request : server.requests()) {
            if (path.equals(request.get("path"))) {
                found = request;
            }
        }
        return found;
    }
}
