/*
 * Loads, edits and saves the selected device's sedentary reminder. initData asks
 * CWRequestUtils.getSedentary for it, and the answer (what 127) refills open and periods, which
 * the list adapter and the switch label show. The switch button only flips open locally. Save
 * sends open and the periods joined by commas through setSedentary, and that answer (what 128) is
 * only toasted. Both requests are skipped when the user or device model is missing.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The selected watch's sedentary reminder: on or off, with the periods the backend stores for it.
 * Save sends both; cancel closes the page.
 */
@Page(name = "SedentaryReminder")
public class SedentaryReminderFragment extends BaseFragment {
    @BindView(R.id.switchBtn)
    Button mSwitchBtn;
    @BindView(R.id.cancelBtn)
    Button mCancelBtn;
    @BindView(R.id.saveBtn)
    Button mSaveBtn;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * 1 means on; any other value shows as off, and the switch turns it into 1.
     */
    private int open;
    /**
     * Also the adapter's data list, so it is cleared and refilled in place rather than replaced.
     */
    private final List<String> periods = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * The reminder as the backend answers it.
     */
    private static class Sedentary {
        int open;
        String periods;
    }

    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 127) {
                // A failed or missing load answer is ignored silently; the mSwitchBtn check skips
                // it once the views are no longer bound.
                if (msg.obj != null && ((RequestResultBean) msg.obj).getCode() == 0 && mSwitchBtn != null) {
                    RequestResultBean resultBean = (RequestResultBean) msg.obj;
                    // The result is converted to Sedentary by a Gson round trip; fields are
                    // matched by name, and absent ones stay 0 or null.
                    Sedentary sedentary = gson.fromJson(gson.toJson(resultBean.getResultBean()), Sedentary.class);
                    open = sedentary.open;
                    periods.clear();
                    // Without this check an empty string would split into one blank row; null or
                    // "" gives an empty list, while "a,b" gives two rows.
                    if (!TextUtils.isEmpty(sedentary.periods)) {
                        periods.addAll(Arrays.asList(sedentary.periods.split(",")));
                    }
                    adapter.notifyDataSetChanged();
                    refreshSwitch();
                }
            } else if (msg.what == 128) {
                if (msg.obj == null) {
                    XToastUtils.toast(R.string.request_unkonow_prompt);
                } else {
                    int code = ((RequestResultBean) msg.obj).getCode();
                    if (code == 0) {
                        XToastUtils.toast(R.string.send_success_prompt);
                    } else if (code == 4) {
                        XToastUtils.toast(R.string.wait_online_update_prompt);
                    } else {
                        RequestToastUtils.toastResultCode(code);
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.sedentary_reminder);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sedentary_reminder;
    }

    @Override
    protected void initViews() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, periods) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Before any answer arrives open is 0, so the label starts as closed.
        refreshSwitch();
    }

    @Override
    protected void initData() {
        UserModel userModel = getUserModel();
        DeviceModel deviceModel = getDeviceModel();
        // Without either model no request is made, and the page keeps its defaults.
        if (userModel == null || deviceModel == null) {
            return;
        }
        CWRequestUtils.getInstance().getSedentary(mContext, getDeviceIp(), userModel.getToken(),
                deviceModel.getD_id(), deviceModel.getImei(), messageHandler);
    }

    @OnClick({R.id.switchBtn, R.id.cancelBtn, R.id.saveBtn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.switchBtn) {
            // Nothing is sent here; the change reaches the backend only through save.
            open = open == 1 ? 0 : 1;
            refreshSwitch();
        } else if (id == R.id.cancelBtn) {
            popPage();
        } else {
            UserModel userModel = getUserModel();
            DeviceModel deviceModel = getDeviceModel();
            if (userModel == null || deviceModel == null) {
                return;
            }
            // An empty list joins to an empty string.
            CWRequestUtils.getInstance().setSedentary(mContext, getDeviceIp(), userModel.getToken(),
                    deviceModel.getD_id(), deviceModel.getImei(), open, TextUtils.join(",", periods), messageHandler);
        }
    }

    private void refreshSwitch() {
        mSwitchBtn.setText(open == 1 ? R.string.is_open : R.string.is_close);
    }
}
