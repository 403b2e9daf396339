/*
 * Takes an IMEI typed into the page and a name picked on SelectNameFragment, then sends a bind
 * request. On a successful answer, the page sends a device-list request through the same handler.
 * The handler tells the two answers apart by message what: 6 triggers the list request, and 5 with
 * code 0 goes to onDeviceList, which stores the list and switches to the main screen. bindImei
 * carries the submitted IMEI across that chain so the matching list entry can be selected, and
 * name is filled only through onFragmentResult.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.activity.MainActivity;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a watch to the signed-in account: its IMEI and a name picked on SelectNameFragment. On
 * success the device list is reloaded, the new watch selected and the main screen opened.
 */
@Page(name = "BindDevice")
public class BindDeviceFragment extends BaseFragment {
    /**
     * SelectNameFragment is opened with this request code, and onFragmentResult accepts a result
     * only when it comes back with this code and RESULT_OK.
     */
    private static final int REQUEST_NAME = 100;

    @BindView(R.id.etImei)
    EditText mEtImei;
    @BindView(R.id.tvName)
    TextView mTvName;

    /**
     * Null until SelectNameFragment returns a choice; a bind click while it is empty stops at a
     * toast.
     */
    private String name;
    /**
     * Set just before the bind request, so editing the field afterwards does not change which
     * watch gets selected when the list arrives.
     */
    private String bindImei;

    /**
     * Every branch returns false, which under Handler.Callback lets the Handler's own
     * handleMessage run as well.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 5 && msg.what != 6) {
                return false;
            }
            // Without a payload there is nothing to check, so only the unknown-error toast is
            // shown and the chain stops.
            if (msg.obj == null) {
                XToastUtils.toast(R.string.request_unkonow_prompt);
                return false;
            }
            RequestResultBean resultBean = (RequestResultBean) msg.obj;
            // A non-zero code from either request is reported by code and ends the chain, so the
            // main screen is not opened.
            if (resultBean.getCode() != 0) {
                RequestToastUtils.toastResultCode(resultBean.getCode());
            } else if (msg.what == 6) {
                // Bound: reload the device list so the new watch comes with its id and address.
                UserModel userModel = getUserModel();
                // The answer goes to messageHandler again; only its what 5 branch with code 0
                // passes the list to onDeviceList.
                CWRequestUtils.getInstance().getDeviceList(requestTag, userModel.getU_id(), userModel.getToken(), 1, messageHandler);
            } else {
                onDeviceList(resultBean);
            }
            return false;
        }
    });

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.bind_device_title);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_device;
    }

    /**
     * The name row and the bind button both land here. The row opens the name picker and returns
     * early, so everything below runs for the bind button only.
     */
    @OnClick({R.id.clName, R.id.bindBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.clName) {
            openPageForResult(SelectNameFragment.class, null, REQUEST_NAME);
            return;
        }
        // Checks run in the order IMEI, name, network, signed-in user. The first one that fails
        // ends the click: the first three with a toast, the last silently.
        String imei = mEtImei.getText().toString().trim();
        if (TextUtils.isEmpty(imei)) {
            XToastUtils.toast(R.string.bind_imei_hint);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            XToastUtils.toast(R.string.bind_name_empty_prompt);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            return;
        }
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return;
        }
        bindImei = imei;
        CWRequestUtils.getInstance().bindDevice(requestTag, userModel.getU_id(), userModel.getToken(), imei, name, messageHandler);
    }

    /**
     * Runs from SelectNameFragment's popPage after this page is shown again. A cancelled pick or
     * missing data leaves the earlier name in place.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_NAME && resultCode == Activity.RESULT_OK && data != null) {
            name = data.getStringExtra("name");
            mTvName.setText(name);
        }
    }

    /**
     * Stores the reloaded list, selects the bound watch and opens the main screen.
     */
    private void onDeviceList(RequestResultBean resultBean) {
        UserModel userModel = getUserModel();
        String u_id = userModel.getU_id();
        List<DeviceModel> list = new ArrayList<>();
        if (resultBean.getDeviceList() != null) {
            for (Object object : resultBean.getDeviceList()) {
                // Each entry arrives as a loosely typed object, so it is written back to JSON and
                // parsed as a DeviceModel.
                DeviceModel deviceModel = gson.fromJson(gson.toJson(object), DeviceModel.class);
                // Every watch in the list is stored under the signed-in user. saveDeviceInfo then
                // records its address in the settings row and adds a health row if there is none.
                deviceModel.setU_id(u_id);
                deviceModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                saveDeviceInfo(u_id, deviceModel.getImei(), deviceModel.getIp());
                list.add(deviceModel);
                // Only the entry whose IMEI equals the submitted one becomes the selected watch.
                // If none matches, the selection stays as it was, but the main screen still opens.
                if (deviceModel.getImei().equals(bindImei)) {
                    MainApplication.getInstance().updateDeviceType(deviceModel);
                    userModel.setSelectImei(bindImei);
                    userModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                }
            }
        }
        // The application's list object is emptied and refilled rather than replaced, so anything
        // holding that same list sees the new entries.
        MainApplication.getInstance().getDeviceList().clear();
        MainApplication.getInstance().getDeviceList().addAll(list);
        // The main screen starts first, and then this activity finishes so the bind screen is not
        // left beneath it.
        ActivityUtils.startActivity(MainActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }
}
