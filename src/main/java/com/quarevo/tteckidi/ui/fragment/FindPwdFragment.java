/*
 * Checks the e-mail typed into the form, then hands it with the page's request tag to
 * CWRequestUtils.findPwd, passing the handler that will receive the answer. While the request
 * runs, the send button is unclickable and a loading dialog shows. The handler undoes both, then
 * toasts according to the result code and closes the page only when the code is 0.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Forgotten password: sends the account's e-mail address to the backend's password reset and shows
 * the answer. On success the page closes.
 */
@Page(name = "FindPwd")
public class FindPwdFragment extends BaseFragment {
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.sendBtn)
    Button mSendBtn;
    /** Receives the reset answer (what 3) on the main thread. */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            // An answer arriving after the page was closed is dropped.
            if (msg.what != 3 || !isAdded()) {
                return false;
            }
            // Dismissed only if it is still showing.
            if (getLoadingDialog() != null && getLoadingDialog().isLoading()) {
                getLoadingDialog().dismiss();
            }
            // Re-enabled before the result is looked at, so any answer, failed or not, lets the
            // user send again.
            mSendBtn.setClickable(true);
            // A missing result object is treated as an unknown failure.
            if (msg.obj == null) {
                XToastUtils.toast(R.string.request_unkonow_prompt);
                return false;
            }
            RequestResultBean result = (RequestResultBean) msg.obj;
            // Any non-zero code is a failure; RequestToastUtils picks the message for it.
            if (result.getCode() != 0) {
                RequestToastUtils.toastResultCode(result.getCode());
                return false;
            }
            XToastUtils.toast(R.string.find_pwd_success_prompt);
            popPage();
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd;
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.forgot_pwd);
        return titleBar;
    }

    @OnClick(R.id.sendBtn)
    public void onClick(View v) {
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            // The field's hint doubles as the prompt telling what to enter.
            XToastUtils.toastText(getContext(), mEtEmail.getHint().toString());
            mEtEmail.requestFocus();
            return;
        }
        // The format is checked only once the field is known not to be empty.
        if (!RegexUtils.isEmail(email)) {
            XToastUtils.toast(getContext(), R.string.input_true_email_prompt);
            mEtEmail.requestFocus();
            return;
        }
        // Checked before the button is disabled, so with no network it stays usable.
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            return;
        }
        // Not clickable again until the answer arrives.
        mSendBtn.setClickable(false);
        createLoadingDialog(getString(R.string.find_pwd_sending)).show();
        CWRequestUtils.getInstance().findPwd(requestTag, email, handler);
    }
}
