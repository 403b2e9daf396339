/*
 * Checks how LoginActivity and DeviceSettingsFragment report requests that never reach a server or
 * that the server refuses. Each check reads the latest toast, the login button and the requests
 * the test backend recorded. The login test first removes the active network and then stops the
 * backend. The command test sends remote shutdown to the offline watch, then sends it again under
 * a token the backend does not know. setUp gives each test a fresh backend and tearDown stops it.
 */
package com.quarevo.tteckidi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.TestBackend;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.ui.activity.LoginActivity;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.ui.fragment.DeviceSettingsFragment;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Requests that fail or are refused, as the screens' own handlers show them, against the stand-in
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CWRequestUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginWithoutNetworkOrServerShowsItsPromptAndFreesTheButton() {
        View root = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(android.R.id.content);
        ShadowLooper.idleMainLooper();
        ((EditText) root.findViewById(R.id.etUsername)).setText("parent@example.com");
        ((EditText) root.findViewById(R.id.etPwd)).setText("pass1234");
        View login = root.findViewById(R.id.loginBtn);

        // No network: nothing is sent.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be put back after the no-network step; otherwise the next step
        // would fail on the network check instead of on the missing server.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        login.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.no_network_prompt), ShadowToast.getTextOfLatestToast());
        // An empty list shows that the network check stopped the click before any request was
        // made.
        assertTrue(backend.requests().isEmpty());
        shadowOf(cm).setActiveNetworkInfo(network);

        // No server answers: the request fails and the handler gets no result.
        backend.stop();
        login.performClick();
        TestBackend.waitFor(() -> app.getString(R.string.request_unkonow_prompt).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button can be clicked again, so a retry is possible, and no user
        // model was stored.
        assertTrue(login.isClickable());
        assertNull(MainApplication.getInstance().getUserModel());
    }

    @Test
    public void refusedCommandShowsTheBackendsReason() {
        TestBackend.signIn("parent@example.com", "pass1234");
        for (DeviceModel device : MainApplication.getInstance().getDeviceList()) {
            if ("860000000000002".equals(device.getImei())) {   // Amy, offline
                MainApplication.getInstance().updateDeviceType(device);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnDeviceSettings).performClick();
        ShadowLooper.idleMainLooper();
        // The settings button opened this page, and the looper was idled, so it is the fragment
        // held in android.R.id.content.
        DeviceSettingsFragment page = (DeviceSettingsFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // Remote shutdown to the offline watch: code 1.
        shutdown(page);
        // Code 1 shows send_error_prompt. The recorded request carries the shutdown path and the
        // selected watch's IMEI, so the selection reached the request.
        TestBackend.waitFor(() -> app.getString(R.string.send_error_prompt).equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> requests = backend.requests();
        Map<String, Object> last = requests.get(requests.size() - 1);
        assertEquals("/device/command/shutdown", last.get("path"));
        assertEquals("860000000000002", last.get("imei"));

        // A token the backend does not know: code 5.
        MainApplication.getInstance().getUserModel().setToken("expired");
        shutdown(page);
        TestBackend.waitFor(() -> app.getString(R.string.token_invalid_prompt).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the remote shutdown row (Amy's rows: header, dial pad, header, shutdown) and confirms. */
    private static void shutdown(DeviceSettingsFragment page) {
        // Calls the list handler directly with position 3 and no list or row view; the confirm
        // dialog it opens is the latest AlertDialog.
        page.onItemClick(null, null, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
