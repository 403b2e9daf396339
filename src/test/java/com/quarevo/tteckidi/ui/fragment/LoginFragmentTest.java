/*
 * Drives LoginActivity under Robolectric against a TestBackend started, and a fresh login screen
 * opened, before each test: input checks, login, language and server choice, password visibility,
 * forgotten password and registration. Helpers find views on whichever fragment is on top, click
 * them, then advance the main looper by 1.1 s so posted work and the single-click guards complete.
 * Outcomes are read from the latest toast, the next activity start recorded by Robolectric's
 * application shadow, shared settings, the database and the requests the backend logged.
 */
package com.quarevo.tteckidi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.SQLite;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.TestBackend;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.dbflow.UserModel_Table;
import com.quarevo.tteckidi.ui.activity.BindDeviceActivity;
import com.quarevo.tteckidi.ui.activity.LoginActivity;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.utils.AesUtil;
import com.quarevo.tteckidi.utils.SettingSPUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen and the pages it opens, used as a new user would, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;
    /**
     * Replaced by each open; top, view and click act on the current one.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        open();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void invalidInputStopsAtItsPrompt() {
        // An empty account, an address without @ and a three-character password each stop at their
        // own prompt; the empty request log afterwards shows none reached the backend.
        logIn("", "pass1234");
        assertEquals(app.getString(R.string.email_hint), ShadowToast.getTextOfLatestToast());
        logIn("parent.example.com", "pass1234");
        assertEquals(app.getString(R.string.input_true_email_prompt), ShadowToast.getTextOfLatestToast());
        logIn("parent@example.com", "123");
        assertEquals(app.getString(R.string.pwd_error_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void loginSavesTheAccountAndOpensTheNextScreen() {
        // A wrong password shows the backend's answer and leaves the button usable.
        logIn("parent@example.com", "wrong123");
        // The backend's wrong-password answer arrives asynchronously, so the toast is polled.
        TestBackend.waitFor(() -> app.getString(R.string.account_pwd_error_prompt).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(R.id.loginBtn).isClickable());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // An account without a watch goes to binding.
        logIn("nowatch@example.com", "pass1234");
        // nextStarted removes the intent it returns, so the later check sees only the second
        // login's activity.
        assertEquals(BindDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh login screen for the next account.
        open();
        logIn("parent@example.com", "pass1234");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDataBase.class);
        // 1001 is the u_id of the parent account, whose row login saved.
        UserModel user = SQLite.select().from(UserModel.class).where(UserModel_Table.u_id.eq("1001")).querySingle(db);
        assertNotNull(user.getToken());
        // The token in shared settings is kept AES-encrypted and must decrypt to the database
        // token.
        assertEquals(user.getToken(), AesUtil.decrypt(SettingSPUtils.getInstance().getString("token", "")));
        FlowCursor devices = db.rawQuery("SELECT imei FROM DeviceModel WHERE u_id = ?", new Object[]{"1001"});
        // Both of the parent account's watches are saved under its u_id.
        assertEquals(2, devices.getCount());
        devices.close();
        // The first watch is selected both in the stored user and in MainApplication.
        assertEquals("860000000000001", user.getSelectImei());
        assertEquals("860000000000001", MainApplication.getInstance().getDeviceModel().getImei());
        assertEquals("1001", MainApplication.getInstance().getUserModel().getU_id());
    }

    @Test
    public void languageChoiceChangesTheAppLanguageAndKeepsTheAccount() {
        ((EditText) view(R.id.etUsername)).setText("parent@example.com");
        click(R.id.clLanguage);
        assertTrue(top() instanceof CustomSelectorFragment);
        tapRow("Français");
        assertEquals("fr", SettingSPUtils.getInstance().getString("languages", ""));
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing a language restarts LoginActivity, and the typed account is kept, encrypted,
        // under username_login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("parent@example.com", AesUtil.decrypt(SettingSPUtils.getInstance().getString("username_login", "")));
    }

    @Test
    public void serverChoiceIsStoredAndUsedByTheNextLogin() {
        // The server row is hidden until the test_server flag is set in the settings preferences.
        assertEquals(View.GONE, view(R.id.clServer).getVisibility());
        TestBackend asia = TestBackend.start();
        try {
            // Points server 5 at backend and server 4 at asia; 5 is also the fallback read for
            // server_address.
            SettingSPUtils.getInstance().putString("server_url_5", "http://" + backend.address());
            SettingSPUtils.getInstance().putString("server_url_4", "http://" + asia.address());
            app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("test_server", true).apply();
            // Reopened so the new screen reads the test_server flag and shows the server row.
            open();
            assertEquals(View.VISIBLE, view(R.id.clServer).getVisibility());
            click(R.id.clServer);
            tapRow(app.getString(R.string.country_asia_two));
            // Picking the asia row stores 4 as server_address, replacing the fallback 5.
            assertEquals(4, SettingSPUtils.getInstance().getInt("server_address", 5));
            assertEquals(app.getString(R.string.country_asia_two), ((TextView) view(R.id.tvSelectServer)).getText().toString());
            logIn("parent@example.com", "pass1234");
            nextStarted();
            // Login went to asia only; backend, named by server 5, received nothing.
            assertTrue(paths(asia).contains("/user/login"));
            assertTrue(backend.requests().isEmpty());
        } finally {
            // asia is stopped even when an assertion fails, since tearDown stops only backend.
            asia.stop();
        }
    }

    @Test
    public void showPasswordSwitchesBetweenPlainAndMasked() {
        EditText pwd = view(R.id.etPwd);
        // Each tap flips the password field between plain and masked display.
        click(R.id.ibPwdShow);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(R.id.ibPwdShow);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordAndRegisterReachTheBackend() {
        click(R.id.tvForgotPwd);
        assertTrue(top() instanceof FindPwdFragment);
        ((EditText) view(R.id.etEmail)).setText("parent@example.com");
        click(R.id.sendBtn);
        TestBackend.waitFor(() -> top() instanceof LoginFragment);
        assertEquals(app.getString(R.string.find_pwd_success_prompt), ShadowToast.getTextOfLatestToast());
        // The reset request is the first one this test sends, since setUp sends none.
        assertEquals("/user/findPwd", paths(backend).get(0));

        // A new account is registered, filled into the login form, and logs in.
        click(R.id.tvEmailRegister);
        assertTrue(top() instanceof RegisterFragment);
        ((EditText) view(R.id.etAccount)).setText("new@example.com");
        ((EditText) view(R.id.etRegisterPwd)).setText("abc12345");
        click(R.id.registerBtn);
        TestBackend.waitFor(() -> top() instanceof LoginFragment);
        assertEquals(app.getString(R.string.register_success_prompt), ShadowToast.getTextOfLatestToast());
        // Registration fills the login form with the new credentials, so the login click below
        // needs no typing.
        assertEquals("new@example.com", ((EditText) view(R.id.etUsername)).getText().toString());
        assertEquals("abc12345", ((EditText) view(R.id.etPwd)).getText().toString());
        click(R.id.loginBtn);
        // The new account has no watch, so login leads to binding.
        assertEquals(BindDeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
    }

    /** The page on top of the activity. */
    private Fragment top() {
        // Reads without flushing transactions; callers have already idled the looper, which runs
        // posted page changes.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Asserts the view exists on the top page, so a lookup on the wrong page fails at once.
     */
    private <T extends View> T view(int id) {
        T view = top().requireView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Clicks, then lets the click's work run and the single-click guards pass. */
    private void click(int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(view(id).performClick());
        idle();
    }

    private static void idle() {
        // Advances the main looper clock by 1.1 s, running everything that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void logIn(String account, String pwd) {
        ((EditText) view(R.id.etUsername)).setText(account);
        ((EditText) view(R.id.etPwd)).setText(pwd);
        click(R.id.loginBtn);
    }

    /** Lays out the top page's list and taps the row showing that text. */
    private void tapRow(String text) {
        // Lays the list out in 480 by 2000 pixels so its options become children.
        RecyclerView list = view(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Only laid-out children are searched; an option outside the 2000-pixel height is reported
        // as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvOptionName);
            if (text.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /** Waits until the app starts an activity and returns its intent. */
    private Intent nextStarted() {
        // peek leaves the intent queued; getNext then removes it, so each call returns a different
        // start.
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<String> paths(TestBackend backend) {
        // Paths in arrival order; String.valueOf turns a missing path into "null".
        List<String> paths = new java.util.ArrayList<>();
        for (Map<String, Object> request : backend.requests()) {
            paths.add(String.valueOf(request.get("path")));
        }
        return paths;
    }
}
