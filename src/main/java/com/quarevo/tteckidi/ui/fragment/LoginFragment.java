/*
 * Drives the email/mobile login screen: it checks the form, sends a login request, then fetches
 * the account's device list and opens the next screen. A click on the login button starts a chain
 * through loginHandler: the login reply (what 1) stores the encrypted credentials and the user
 * row, then asks for devices. The device-list reply (what 5) rewrites the local device table,
 * fills the MainApplication state and launches either the bind-device or the main activity. The
 * flags requesting and loggedIn are shared by the click handler, the Handler and the EventBus
 * subscriber, and they stop duplicate requests. Results from the country, language and server
 * pickers come back through onFragmentResult and are saved in SettingSPUtils.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.PostMessage;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceModel_Table;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.dbflow.UserModel_Table;
import com.quarevo.tteckidi.ui.activity.BindDeviceActivity;
import com.quarevo.tteckidi.ui.activity.LoginActivity;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.AesUtil;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.LanguageUtils;
import com.quarevo.tteckidi.utils.RegularUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 登录界面
 *
 */
@Page(name = "Login", anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {
    @BindView(R.id.etUsername)
    EditText mEtUsername;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.tvEmailRegister)
    XUIAlphaTextView mTvEmailRegister;
    @BindView(R.id.tvForgotPwd)
    XUIAlphaTextView mTvForgotPwd;
    @BindView(R.id.tvSwitchType)
    XUIAlphaTextView mTvSwitchType;
    @BindView(R.id.tvCountryCode)
    TextView mTvCountryCode;
    @BindView(R.id.tvSelectCountry)
    TextView mTvSelectCountry;
    @BindView(R.id.tvSelectLanguage)
    TextView mTvSelectLanguage;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvPwd)
    TextView mTvPwd;
    @BindView(R.id.tvLanguage)
    TextView mTvLanguage;
    @BindView(R.id.tvServer)
    TextView mTvServer;
    @BindView(R.id.tvSelectServer)
    TextView mTvSelectServer;
    @BindView(R.id.clCountry)
    View mCountryView;
    @BindView(R.id.clServer)
    View mServerView;
    /**
     * 1 means email login and 2 means mobile login. initData always sets 1 here, so the mobile
     * branches only run if something else sets 2. The value is sent to the server as a string and
     * decides which input checks apply.
     */
    private int loginType = 1;  //登录类型  1：邮箱登录
    /**
     * Holds the dialling code with a leading "+", for example "+44". It is built in initData and
     * replaced by the country picker result.
     */
    private String countryCode;  //国家区号
    /**
     * Once true, no new login request is started, and a later device-list reply does not repeat
     * the saving and navigation.
     */
    private boolean loggedIn;       //已经登录成功
    /**
     * Set when a request is sent and cleared on every end of the handler chain, whether it
     * succeeds or fails. This blocks double submits while a request is in flight.
     */
    private boolean requesting;     //正在请求数据
    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that creates the
     * fragment. CWRequestUtils gets this handler for both the login request and the device-list
     * request and sends their results back here.
     */
    private Handler loginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            try {
                // what 1 carries the login reply and what 5 carries the device-list reply. Other
                // values fall through and are ignored.
                switch (msg.what) {
                    case 1://手机/邮箱登录
                        // A null obj means the request gave no usable result. The user gets a
                        // generic prompt, the in-flight flag is cleared, and the button can be
                        // used again.
                        if (msg.obj == null) {
                            requesting = false;
                            XToastUtils.toast(getContext(), R.string.request_unkonow_prompt);
                            if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                                getLoadingDialog().dismiss();
                            }
                            mLoginBtn.setClickable(true);
                            break;
                        }
                        RequestResultBean requestResultBean = (RequestResultBean) msg.obj;
                        // Any nonzero code is a server-side failure. RequestToastUtils picks the
                        // message for that code, and the same UI reset as the null case runs.
                        if (requestResultBean.getCode() != 0) {
                            requesting = false;
                            RequestToastUtils.toastResultCode(requestResultBean.getCode());
                            if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                                getLoadingDialog().dismiss();
                            }
                            mLoginBtn.setClickable(true);
                            break;
                        }
                        //登录成功，保存用户名和密码
                        RequestBean requestBean = gson.fromJson(gson.toJson(requestResultBean.getRequestObject()), RequestBean.class);
                        // The request that was sent is echoed back in the result and rebuilt as a
                        // RequestBean through a Gson round trip. An empty username is stored as an
                        // empty string, and any other value is stored encrypted with AesUtil.
                        String username = requestBean.getUsername().equals("") ? requestBean.getUsername() : AesUtil.encrypt(requestBean.getUsername());
                        SettingSPUtils.getInstance().putString("username", username);
                        // The password follows the same rule as the username: an empty value stays
                        // empty, otherwise it is encrypted.
                        String password = requestBean.getPwd().equals("") ? requestBean.getPwd() : AesUtil.encrypt(requestBean.getPwd());
                        SettingSPUtils.getInstance().putString("password", password);
                        // The "_login" keys are the ones initData decrypts to prefill the form
                        // next time. The plain "username"/"password" keys get the same values.
                        SettingSPUtils.getInstance().putString("username_login", username);
                        SettingSPUtils.getInstance().putString("password_login", password);
                        SettingSPUtils.getInstance().putString("loginType", requestBean.getType());
                        SettingSPUtils.getInstance().putString("countryCode", requestBean.getCountry());
                        //保存用户基本信息
                        UserModel netUserModel = gson.fromJson(gson.toJson(requestResultBean.getResultBean()), UserModel.class);
                        // The user row from the server overwrites any local row with the same
                        // u_id. Reading the old row first lets the locally chosen device
                        // (selectImei) carry over into the saved copy.
                        UserModel userModel = SQLite.select().from(UserModel.class)
                                .where(UserModel_Table.u_id.eq(netUserModel.getU_id()))
                                .querySingle(FlowManager.getWritableDatabase(AppDataBase.class));
                        if (userModel != null) {
                            netUserModel.setSelectImei(userModel.getSelectImei());
                        }
                        netUserModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                        //请求设备列表
                        if (!NetworkUtils.isConnected()) {
                            RequestToastUtils.toastNoNetwork();
                            requesting = false;
                            if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                                getLoadingDialog().dismiss();
                            }
                            mLoginBtn.setClickable(true);
                            return false;
                        }
                        // Passes the user id and token from the login result, and sends the reply
                        // back to loginHandler, where it is handled as what 5.
                        CWRequestUtils.getInstance().getDeviceList(requestTag, netUserModel.getU_id(), netUserModel.getToken(), 1, loginHandler);
                        break;
                    case 5://获取完设备列表
                        // The dialog is dismissed and the button re-enabled before the result is
                        // checked, so every later exit of this case leaves the form usable again.
                        if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                            getLoadingDialog().dismiss();
                        }
                        mLoginBtn.setClickable(true);
                        if (msg.obj == null) {
                            XToastUtils.toast(getContext(), R.string.request_unkonow_prompt);
                            requesting = false;
                            break;
                        }
                        RequestResultBean requestDeviceListResult = (RequestResultBean) msg.obj;
                        if (requestDeviceListResult.getCode() != 0) {
                            RequestToastUtils.toastResultCode(requestDeviceListResult.getCode());
                            requesting = false;
                            break;
                        }
                        XToastUtils.toast(getContext(), R.string.login_success_prompt);
                        //登录成功
                        RequestBean deviceRequestBean = gson.fromJson(gson.toJson(requestDeviceListResult.getRequestObject()), RequestBean.class);
                        // The u_id comes from the echoed device-list request rather than from a
                        // field. The user row saved in the what 1 step must exist, otherwise the
                        // flow stops without navigating.
                        String u_id = deviceRequestBean.getU_id();
                        UserModel localUserModel = SQLite.select().from(UserModel.class)
                                .where(UserModel_Table.u_id.eq(u_id))
                                .querySingle(FlowManager.getWritableDatabase(AppDataBase.class));
                        if (localUserModel == null) {
                            requesting = false;
                            break;
                        }
                        // Only the first successful device-list reply persists the session and
                        // navigates. Later replies only clear requesting.
                        if (!loggedIn) {
                            loggedIn = true;
                            // The user id is stored as is, while the token is stored encrypted
                            // with AesUtil.
                            SettingSPUtils.getInstance().putValue("u_id", u_id);
                            SettingSPUtils.getInstance().putString("token", AesUtil.encrypt(deviceRequestBean.getToken()));
                            // Deletes every device row of this user before the fresh list is
                            // saved, so the local table holds exactly the devices the server
                            // returned.
                            SQLite.delete(DeviceModel.class)
                                    .where(DeviceModel_Table.u_id.eq(localUserModel.getU_id()))
                                    .execute(FlowManager.getWritableDatabase(AppDataBase.class));
                            String selectId = localUserModel.getSelectImei();
                            // A null selection becomes "" so the equals check below is safe and
                            // simply matches nothing.
                            if (selectId == null) {
                                selectId = "";
                            }
                            List<DeviceModel> list = new ArrayList<>();
                            if (requestDeviceListResult.getDeviceList() != null) {
                                for (Object object : requestDeviceListResult.getDeviceList()) {
                                    DeviceModel deviceInfo = gson.fromJson(gson.toJson(object), DeviceModel.class);
                                    // Each device from the result is rebuilt through Gson, passed
                                    // with its IMEI and IP to saveDeviceInfo, tagged with the user
                                    // id, saved, and collected in list.
                                    saveDeviceInfo(u_id, deviceInfo.getImei(), deviceInfo.getIp());
                                    deviceInfo.setU_id(u_id);
                                    deviceInfo.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    list.add(deviceInfo);
                                    // If a device matches the previously selected IMEI, it becomes
                                    // the active device in MainApplication.
                                    if (selectId.equals(deviceInfo.getImei())) {
                                        MainApplication.getInstance().updateDeviceType(deviceInfo);
                                    }
                                }
                                // If no device is active after the loop, the first device in the
                                // list is picked and its IMEI is saved as the user's selection.
                                // For example, with no earlier selection and two devices returned,
                                // the first one becomes selected.
                                if (getDeviceModel() == null) {
                                    if (list.size() > 0) {
                                        MainApplication.getInstance().updateDeviceType(list.get(0));
                                        localUserModel.setSelectImei(getDeviceModel().getImei());
                                        localUserModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    }
                                }
                            }
                            //保存已登录信息到本地
                            MainApplication.getInstance().setUserModel(localUserModel);
                            // The app-wide device list is cleared and refilled, not appended to,
                            // so it mirrors exactly what the server returned.
                            MainApplication.getInstance().getDeviceList().clear();
                            MainApplication.getInstance().getDeviceList().addAll(list);
                            EventBus.getDefault().post(new PostMessage(100));
                            // An account with no devices goes to the bind-device screen. Otherwise
                            // the main screen opens.
                            if (list.size() == 0) { //该账号下无设备，跳转设备绑定
                                ActivityUtils.startActivity(BindDeviceActivity.class);
                            } else {
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                        requesting = false;
                        break;
                }
            } catch (Exception ignored) {

            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        // Clears the inherited title text and the left icon, which leaves the title bar without a
        // back button.
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(null);
        return titleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the onResultSuccess
        // subscription alive for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closes a loading dialog that is still showing, for example when the screen is left while
        // a request is in flight.
        if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
            getLoadingDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent with extras is handled. Anything else returns
        // without changes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            case 1000:    //选择国家
                // The country choice is applied only in mobile mode. In email mode the picker
                // result is dropped.
                if (loginType == 2) {
                    countryCode = bundle.getString("countryCode");
                    mTvSelectCountry.setText(bundle.getString("countryName"));
                    mTvCountryCode.setText(countryCode);
                }
                break;
            case 1022:  //选择语言
                // The picker's numeric type is turned into a language code: for example 8 gives
                // "ru" and 23 gives "bg", and any type not listed gives "tr".
                int languageType = bundle.getInt("type");
                String language;
                if (languageType == 8) {
                    language = "ru";
                } else if (languageType == 1) {
                    language = "en";
                } else if (languageType == 3) {
                    language = "pt";
                } else if (languageType == 9) {
                    language = "fr";
                } else if (languageType == 11) {
                    language = "de";
                } else if (languageType == 4) {
                    language = "es";
                } else if (languageType == 7) {
                    language = "ar";
                } else if (languageType == 19) {
                    language = "el";
                } else if (languageType == 23) {
                    language = "bg";
                } else {
                    language = "tr";
                }
                // The code is saved under "languages", which initData and the login request both
                // read, and it is applied to the application context.
                SettingSPUtils.getInstance().putString("languages", language);
                LanguageUtils.setLanguage(MainApplication.getInstance(), language);
                mTvSelectLanguage.setText(bundle.getString("content"));
                // Before Android N, every visible label is re-set from resources in place so it
                // shows in the new language. The two chains repeat initData's mapping of language
                // and server to display strings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (languageType == 4) {
                        mTvSelectLanguage.setText(R.string.language_type_fifth);
                    } else if (languageType == 8) {
                        mTvSelectLanguage.setText(R.string.language_type_ninth);
                    } else if (languageType == 1) {
                        mTvSelectLanguage.setText(R.string.language_type_second);
                    } else if (languageType == 9) {
                        mTvSelectLanguage.setText(R.string.language_type_twelfth);
                    } else if (languageType == 11) {
                        mTvSelectLanguage.setText(R.string.language_type_eleventh);
                    } else if (languageType == 3) {
                        mTvSelectLanguage.setText(R.string.language_type_fourth);
                    } else if (languageType == 7) {
                        mTvSelectLanguage.setText(R.string.language_type_tenth);
                    } else if (languageType == 19) {
                        mTvSelectLanguage.setText(R.string.language_type_twenty);
                    } else if (languageType == 23) {
                        mTvSelectLanguage.setText(R.string.language_type_twenty_four);
                    } else {
                        mTvSelectLanguage.setText(R.string.language_type_thirteen);
                    }
                    // The server setting defaults to 5. 5 and 4 use string resources, 6 and 8 use
                    // fixed labels, and any other value shows "TEST2".
                    int server = SettingSPUtils.getInstance().getInt("server_address", 5);
                    if (server == 5) {
                        mTvSelectServer.setText(R.string.country_en_two);
                    } else if (server == 4) {
                        mTvSelectServer.setText(R.string.country_asia_two);
                    } else if (server == 6) {
                        mTvSelectServer.setText("TEST1");
                    } else if (server == 8) {
                        mTvSelectServer.setText("RESERVE1");
                    } else {
                        mTvSelectServer.setText("TEST2");
                    }
                    // Refreshes the mode-dependent hint and labels. Unlike refreshInputMode, it
                    // leaves the typed username and password in place.
                    if (loginType == 1) {   //邮箱登录
                        mEtUsername.setHint(R.string.email_hint);
                        mTvCountryCode.setText(R.string.email);
                        mTvSwitchType.setText(R.string.login_mobile);
                    } else {    //手机登录
                        mEtUsername.setHint(R.string.mobile_hint);
                        mTvSwitchType.setText(R.string.login_email);
                    }
                    mEtPwd.setHint(R.string.pwd_hint);
                    mTvPwd.setText(R.string.pwd);
                    mTvLanguage.setText(R.string.language);
                    mTvServer.setText(R.string.country_server);
                    mLoginBtn.setText(R.string.login);
                    // Makes the login button clickable again along with resetting its text.
                    mLoginBtn.setClickable(true);
                    mTvForgotPwd.setText(R.string.forgot_pwd);
                    mTvEmailRegister.setText(R.string.register_email);
                } else {
                    //保存已输入的用户名和密码，重新打开登录界面
                    String username = mEtUsername.getText().toString();
                    // From Android N on, the typed credentials are stored encrypted under the same
                    // "_login" keys the prefill reads. Then PostMessage(100) is posted and
                    // LoginActivity is started again, so the text restored there survives the
                    // restart.
                    username = username.equals("") ? username : AesUtil.encrypt(username);
                    SettingSPUtils.getInstance().putString("username_login", username);
                    String password = mEtPwd.getText().toString();
                    password = password.equals("") ? password : AesUtil.encrypt(password);
                    SettingSPUtils.getInstance().putString("password_login", password);
                    EventBus.getDefault().post(new PostMessage(100));
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case 1023: //选择服务器地址
                // The server is stored as the picker's int type under "server_address", the key
                // that initData and the server picker both read.
                SettingSPUtils.getInstance().putInt("server_address", bundle.getInt("type"));
                mTvSelectServer.setText(bundle.getString("content"));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultSuccess(String tag) {
        // A "/user/login" success event blocks any further login attempt. A "/user/register"
        // success reloads the form from settings.
        if ("/user/login".equals(tag) && !loggedIn) {
            loggedIn = true;
        } else if ("/user/register".equals(tag)) {
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The server picker row shows only when the "test_server" flag is set. The check runs on
        // every onStart, so a changed flag takes effect when the screen returns.
        boolean test = SettingSPUtils.getInstance().getBoolean("test_server", false);
        if (test) {     //测试服务器
            mServerView.setVisibility(View.VISIBLE);
        } else {
            mServerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The stored device type is reset to 0 each time the form is initialised.
        SettingSPUtils.getInstance().putInt("device_type", 0);
        // The saved type defaults to "2", but every stored value gives email login (1).
        String loginTypeSelect = SettingSPUtils.getInstance().getString("loginType", "2");
        if ("1".equals(loginTypeSelect)) {
            loginType = 1;
        } else {
            //其他登录类型同样使用邮箱登录
            loginType = 1;
        }
        // This must run before the prefill below. refreshInputMode clears both fields, so calling
        // it afterwards would wipe the restored username and password.
        refreshInputMode();
        // The country code is stored without a plus sign. For example, "44" becomes "+44", and an
        // empty value falls back to the china_mobile_code string.
        countryCode = SettingSPUtils.getInstance().getString("countryCode", "");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getString(R.string.china_mobile_code);
        } else {
            countryCode = "+" + countryCode;
        }
        String username = SettingSPUtils.getInstance().getString("username_login", "");
        // Stored values are encrypted unless empty. An empty string skips AesUtil.decrypt.
        username = username.equals("") ? username : AesUtil.decrypt(username);
        mEtUsername.setText(username);
        String password = SettingSPUtils.getInstance().getString("password_login", "");
        password = password.equals("") ? password : AesUtil.decrypt(password);
        mEtPwd.setText(password);
        // With no saved choice, the system locale's language decides the label. Any code not
        // listed, including one not supported here, shows the Turkish entry.
        String language = SettingSPUtils.getInstance().getString("languages", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        if ("pt".equals(language)) { //葡萄牙语
            mTvSelectLanguage.setText(R.string.language_type_fourth);
        } else if ("es".equals(language)) { //西班牙语
            mTvSelectLanguage.setText(R.string.language_type_fifth);
        } else if ("ar".equals(language)) { //阿拉伯语
            mTvSelectLanguage.setText(R.string.language_type_tenth);
        } else if ("ru".equals(language)) { //俄语
            mTvSelectLanguage.setText(R.string.language_type_ninth);
        } else if ("en".equals(language)) { //英语
            mTvSelectLanguage.setText(R.string.language_type_second);
        } else if ("el".equals(language)) { //希腊语
            mTvSelectLanguage.setText(R.string.language_type_twenty);
        } else if ("bg".equals(language)) { //保加利亚语
            mTvSelectLanguage.setText(R.string.language_type_twenty_four);
        } else if ("de".equals(language)) { //德语
            mTvSelectLanguage.setText(R.string.language_type_eleventh);
        } else if ("fr".equals(language)) { //法语
            mTvSelectLanguage.setText(R.string.language_type_twelfth);
        } else {    //土耳其语
            mTvSelectLanguage.setText(R.string.language_type_thirteen);
        }
        int server = SettingSPUtils.getInstance().getInt("server_address", 5);
        if (server == 5) {
            mTvSelectServer.setText(R.string.country_en_two);
        } else if (server == 4) {
            mTvSelectServer.setText(R.string.country_asia_two);
        } else if (server == 6) {
            mTvSelectServer.setText("TEST1");
        } else if (server == 8) {
            mTvSelectServer.setText("RESERVE1");
        } else {
            mTvSelectServer.setText("TEST2");
        }
        String[] countryArray;
        // The country list resource is chosen from the locale's country:
        // R.array.country_code_list_ch for "CN" and R.array.country_code_list_tw for any other.
        if ("CN".equals(Locale.getDefault().getCountry())) {   //简体中文
            countryArray = getResources().getStringArray(R.array.country_code_list_ch);
        } else {
            countryArray = getResources().getStringArray(R.array.country_code_list_tw);
        }
        for (String country : countryArray) {
            // Each entry is split on "*": index 0 is the display name and index 1 is the code,
            // compared with the "+"-prefixed countryCode. An entry without a "*" would throw at
            // index 1.
            String[] countryInfo = country.split("\\*");
            String countryName = countryInfo[0];
            if (countryInfo[1].equals(countryCode)) {   //国家信息
                if (loginType == 2) { //手机登录
                    mTvCountryCode.setText(countryCode);
                }
                mTvSelectCountry.setText(countryName);
                // The first match sets the labels and ends initData, which skips the default
                // below.
                return;
            }
        }
        //未找到对应国家，默认中国
        countryCode = getString(R.string.china_mobile_code);
        if (loginType == 2) {
            mTvCountryCode.setText(countryCode);
        }
        mTvSelectCountry.setText(R.string.china);
    }

    private void refreshInputMode() {
        // Switches the username field between an email-text keyboard and a number keyboard. It
        // also sets the matching hint, label and switch text, clears both inputs, and hides or
        // shows the country row.
        if (loginType == 1) {   //邮箱登录
            mEtUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtUsername.setHint(R.string.email_hint);
            mTvCountryCode.setText(R.string.email);
            mEtUsername.setText("");
            mEtPwd.setText("");
            mCountryView.setVisibility(View.INVISIBLE);
            mTvSwitchType.setText(R.string.login_mobile);
        } else {    //手机登录
            mEtUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtUsername.setHint(R.string.mobile_hint);
            mTvCountryCode.setText(countryCode);
            mEtUsername.setText("");
            mEtPwd.setText("");
            mCountryView.setVisibility(View.VISIBLE);
            mTvSwitchType.setText(R.string.login_email);
        }
    }

    /**
     * 单击事件处理
     */
    @SingleClick
    @OnClick({R.id.loginBtn, R.id.tvForgotPwd, R.id.clCountry,
            R.id.tvEmailRegister, R.id.clLanguage, R.id.clServer,
            R.id.ibPwdShow, R.id.tvMobileRegister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:     //登录
                // Both inputs are trimmed, so a value of only spaces counts as empty.
                String username = mEtUsername.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // This local variable hides the field of the same name. It stays null for email
                // login. For mobile login it is the label text without its first character, for
                // example "+44" becomes "44".
                String countryCode = null;
                if (loginType == 2) { //手机登录
                    countryCode = mTvCountryCode.getText().toString().substring(1);
                }
                if (TextUtils.isEmpty(username)) {     //用户名为空
                    // The empty-field prompt reuses the field's own hint text, so it changes along
                    // with the login mode and language.
                    XToastUtils.toastText(getContext(), mEtUsername.getHint().toString());
                    mEtUsername.requestFocus();
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {  //密码为空
                    XToastUtils.toastText(getContext(), mEtPwd.getHint().toString());
                    mEtPwd.requestFocus();
                    break;
                }
                // The checks run in a fixed order: empty username, empty password, email or mobile
                // format, password rule, network, then the in-flight and logged-in guard. Each
                // failure shows a prompt and stops at the first problem.
                if (loginType == 1 &&
                        !RegexUtils.isEmail(username)) {  //邮箱登录，邮箱地址错误
                    XToastUtils.toast(getContext(), R.string.input_true_email_prompt);
                    mEtUsername.requestFocus();
                    break;
                }
                if (loginType == 2 &&
                        !RegexUtils.isMobileSimple(username)) {  //手机登录，手机号码错误
                    XToastUtils.toast(getContext(), R.string.input_true_mobile_prompt);
                    mEtUsername.requestFocus();
                    break;
                }
                if (!RegularUtils.isValidPassword(pwd)) {     //密码不符合规范
                    XToastUtils.toast(getContext(), R.string.pwd_error_prompt);
                    mEtPwd.requestFocus();
                    break;
                }
                if (!NetworkUtils.isConnected()) {
                    RequestToastUtils.toastNoNetwork();
                    return;
                }
                // Stops a second request while one is in flight, and any request after a
                // successful login.
                if (requesting || loggedIn) {
                    return;
                }
                requesting = true;
                // The same language lookup as initData, turned into the server's numeric code. For
                // example, "ru" gives "9", "en" gives "3", and anything not listed gives "15".
                String languageSP = SettingSPUtils.getInstance().getString("languages", "");
                if (TextUtils.isEmpty(languageSP)) {
                    languageSP = Locale.getDefault().getLanguage();
                }
                String languageRequest;
                if ("pt".equals(languageSP)) {
                    languageRequest = "5";
                } else if ("es".equals(languageSP)) {
                    languageRequest = "6";
                } else if ("ar".equals(languageSP)) {
                    languageRequest = "8";
                } else if ("ru".equals(languageSP)) {
                    languageRequest = "9";
                } else if ("fr".equals(languageSP)) {
                    languageRequest = "10";
                } else if ("de".equals(languageSP)) {
                    languageRequest = "12";
                } else if ("en".equals(languageSP)) {
                    languageRequest = "3";
                } else if ("el".equals(languageSP)) {
                    languageRequest = "24";
                } else if ("bg".equals(languageSP)) {
                    languageRequest = "28";
                } else {
                    languageRequest = "15";
                }
                // The button stays unclickable and the loading dialog stays open until a handler
                // path resets them.
                mLoginBtn.setClickable(false);
                createLoadingDialog(getString(R.string.logining)).show();
                // The reply comes back to loginHandler as what 1. loginType is sent as "1" or "2".
                CWRequestUtils.getInstance().login(requestTag, countryCode, username, pwd,
                        String.valueOf(loginType), languageRequest, loginHandler);
                break;
            case R.id.tvForgotPwd:  //忘记密码
                openPage(FindPwdFragment.class);
                break;
            case R.id.clCountry:    //选择国家或地区
                if (loginType == 2) { //手机登录
                    // The country picker opens only in mobile mode. Its result comes back as
                    // request code 1000.
                    openPageForResult(CountryCodeSelectFragment.class, null, 1000);
                }
                break;
            case R.id.tvEmailRegister:  //邮箱注册
                Bundle emailReg = new Bundle();
                // The register page gets type 1 for email sign-up, and type 2 below for mobile
                // sign-up.
                emailReg.putInt("type", 1);
                openPage(RegisterFragment.class, emailReg);
                break;
            case R.id.tvMobileRegister: //手机注册
                Bundle mobileReg = new Bundle();
                mobileReg.putInt("type", 2);
                openPage(RegisterFragment.class, mobileReg);
                break;
            case R.id.clLanguage: { //选择语言
                String language = SettingSPUtils.getInstance().getString("languages", "");
                if (TextUtils.isEmpty(language)) {
                    language = Locale.getDefault().getLanguage();
                }
                Bundle languageBundle = new Bundle();
                // The selector opens in language mode (type 4) with the current language code as
                // content. Its result comes back as request code 1022.
                languageBundle.putInt("type", 4);
                languageBundle.putString("title", getString(R.string.select_language));
                languageBundle.putString("content", language);
                openPageForResult(CustomSelectorFragment.class, languageBundle,
                        1022);
                break;
            }
            case R.id.clServer: { //服务器地址选择
                Bundle server = new Bundle();
                // The same selector opens in server mode (type 5) with the stored server number as
                // a string. Its result comes back as request code 1023.
                server.putInt("type", 5);
                server.putString("title", getString(R.string.country_select_server));
                server.putString("content", String.valueOf(SettingSPUtils.getInstance()
                        .getInt("server_address", 5)));
                openPageForResult(CustomSelectorFragment.class, server,
                        1023);
                break;
            }
            case R.id.ibPwdShow: {  //显示密码
                // The view's selected state records whether the password is shown. Each tap flips
                // it and switches between plain text and masked input.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {   //显示密码
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            default:
                break;
        }
    }
}
