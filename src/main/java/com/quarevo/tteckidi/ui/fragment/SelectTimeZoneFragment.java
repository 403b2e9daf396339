/*
 * Lists the time zones held by the application, marks and scrolls to the entry at selectedIndex,
 * and asks the server through CWRequestUtils to change the current device's zone when an entry is
 * tapped. The reply arrives at messageHandler. On code 0 or 4, the handler saves the new zone,
 * summer flag and index into the local device settings when the reply matches the stored device.
 * It then returns the index to the caller under "title" and closes the page. selectedIndex and
 * summerZone are filled from the "title" and "content" page arguments by injectArguments.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.bean.TimeZone;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.adapter.SelectTimeZoneAdapter;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Page(name = "SelectTimeZone", params = {"title", "content"})
public class SelectTimeZoneFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @AutoWired
    int selectedIndex;//当前选择的索引
    // Filled from the "content" argument (the summer time flag) and sent unchanged as summerzone.
    @AutoWired
    int summerZone;
    private SelectTimeZoneAdapter adapter;
    private TitleBar titleBar;
    private List<TimeZone> timeZones = new ArrayList<>();
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            try {
                // Only messages with what 109 are handled; anything else falls through to return
                // false.
                if (msg.what == 109) {
                    if (msg.obj == null) {
                        //请求未知错误
                        XToastUtils.toast(R.string.request_unkonow_prompt);
                    } else {
                        RequestResultBean requestResult = (RequestResultBean) msg.obj;
                        // Codes other than 0 and 4 show no toast and leave the page open.
                        if (requestResult.getCode() == 0
                                || requestResult.getCode() == 4) {
                            if (requestResult.getCode() == 4) {
                                //离线，可能要求上线更新
                                XToastUtils.toast(R.string.wait_online_update_prompt);
                            } else {
                                //在线，直接修改成功了
                                XToastUtils.toast(R.string.update_success_prompt);
                            }
                            //更新本地数据
                            RequestBean requestBean = gson.fromJson(gson.toJson(requestResult.getRequestObject()), RequestBean.class);
                            DeviceModel deviceModel = getDeviceModel();
                            // Local settings are changed only when the reply is for the device
                            // currently stored, matched on both IMEI and d_id. A reply for another
                            // device still closes the page but leaves local data alone.
                            if (deviceModel != null
                                    && deviceModel.getImei().equals(requestBean.getImei())
                                    && deviceModel.getD_id() == requestBean.getD_id()) {
                                //设备在本地是存在的，同步更新本地设备信息
                                DeviceSettingsModel deviceSettingsModel = getDeviceSettingsModel();
                                deviceSettingsModel.setZone(requestBean.getZone());
                                deviceSettingsModel.setSummerzone(requestBean.getSummerzone());
                                deviceSettingsModel.setIndex(requestBean.getIndex());
                                deviceSettingsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                            }
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The index goes back under "title", the same key the caller uses to
                            // set selectedIndex, so the result can be passed straight back in when
                            // the page is reopened.
                            bundle.putInt("title", requestBean.getIndex());
                            intent.putExtras(bundle);
                            setFragmentResult(Activity.RESULT_OK, intent);
                            popPage();
                        }
                    }
                }
            } catch (Exception e) {

            }
            return false;
        }
    });

    private void initAdapter() {
        // The adapter receives selectedIndex so it can mark the current choice. timeZones must
        // already be loaded, because loadTimeZones replaces the list instead of filling it.
        adapter = new SelectTimeZoneAdapter(timeZones, selectedIndex);
        adapter.setOnItemClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(selectedIndex);//滚动到指定位置
    }

    private void requestTimeZoneUpdate(TimeZone timeZone) {
        if (!NetworkUtils.isConnected()) {
            //无网络
            RequestToastUtils.toastNoNetwork();
            return;
        }
        UserModel userModel = getUserModel();
        DeviceModel deviceModel = getDeviceModel();
        // With no stored user or no stored device, nothing is sent and nothing is shown.
        if (userModel != null && deviceModel != null) {
            // Zone values must lie between 0 and 96 inclusive. For example, 96 is sent, while 97
            // shows an error toast and nothing is sent.
            if (timeZone.getValue() < 0 || timeZone.getValue() > 96) {
                //时间越界
                XToastUtils.toast(R.string.set_timezone_error);
                return;
            }
            // Both the zone's value and its index are sent; the handler later reads zone,
            // summerzone and index from the reply's request object to update local data.
            CWRequestUtils.getInstance().setTimeZone(MainApplication.getInstance()
                    , userModel.getToken(), deviceModel.getD_id(), deviceModel.getImei(), timeZone.getValue(), summerZone, timeZone.getIndex(), messageHandler);
        }
    }

    @Override
    protected TitleBar getTitleBar() {
        // The bar is kept in titleBar as well as being returned.
        titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.baby_timezone);
        return titleBar;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside timeZones are ignored.
        if (position >= 0 && position < timeZones.size()) {
            requestTimeZoneUpdate(timeZones.get(position));
        }
    }

    @Override
    protected void initViews() {
        // Order matters here. loadTimeZones swaps in the application's list, which initAdapter
        // then hands to the adapter; the other way round, the adapter would keep the empty
        // starting list.
        loadTimeZones();
        initAdapter();
        setupRecyclerView();
    }

    private void loadTimeZones() {
        timeZones = MainApplication.getInstance().getTimeZoneList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view_select_timezone;
    }

    @Override
    protected void injectArguments() {
        // XRouter copies the "title" and "content" arguments into selectedIndex and summerZone.
        XRouter.getInstance().inject(this);
    }
}
