/*
 * Registers an account in three stages: injectArguments fixes type from the page arguments,
 * getTitleBar and initViews adapt the title and the account field to it, and onClick validates the
 * input before calling CWRequestUtils.register with the handler. The handler re-enables the
 * button, dismisses the loading dialog and reads the result code. Only code 0 reaches the
 * store-and-close path.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.AesUtil;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RegularUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Registers an account: argument "type" 1 for an e-mail address, 2 for a mobile number. The input
 * is checked as the login checks it. On success the account and password are stored for the login
 * form (encrypted, as LoginFragment stores them), "/user/register" is posted and the page closes.
 */
@Page(name = "Register")
public class RegisterFragment extends BaseFragment {
    @BindView(R.id.etAccount)
    EditText mEtAccount;
    @BindView(R.id.etRegisterPwd)
    EditText mEtPwd;
    @BindView(R.id.registerBtn)
    Button mRegisterBtn;
    /**
     * Stays 1 unless the arguments ask for 2; onClick sends it as the string "1" or "2".
     */
    private int type = 1;   //1：邮箱注册 2：手机注册
    /** Receives the register answer (what 2) on the main thread. */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            // An answer arriving after the page was closed is dropped.
            if (msg.what != 2 || !isAdded()) {
                return false;
            }
            if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                getLoadingDialog().dismiss();
            }
            // Re-enabled before the result is checked, so a failed attempt can be retried.
            mRegisterBtn.setClickable(true);
            if (msg.obj == null) {
                XToastUtils.toast(R.string.request_unkonow_prompt);
                return false;
            }
            RequestResultBean result = (RequestResultBean) msg.obj;
            if (result.getCode() != 0) {
                RequestToastUtils.toastResultCode(result.getCode());
                return false;
            }
            //注册成功，保存账号密码供登录界面填写
            RequestBean request = gson.fromJson(gson.toJson(result.getRequestObject()), RequestBean.class);
            // Stored encrypted with AesUtil under the keys username_login and password_login.
            SettingSPUtils.getInstance().putString("username_login", AesUtil.encrypt(request.getUsername()));
            SettingSPUtils.getInstance().putString("password_login", AesUtil.encrypt(request.getPwd()));
            // The event is the plain string "/user/register", so it is delivered to EventBus
            // subscribers whose parameter type accepts a String.
            EventBus.getDefault().post("/user/register");
            XToastUtils.toast(R.string.register_success_prompt);
            popPage();
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void injectArguments() {
        Bundle args = getArguments();
        // Anything but an explicit 2 gives 1: no arguments, no "type" key (getInt returns 0) or,
        // for example, type 5 all mean e-mail registration.
        type = args != null && args.getInt("type") == 2 ? 2 : 1;
    }

    @Override
    protected TitleBar getTitleBar() {
        // Called after injectArguments, so type is already set.
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(type == 2 ? R.string.register_mobile : R.string.register_email);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // For type 1 the layout's own input type and hint stay as they are.
        if (type == 2) {
            // Digits only for a mobile number, with a matching hint.
            mEtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtAccount.setHint(R.string.mobile_hint);
        }
    }

    @OnClick(R.id.registerBtn)
    public void onClick(View v) {
        String account = mEtAccount.getText().toString().trim();
        // Both values are trimmed, so leading or trailing spaces never reach the password check or
        // the request.
        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            XToastUtils.toastText(getContext(), mEtAccount.getHint().toString());
            mEtAccount.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            XToastUtils.toastText(getContext(), mEtPwd.getHint().toString());
            mEtPwd.requestFocus();
            return;
        }
        // Emptiness of both fields is checked before either format, and the account format before
        // the password rule.
        if (type == 1 && !RegexUtils.isEmail(account)) {
            XToastUtils.toast(getContext(), R.string.input_true_email_prompt);
            mEtAccount.requestFocus();
            return;
        }
        if (type == 2 && !RegexUtils.isMobileSimple(account)) {
            XToastUtils.toast(getContext(), R.string.input_true_mobile_prompt);
            mEtAccount.requestFocus();
            return;
        }
        if (!RegularUtils.isValidPassword(pwd)) {
            XToastUtils.toast(getContext(), R.string.pwd_error_prompt);
            mEtPwd.requestFocus();
            return;
        }
        // Checked after all input rules and before the button is disabled, so with no network the
        // form stays usable.
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            return;
        }
        // Not clickable again until the answer arrives.
        mRegisterBtn.setClickable(false);
        createLoadingDialog(getString(R.string.registering)).show();
        CWRequestUtils.getInstance().register(requestTag, String.valueOf(type), account, pwd, handler);
    }
}
