package com.quarevo.tteckidi.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.query.SQLite;
import com.google.gson.Gson;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel_Table;
import com.quarevo.tteckidi.dbflow.HealthModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.utils.DBUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * Base of every page: a title bar above the page's layout, ButterKnife binding, argument
 * injection, then initViews and initData. Pages open on top of each other inside their activity,
 * and a page opened for a result hands it to its opener when it closes.
 */
public abstract class BaseFragment extends Fragment {
    protected Gson gson = new Gson();
    protected Dialog dialog;
    protected Context mContext;
    protected FragmentActivity activity;
    protected String requestTag = getClass().getSimpleName();

    private Unbinder unbinder;
    private MiniLoadingDialog loadingDialog;
    private BaseFragment opener;
    private int requestCode = -1;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injectArguments();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Touches stay on this page, not on the hidden ones below it.
        root.setClickable(true);
        root.addView(getTitleBar());
        root.addView(inflater.inflate(getLayoutId(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Copies the page arguments into fields; pages that need it override this.
     */
    protected void injectArguments() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * The title bar shows the page name and closes the page from its back icon.
     */
    protected TitleBar getTitleBar() {
        TitleBar titleBar = new TitleBar(mContext);
        Page page = getClass().getAnnotation(Page.class);
        titleBar.setTitle(page == null ? "" : page.name());
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPage();
            }
        });
        return titleBar;
    }

    public void openPage(Class<? extends BaseFragment> clazz) {
        openPageForResult(clazz, null, -1);
    }

    public void openPage(Class<? extends BaseFragment> clazz, Bundle bundle) {
        openPageForResult(clazz, bundle, -1);
    }

    public void openPageForResult(Class<? extends BaseFragment> clazz, Bundle bundle, int requestCode) {
        try {
            BaseFragment page = clazz.newInstance();
            if (requestCode >= 0) {
                page.opener = this;
                page.requestCode = requestCode;
            }
            ((BaseActivity) activity).openPage(page, bundle);
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setFragmentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * Closes this page. Its opener, if it asked for a result, gets it in onFragmentResult. The
     * activity's first page closes the activity.
     */
    public void popPage() {
        if (activity == null) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
            return;
        }
        getParentFragmentManager().popBackStackImmediate();
        if (opener != null) {
            opener.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    public MiniLoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public MiniLoadingDialog createLoadingDialog(String message) {
        if (loadingDialog != null && loadingDialog.isLoading()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new MiniLoadingDialog(mContext, message);
        return loadingDialog;
    }

    public UserModel getUserModel() {
        return MainApplication.getInstance().getUserModel();
    }

    public DeviceModel getDeviceModel() {
        return MainApplication.getInstance().getDeviceModel();
    }

    /**
     * The stored settings of the selected watch for the signed-in user, or null.
     */
    public DeviceSettingsModel getDeviceSettingsModel() {
        UserModel userModel = getUserModel();
        DeviceModel deviceModel = getDeviceModel();
        if (userModel == null || deviceModel == null) {
            return null;
        }
        return findDeviceSettings(userModel.getU_id(), deviceModel.getImei());
    }

    /**
     * The address the selected watch is served from: its stored settings' ip, else its own.
     */
    public String getDeviceIp() {
        DeviceSettingsModel settings = getDeviceSettingsModel();
        if (settings != null && settings.getIp() != null && !settings.getIp().isEmpty()) {
            return settings.getIp();
        }
        DeviceModel deviceModel = getDeviceModel();
        return deviceModel == null ? null : deviceModel.getIp();
    }

    /**
     * Creates or updates the settings row of that user's watch with the address it is served from,
     * and creates the watch's health row when it has none.
     */
    public void saveDeviceInfo(String u_id, String imei, String ip) {
        DeviceSettingsModel settings = findDeviceSettings(u_id, imei);
        if (settings == null) {
            settings = new DeviceSettingsModel();
            settings.setImei(imei);
            settings.setU_id(Long.parseLong(u_id));
        }
        settings.setIp(ip);
        settings.save(FlowManager.getWritableDatabase(AppDataBase.class));
        if (DBUtils.getHealthModel(imei) == null) {
            HealthModel health = new HealthModel();
            health.setImei(imei);
            health.save(FlowManager.getWritableDatabase(AppDataBase.class));
        }
    }

    private DeviceSettingsModel findDeviceSettings(String u_id, String imei) {
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDataBase.class);
        return SQLite.select().from(DeviceSettingsModel.class)
                .where(DeviceSettingsModel_Table.imei.eq(imei), DeviceSettingsModel_Table.u_id.eq(Long.parseLong(u_id)))
                .querySingle(db);
    }
}
