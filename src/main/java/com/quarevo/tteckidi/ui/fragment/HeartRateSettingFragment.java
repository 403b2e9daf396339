/*
 * Shows and edits a device's heart-rate monitoring settings: a continuous-monitoring switch, an
 * alarm switch and a test-interval picker. On start it fills the screen from the locally stored
 * health record, then asks the server for the current settings. Replies arrive on messageHandler,
 * which writes them to the local record and redraws the view. User changes mutate the shared
 * heartSetting bean and send the whole bean to the server, with a one-second gap between sends
 * enforced through lastRequestTime. Switch and click events first pass through a SingleClick
 * around-advice, set up here with AspectJ join points and closure classes, before reaching the
 * static body methods.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.HeartSettingBean;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.HealthModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.DBUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xutil.net.NetworkUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * 心率监测
 */
@SuppressLint("NonConstantResourceId")
@Page(name = "HeartRateSetting")
public class HeartRateSettingFragment extends BaseFragment {

    /**
     * Static join-point description for the switch handler; built once in the static initializer
     * and passed to Factory.makeJP on every event.
     */
    private static JoinPoint.StaticPart checkedChangedStaticPart;
    /**
     * SingleClick annotation of the switch handler, looked up by reflection on first use and
     * cached here; the click pair below follows the same scheme.
     */
    private static Annotation checkedChangedAnnotation;
    private static JoinPoint.StaticPart clickStaticPart;
    private static Annotation clickAnnotation;

    @BindView(R.id.sbContinue)
    SwitchButton mSbContinue;
    @BindView(R.id.sbWarn)
    SwitchButton mSbWarn;
    @BindView(R.id.clTestTime)
    ConstraintLayout clTestTime;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;

    /**
     * Interval choices as strings, created on first picker open; the picker listener maps the
     * selected index back through this array.
     */
    private String[] timeOptions;
    /**
     * Kept so a tap while the picker is already showing does not open a second one.
     */
    private OptionsPickerView timePickerView;
    /**
     * Working copy of the settings; every send transmits the whole bean, so fields the user did
     * not touch keep the values last loaded by refreshView or the query reply.
     */
    private HeartSettingBean heartSetting = new HeartSettingBean();
    /**
     * Epoch milliseconds of the last send; zero until the first send, so the first toggle always
     * passes the one-second check.
     */
    private long lastRequestTime;

    static {
        // Must run before any handler fires, because both handlers pass these static parts to
        // Factory.makeJP.
        initJoinPoints();
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.heart_rate_settings);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_rate_setting;
    }

    @Override
    protected void initData() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel != null) {
            // Draws the cached record first so the screen is filled before the network reply;
            // refreshView ignores a null record, so a device with no stored record just waits for
            // the query.
            refreshView(DBUtils.getHealthModel(deviceModel.getImei()));
        }
        queryHeartSetting();
    }

    /**
     * Receives the server replies for both requests on the Handler's thread. Any exception, such
     * as a failed cast or a JSON mismatch, is swallowed, so a bad reply leaves the screen as it
     * was. Returning false lets the Handler's own handleMessage run too.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            try {
                switch (msg.what) {
                    // 下发设置结果
                    case 125:
                        if (msg.obj == null) {
                            XToastUtils.toast(R.string.request_unkonow_prompt);
                        } else {
                            RequestResultBean resultBean = (RequestResultBean) msg.obj;
                            // Codes 0 and 4 are both treated as accepted and stored locally; 4
                            // only changes the toast. Code 1 and every other code show an error
                            // toast and leave the record unchanged.
                            if (resultBean.getCode() == 0 || resultBean.getCode() == 4) {
                                if (resultBean.getCode() == 4) {
                                    XToastUtils.toast(R.string.wait_online_update_prompt);
                                } else {
                                    XToastUtils.toast(R.string.send_success_prompt);
                                }
                                // The IMEI is read from the request echoed in the result,
                                // round-tripped through JSON to get a typed bean, so the record
                                // updated belongs to the device the request was sent for.
                                RequestBean requestBean = gson.fromJson(gson.toJson(resultBean.getRequestObject()), RequestBean.class);
                                HealthModel healthModel = DBUtils.getHealthModel(requestBean.getImei());
                                if (healthModel != null) {
                                    // The values saved are taken from the fragment's heartSetting
                                    // bean as it is now, not from the reply.
                                    healthModel.setOpen_status(heartSetting.getOpen_status());
                                    healthModel.setMin_heart(heartSetting.getMin_heart());
                                    healthModel.setMax_heart(heartSetting.getMax_heart());
                                    healthModel.setTime(heartSetting.getTime());
                                    healthModel.setHigh_status(heartSetting.getHigh_status());
                                    healthModel.setLow_status(heartSetting.getLow_status());
                                    healthModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                }
                                // Called even when no record was found; refreshView then does
                                // nothing.
                                refreshView(healthModel);
                            } else if (resultBean.getCode() == 1) {
                                XToastUtils.toast(R.string.send_error_prompt);
                            } else {
                                RequestToastUtils.toastResultCode(resultBean.getCode());
                            }
                        }
                        break;
                    // 查询设置结果
                    case 126:
                        if (msg.obj != null) {
                            RequestResultBean resultBean = (RequestResultBean) msg.obj;
                            // Only code 0 is applied; other codes and a null obj are ignored
                            // without a toast.
                            if (resultBean.getCode() == 0) {
                                RequestBean requestBean = gson.fromJson(gson.toJson(resultBean.getRequestObject()), RequestBean.class);
                                // heartSetting is replaced by the server's values even when no
                                // local record exists, so later sends start from them; the view is
                                // redrawn only when a record was found and saved.
                                heartSetting = gson.fromJson(gson.toJson(resultBean.getResultBean()), HeartSettingBean.class);
                                HealthModel healthModel = DBUtils.getHealthModel(requestBean.getImei());
                                if (healthModel != null) {
                                    healthModel.setOpen_status(heartSetting.getOpen_status());
                                    healthModel.setTime(heartSetting.getTime());
                                    healthModel.setMax_heart(heartSetting.getMax_heart());
                                    healthModel.setMin_heart(heartSetting.getMin_heart());
                                    healthModel.setHigh_status(heartSetting.getHigh_status());
                                    healthModel.setLow_status(heartSetting.getLow_status());
                                    healthModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    refreshView(healthModel);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    });

    /**
     * 往后台查询心率设置信息
     */
    private void queryHeartSetting() {
        UserModel userModel = getUserModel();
        DeviceModel deviceModel = getDeviceModel();
        if (userModel == null || deviceModel == null) {
            return;
        }
        // The reply comes back through messageHandler; the method returns silently when no user or
        // device is selected.
        CWRequestUtils.getInstance().getHeartRateSetting(getContext(), userModel.getToken(), deviceModel.getD_id(), deviceModel.getImei(), messageHandler);
    }

    private void sendHeartSetting(HeartSettingBean heartSetting) {
        UserModel userModel = getUserModel();
        DeviceModel deviceModel = getDeviceModel();
        if (userModel == null || deviceModel == null) {
            return;
        }
        // Recorded before the request goes out, so the one-second check in onCheckedChangedBody
        // counts from the send, not from the reply.
        lastRequestTime = System.currentTimeMillis();
        CWRequestUtils.getInstance().setHeartRateSetting(getContext(), userModel.getToken(), deviceModel.getD_id(),
                deviceModel.getImei(), heartSetting.getTime(), heartSetting.getMax_heart(),
                heartSetting.getMin_heart(), heartSetting.getOpen_status(), heartSetting.getHigh_status(),
                heartSetting.getLow_status(), messageHandler);
    }

    /**
     * 初始化切面连接点
     */
    private static void initJoinPoints() {
        // Builds the static join-point descriptions for the two handlers from their signatures.
        Factory factory = new Factory("HeartRateSettingFragment.java", HeartRateSettingFragment.class);
        checkedChangedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "OnCheckedChanged", "com.quarevo.tteckidi.ui.fragment.HeartRateSettingFragment",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 135);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarevo.tteckidi.ui.fragment.HeartRateSettingFragment",
                        "android.view.View", "v", "", "void"), 168);
    }

    /**
     * Runs after the SingleClick advice lets a switch event through. Each switch is refused with a
     * toast when offline or when 1000 ms or less have passed since the last send; for example a
     * send at t=5000 blocks toggles until t=5001 is passed, so t=6001 is the first accepted. The
     * alarm switch sets high and low status together, while refreshView shows it on if either is
     * 1.
     */
    static final void onCheckedChangedBody(HeartRateSettingFragment fragment, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        switch (buttonView.getId()) {
            case R.id.sbContinue:
                if (!NetworkUtils.isConnected()) {
                    RequestToastUtils.toastNoNetwork();
                } else if (System.currentTimeMillis() - fragment.lastRequestTime > 1000) {
                    fragment.heartSetting.setOpen_status(isChecked ? 1 : 0);
                    fragment.sendHeartSetting(fragment.heartSetting);
                } else {
                    XToastUtils.toast(R.string.request_too_busy_prompt);
                }
                break;
            case R.id.sbWarn:
                if (!NetworkUtils.isConnected()) {
                    RequestToastUtils.toastNoNetwork();
                } else if (System.currentTimeMillis() - fragment.lastRequestTime > 1000) {
                    fragment.heartSetting.setLow_status(isChecked ? 1 : 0);
                    fragment.heartSetting.setHigh_status(isChecked ? 1 : 0);
                    fragment.sendHeartSetting(fragment.heartSetting);
                } else {
                    XToastUtils.toast(R.string.request_too_busy_prompt);
                }
                break;
            default:
                break;
        }
    }

    static final void onClickBody(HeartRateSettingFragment fragment, View v, JoinPoint joinPoint) {
        // Opens the interval picker preselected on the current interval; the picker's listener
        // does the sending.
        fragment.showTimePicker(String.valueOf(fragment.heartSetting.getTime()));
    }

    /**
     * Entry point bound to both switches. Packs fragment, button, boxed flag and join point into
     * the closure's state in the order OnCheckedChangedClosure reads them, then hands the closure
     * and the method's SingleClick annotation to SingleClickAspectJ, which decides whether
     * onCheckedChangedBody runs.
     */
    @SingleClick(1000L)
    @OnCheckedChanged({R.id.sbContinue, R.id.sbWarn})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(checkedChangedStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OnCheckedChangedClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkedChangedAnnotation;
            if (annotation == null) {
                annotation = HeartRateSettingFragment.class
                        .getDeclaredMethod("OnCheckedChanged", CompoundButton.class, boolean.class)
                        .getAnnotation(SingleClick.class);
                checkedChangedAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown as it is rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same pattern as OnCheckedChanged for the test-time row, ending in onClickBody through
     * OnClickClosure.
     */
    @SingleClick(1000L)
    @OnClick({R.id.clTestTime})
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] args = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OnClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = HeartRateSettingFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 抛出未声明的异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime and the original Throwable is
        // thrown unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), as the method never returns.
        throw (T) thrown;
    }

    /**
     * 检测时间
     */
    private void showTimePicker(String value) {
        // Skips when the host activity is gone, since the picker is built on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // While a picker is already showing, repeated taps do nothing.
        if (timePickerView == null || !timePickerView.isShowing()) {
            String title = getString(R.string.selelct_type, getString(R.string.temperature_test_interval_time));
            int selectedIndex = 0;

            if (timeOptions == null) {
                // Gives the options 10, 20 and 30.
                timeOptions = new String[3];
                for (int i = 0; i < timeOptions.length; i++) {
                    timeOptions[i] = String.valueOf((i + 1) * 10);
                }
            }

            // Finds the current interval among the options; a value not listed, such as 15 or 0,
            // leaves index 0 selected, while a time of 20 selects index 1.
            for (int i = 0; i < timeOptions.length; i++) {
                if (timeOptions[i].equals(value)) {
                    selectedIndex = i;
                    break;
                }
            }

            OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                @Override
                public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                    // Maps the chosen index back to its number, for example index 2 to 30, and
                    // sends at once; this path does not check the network or lastRequestTime.
                    heartSetting.setTime(Integer.parseInt(timeOptions[options1]));
                    sendHeartSetting(heartSetting);
                    return false;
                }
            };
            // A new picker is built on each open so the preselected index follows the current
            // value.
            timePickerView = new OptionsPickerBuilder(activity, listener)
                    .setLabels("", null, null)
                    .setTitleText(title)
                    .setSubmitText(getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel))
                    .setSelectOptions(selectedIndex)
                    .build();
            timePickerView.setPicker(timeOptions);
            timePickerView.show();
        }
    }

    /**
     * Copies the stored record into heartSetting and onto the views. The mSbContinue check skips
     * everything while the views are unbound, for example when a reply arrives after unbind has
     * nulled them.
     */
    private void refreshView(HealthModel healthModel) {
        if (healthModel != null && mSbContinue != null) {
            heartSetting.setMax_heart(healthModel.getMax_heart());
            heartSetting.setMin_heart(healthModel.getMin_heart());
            heartSetting.setHigh_status(healthModel.getHigh_status());
            heartSetting.setLow_status(healthModel.getLow_status());
            heartSetting.setTime(healthModel.getTime());
            heartSetting.setOpen_status(healthModel.getOpen_status());
            // The NoEvent setters change the switches without firing OnCheckedChanged, so
            // redrawing never sends a request.
            mSbContinue.setCheckedImmediatelyNoEvent(healthModel.getOpen_status() == 1);
            mSbWarn.setCheckedImmediatelyNoEvent(healthModel.getHigh_status() == 1 || healthModel.getLow_status() == 1);
            // The interval row is shown only while continuous monitoring is on.
            if (healthModel.getOpen_status() == 1) {
                clTestTime.setVisibility(View.VISIBLE);
            } else {
                clTestTime.setVisibility(View.GONE);
            }
            tvTime.setText(getString(R.string.minutes, String.valueOf(healthModel.getTime())));
        }
    }
}
