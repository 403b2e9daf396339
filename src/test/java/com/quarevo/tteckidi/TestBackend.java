package com.quarevo.tteckidi;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarevo.tteckidi.ui.activity.LoginActivity;
import com.quarevo.tteckidi.ui.fragment.LoginFragment;
import com.quarevo.tteckidi.utils.SettingSPUtils;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in (stubs/backend) for tests: started on loopback from stubs/backend/seed.json
 * (accounts parent@, nowatch@, moved@example.com, password "pass1234"). Stop it when done.
 */
public class TestBackend {
    /** Base URLs of the stand-ins started and not stopped. */
    private static final List<String> RUNNING = new ArrayList<>();
    private final BackendServer server;
    private final String url;
    private boolean stopped;

    private TestBackend(BackendServer server) {
        this.server = server;
        this.url = "http://" + server.address();
    }

    /**
     * Starts a stand-in. Unless the app's settings already name a running stand-in (one started
     * earlier in the same test, so a second one is only a target for moveDevice), the settings
     * "server_url_4".."server_url_8" are pointed at this one, so whichever server is chosen
     * answers here.
     */
    public static TestBackend start() {
        // ButterKnife re-enables clicks with a message on the main looper, and Robolectric drops
        // queued messages between tests: a test that ends right after a click would leave every
        // later click ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestBackend backend;
        try (Reader seed = new InputStreamReader(new FileInputStream("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            backend = new TestBackend(new BackendServer(0, seed));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        String current = SettingSPUtils.getInstance().getString("server_url_5", "");
        if (!RUNNING.contains(current)) {
            for (int n = 4; n <= 8; n++) {
                SettingSPUtils.getInstance().putString("server_url_" + n, backend.url);
            }
        }
        RUNNING.add(backend.url);
        return backend;
    }

    /** "127.0.0.1:port" */
    public String address() {
        return server.address();
    }

    /**
     * From now on this stand-in answers the watch's requests with the other one's address as its
     * last_online_ip; the other one knows the watch, its owner and the owner's tokens.
     */
    public void moveDevice(String imei, TestBackend to) {
        server.moveDevice(imei, to.server);
    }

    /**
     * The requests received, newest last: each is the sent JSON object's values (whole numbers
     * as Long) plus "path".
     */
    public List<Map<String, Object>> requests() {
        return server.requests();
    }

    public void stop() {
        if (!stopped) {
            stopped = true;
            RUNNING.remove(url);
            server.stop();
        }
    }

    /**
     * Runs the main looper's due work, sleeping briefly between tries, until cond holds; fails
     * after 10 s.
     */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in through the LoginFragment of a new LoginActivity, and waits until MainApplication
     * holds the user and the device list (the first watch selected).
     */
    public static void signIn(String email, String password) {
        FragmentActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment login = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                login = fragment;
            }
        }
        Assert.assertNotNull("no LoginFragment", login);
        View root = login.requireView();
        ((EditText) root.findViewById(R.id.etUsername)).setText(email);
        ((EditText) root.findViewById(R.id.etPwd)).setText(password);
        root.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> MainApplication.getInstance().getUserModel() != null);
    }
}
