/*
 * Drives the heart rate, sedentary reminder and watch binding pages through Robolectric against a
 * TestBackend started fresh for each test. Each test checks three things: the widgets on the page,
 * the rows DBUtils keeps, and the requests the backend recorded. The open helpers build
 * MainActivity or BindDeviceActivity and keep it in activity, and every view lookup goes through
 * the fragment in android.R.id.content, so a page must be open before view, text or click is
 * called. These pages reject a second tap inside one second, so the tests sleep or idle for 1100
 * ms between taps.
 */
package com.quarevo.tteckidi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.TestBackend;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.ui.activity.BindDeviceActivity;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.utils.DBUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The heart rate, sedentary reminder and watch binding pages against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchPagesTest {
    /**
     * IMEIs looked up in the parent account's device list; AMY's watch is the one whose setting
     * writes come back with code 4.
     */
    private static final String TOM = "860000000000001";
    private static final String AMY = "860000000000002";
    /**
     * Robolectric's application, used here for string resources and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;
    /**
     * Set by openHeartRate, openFromMain or the bind test; top() reads its fragment manager, so it
     * is null until one of these has run.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // A new backend per test, so recorded requests and stored settings do not carry over
        // between tests; tearDown stops it again.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The page is checked twice: right after opening, before the answer is handled, and again once
     * waitFor sees the warning switch on. Picking list item 1 sends the whole setting with time 20
     * and the other values as loaded. Reopening the picker shows item 1 checked, so the dialog
     * starts from the stored interval.
     */
    @Test
    public void heartRateShowsAndStoresTheBackendsSettingAndSendsThePickedInterval() throws Exception {
        openHeartRate(TOM);
        // Login stored an empty row for the watch: nothing is on until the backend answers.
        assertFalse(this.<SwitchButton>view(R.id.sbContinue).isChecked());
        assertEquals(View.GONE, view(R.id.clTestTime).getVisibility());
        TestBackend.waitFor(() -> this.<SwitchButton>view(R.id.sbWarn).isChecked());
        assertTrue(this.<SwitchButton>view(R.id.sbContinue).isChecked());
        assertEquals(View.VISIBLE, view(R.id.clTestTime).getVisibility());
        assertEquals("10 minutes", text(R.id.tvTime));
        assertEquals(10, DBUtils.getHealthModel(TOM).getTime());
        assertEquals(1, DBUtils.getHealthModel(TOM).getHigh_status());

        // picker() sleeps past the click guard before it taps the interval row, so this first tap
        // is accepted.
        AlertDialog picker = picker();
        picker.getListView().setItemChecked(1, true);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "20 minutes".equals(text(R.id.tvTime)));
        assertEquals(app.getString(R.string.send_success_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals("[1, 20, 120, 60, 1, 1]", heart(last("/device/heart/set")));
        assertEquals(20, DBUtils.getHealthModel(TOM).getTime());
        // This second picker() call again waits 1.1 s, which lets the tap through the guard after
        // the earlier one.
        assertEquals(1, picker().getListView().getCheckedItemPosition());
    }

    /**
     * AMY's watch: three taps within one second give one request, and code 4 still stores the row.
     * Continuous monitoring off hides the interval row, and a tap without a network is refused
     * before anything is sent.
     */
    @Test
    public void heartRateSwitchesSendTheWholeSettingAtMostOnceASecond() throws Exception {
        openHeartRate(AMY);
        SwitchButton cont = view(R.id.sbContinue);
        SwitchButton warn = view(R.id.sbWarn);
        TestBackend.waitFor(warn::isChecked);
        // This tap is the only one of the burst that is sent: high_status goes to 0 while
        // continuous monitoring stays on.
        warn.performClick();
        // The other switch within 1 s is refused; the same switch within 1 s is dropped.
        cont.performClick();
        assertEquals(app.getString(R.string.request_too_busy_prompt), ShadowToast.getTextOfLatestToast());
        // The toast count is taken before the repeated tap; the same count afterwards proves that
        // tap was dropped silently, not refused with another toast.
        int toasts = ShadowToast.shownToastCount();
        warn.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The offline watch answers 4: the row is stored all the same.
        TestBackend.waitFor(() -> app.getString(R.string.wait_online_update_prompt).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, requests("/device/heart/set").size());
        assertEquals("[1, 10, 120, 60, 0, 0]", heart(last("/device/heart/set")));
        assertEquals(0, DBUtils.getHealthModel(AMY).getHigh_status());
        assertTrue(cont.isChecked());

        // Continuous monitoring off hides the interval row.
        Thread.sleep(1100);
        cont.performClick();
        TestBackend.waitFor(() -> view(R.id.clTestTime).getVisibility() == View.GONE);
        assertEquals("[0, 10, 120, 60, 0, 0]", heart(last("/device/heart/set")));
        assertEquals(0, DBUtils.getHealthModel(AMY).getOpen_status());

        Thread.sleep(1100);
        // With no active network the page refuses before sending: the toast is already there right
        // after the click, and the request count stays at 2.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        warn.performClick();
        assertEquals(app.getString(R.string.no_network_prompt), ShadowToast.getTextOfLatestToast());
        idle();
        // Two requests in all: the first warning tap and the tap that turned continuous monitoring
        // off.
        assertEquals(2, requests("/device/heart/set").size());
    }

    /**
     * The list shows the two stored periods, and the first row reads 09:00-11:30. The switch text
     * flips from is_close to is_open on the page. Saving sends open 1 with both periods joined by
     * a comma, and cancel removes the page, so top() returns null.
     */
    @Test
    public void sedentaryShowsTheStoredPeriodsAndSavesTheSwitch() {
        TestBackend.signIn("parent@example.com", "pass1234");
        openFromMain(R.id.btnSedentary);
        RecyclerView list = view(R.id.recyclerview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView has no child views to read.
        layOut(list);
        assertEquals("09:00-11:30", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(app.getString(R.string.is_close), text(R.id.switchBtn));
        click(R.id.switchBtn);
        assertEquals(app.getString(R.string.is_open), text(R.id.switchBtn));
        click(R.id.saveBtn);
        TestBackend.waitFor(() -> app.getString(R.string.send_success_prompt).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = last("/device/sedentary/set");
        // Compared with 1L, not 1: assertEquals compares objects, and an Integer 1 is not equal to
        // a Long, so the recorded number must be a Long.
        assertEquals(1L, sent.get("open"));
        assertEquals("09:00-11:30,14:00-17:00", sent.get("periods"));
        click(R.id.cancelBtn);
        assertNull(top());
    }

    /**
     * An account without watches is sent to BindDeviceActivity. The name can come from the list or
     * from the free-text option, which refuses '#'. Binding then opens MainActivity with the new
     * watch selected.
     */
    @Test
    public void newAccountBindsAWatchNamedOnSelectName() {
        TestBackend.signIn("nowatch@example.com", "pass1234");
        // nextStarted takes this start off the recorded list, so the later check sees the
        // MainActivity start and not this one.
        assertEquals(BindDeviceActivity.class.getName(), nextStarted());
        activity = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        idle();
        ((EditText) view(R.id.etImei)).setText("860000000000009");
        click(R.id.clName);
        tapName(app.getString(R.string.name_type_first));
        assertEquals(app.getString(R.string.name_type_first), text(R.id.tvName));
        // A custom name holding '#' is refused and the page stays; a plain one is taken.
        click(R.id.clName);
        // customName picks the name_type_tenth cell, which asks for free text in a dialog with an
        // EditText.
        customName("a#b");
        assertEquals(app.getString(R.string.special_char_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SelectNameFragment);
        customName("Bob");
        assertEquals("Bob", text(R.id.tvName));

        click(R.id.bindBtn);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
        assertEquals("Bob", last("/device/bind").get("name"));
        // The new watch is first in the device list and also becomes the selected device.
        DeviceModel bound = MainApplication.getInstance().getDeviceList().get(0);
        assertEquals("860000000000009", bound.getImei());
        assertEquals("Bob", bound.getName());
        assertEquals(bound.getImei(), MainApplication.getInstance().getDeviceModel().getImei());
    }

    /** Signs in the parent, selects the watch and opens the page at once. */
    private void openHeartRate(String imei) {
        // Signing in fills MainApplication's device list; updateDeviceType on the entry with the
        // wanted IMEI selects the watch that the heart rate page then loads.
        TestBackend.signIn("parent@example.com", "pass1234");
        for (DeviceModel device : MainApplication.getInstance().getDeviceList()) {
            if (imei.equals(device.getImei())) {
                MainApplication.getInstance().updateDeviceType(device);
            }
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnHeartRate).performClick();
        // Commits the fragment without idling the main looper, so the first checks see the page
        // before queued main-looper work, such as handling the answer, has run.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private void openFromMain(int button) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // Unlike openHeartRate, this idles the looper, so the page's own loading runs before the
        // caller looks at it.
        idle();
    }

    /** Taps the interval row once its single-click guard has passed. */
    private AlertDialog picker() throws InterruptedException {
        Thread.sleep(1100);
        // performClick returns false when no click listener is set, so assertTrue also checks that
        // the row is tappable.
        assertTrue(view(R.id.clTestTime).performClick());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void customName(String name) {
        tapName(app.getString(R.string.name_type_tenth));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void tapName(String name) {
        RecyclerView grid = view(R.id.recyclerview);
        layOut(grid);
        // Only the children created by this layout are searched; a cell outside the 480 by 2000 px
        // area is not found and the test fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tvName);
            if (name.contentEquals(cell.getText())) {
                cell.performClick();
                idle();
                return;
            }
        }
        fail("no name " + name);
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs force a 480 by 2000 px size, whatever the view asks for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private Fragment top() {
        // Null when android.R.id.content holds no fragment, as after the sedentary page's cancel.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private <T extends View> T view(int id) {
        // requireView throws when the fragment has no view, and a null top() fails here with a
        // NullPointerException.
        return top().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // A false performClick means no listener; idle then runs what the click posted.
        assertTrue(view(id).performClick());
        idle();
    }

    private static void idle() {
        // idleFor moves the main looper's clock forward 1100 ms and runs every task due in that
        // span, including posts delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private String nextStarted() {
        // peekNextStartedActivity leaves the start recorded, and getNextStartedActivity then
        // removes it, so each start is read once.
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private List<Map<String, Object>> requests(String path) {
        // Keeps the backend's order, oldest first, so last() gets the newest match.
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> request : backend.requests()) {
            if (path.equals(request.get("path"))) {
                found.add(request);
            }
        }
        return found;
    }

    private Map<String, Object> last(String path) {
        List<Map<String, Object>> found = requests(path);
        // Fails with "no <path>" when no such request was sent, instead of an index error.
        assertFalse("no " + path, found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** The heart setting a request sent, in the order open, time, max, min, high, low. */
    private static String heart(Map<String, Object> request) {
        // A key the request lacks shows as null: a request with only time 20 would give "[null,
        // 20, null, null, null, null]".
        List<Object> values = new ArrayList<>();
        for (String key : new String[]{"open_status", "time", "max_heart", "min_heart", "high_status", "low_status"}) {
            values.add(request.get(key));
        }
        return values.toString();
    }
}
