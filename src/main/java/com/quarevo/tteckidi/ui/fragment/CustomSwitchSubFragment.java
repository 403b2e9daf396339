/*
 * Shows one switch whose starting state comes from the "content" argument. Each flip by the user
 * becomes a request to the watch, and the type argument picks which of two setters is called. The
 * shared handler waits for the answer. On success it stores the value echoed back into the watch's
 * settings row, derives the on/off flag from that echoed value rather than from the switch,
 * returns the flag and closes. On failure, switchBack undoes the flip. initViews sets the starting
 * state without an event before attaching the listener, so opening the page sends nothing.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xutil.net.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * One on/off setting of the selected watch. Arguments: "type" (0 dial pad, 1 no-shutdown),
 * "title" and "content" ("1" on, "0" off). Switching sends the setting; on success the value is
 * stored, returned under "content" with RESULT_OK and the page closes; on failure the switch goes
 * back.
 */
@Page(name = "CustomSwitchSub")
public class CustomSwitchSubFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;

    /**
     * Read only from the arguments; any type other than 0 is sent as the no-shutdown setting.
     */
    private int type;
    private String title;
    /**
     * The starting value. Only "1" starts the switch on, so null or any other text shows it off.
     */
    private String content;

    /**
     * Answers: what 34 (dial pad) and 61 (no-shutdown). Codes 0 (online) and 4 (offline, applied
     * when the watch comes online) count as success.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            try {
                // Messages with any other what are ignored, and the switch keeps its flipped
                // state.
                if (msg.what != 34 && msg.what != 61) {
                    return false;
                }
                if (msg.obj == null) {
                    XToastUtils.toast(R.string.request_unkonow_prompt);
                    switchBack();
                    return false;
                }
                RequestResultBean rb = (RequestResultBean) msg.obj;
                // Code 4 passes here too: the stored value and the returned flag are updated in
                // the same way, and only the toast differs.
                if (rb.getCode() != 0 && rb.getCode() != 4) {
                    RequestToastUtils.toastResultCode(rb.getCode());
                    switchBack();
                    return false;
                }
                XToastUtils.toast(rb.getCode() == 4 ? R.string.wait_online_update_prompt : R.string.update_success_prompt);
                // The payload is loosely typed, so it is turned into JSON and back to be read as a
                // RequestBean.
                RequestBean got = gson.fromJson(gson.toJson(rb.getResultBean()), RequestBean.class);
                DeviceSettingsModel dsModel = getDeviceSettingsModel();
                String flag;
                if (msg.what == 34) {
                    String value = got.getType();
                    dsModel.setDial_pad(value);
                    // Dial pad: the echoed type is stored as it is, and only "1" counts as on.
                    flag = "1".equals(value) ? "1" : "0";
                } else {
                    String value = got.getOther();
                    dsModel.setOther(value);
                    // No-shutdown: the echoed other is read as "first,flag". For example, "0,1"
                    // gives flag "1", while "1" alone or "0,0" gives "0".
                    String[] arrs = value.split(",");
                    flag = arrs.length >= 2 && "1".equals(arrs[1]) ? "1" : "0";
                }
                dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("content", flag);
                intent.putExtras(bundle);
                // The result carries the flag taken from the answer, so the opener shows what the
                // answer reported and not just what was tapped.
                setFragmentResult(Activity.RESULT_OK, intent);
                popPage();
            } catch (Exception e) {

            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_switch_sub;
    }

    @Override
    protected void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            title = args.getString("title");
            content = args.getString("content");
        }
    }

    @Override
    protected TitleBar getTitleBar() {
        // Called after injectArguments, so title is already set.
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(title);
        return titleBar;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(title);
        // The NoEvent setter keeps this starting state from reaching onCheckedChanged, and the
        // listener is attached only afterwards.
        mSwitchButton.setCheckedImmediatelyNoEvent("1".equals(content));
        mSwitchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            switchBack();
            return;
        }
        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um == null || dm == null) {
            switchBack();
            return;
        }
        // isChecked is the state after the user's flip, and it is sent as flag "1" or "0".
        String flag = isChecked ? "1" : "0";
        if (type == 0) {
            CWRequestUtils.getInstance().setDialPad(mContext, getDeviceIp(), um.getToken(), dm.getD_id(), dm.getImei(), flag, handler);
        } else {
            // other's first comma field is kept as stored; the second is the no-shutdown flag.
            String first = "0";
            DeviceSettingsModel dsModel = getDeviceSettingsModel();
            if (dsModel != null && !TextUtils.isEmpty(dsModel.getOther())) {
                // For example, a stored other of "3,0" with the switch turned on sends "3,1". With
                // no settings row, an empty other or an empty first field, "0,1" is sent.
                String head = dsModel.getOther().split(",")[0];
                if (!TextUtils.isEmpty(head)) {
                    first = head;
                }
            }
            CWRequestUtils.getInstance().setNoShutdown(mContext, getDeviceIp(), um.getToken(), dm.getD_id(), dm.getImei(), first + "," + flag, handler);
        }
    }

    /**
     * Puts the switch back to the state before the user's change, without sending anything.
     */
    private void switchBack() {
        // After a flip the current state is the user's new one, so inverting it restores the old
        // state; the NoEvent setter keeps onCheckedChanged from running again.
        mSwitchButton.setCheckedImmediatelyNoEvent(!mSwitchButton.isChecked());
    }
}
