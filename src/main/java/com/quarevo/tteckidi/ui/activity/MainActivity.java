/*
 * Shows the selected watch's name and routes each of four buttons: three open settings fragments
 * through openPage, and the fourth starts the video-call activity.
 */
package com.quarevo.tteckidi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdedex.activity.AgoraActivity;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.ui.base.BaseActivity;
import com.quarevo.tteckidi.ui.fragment.DeviceSettingsFragment;
import com.quarevo.tteckidi.ui.fragment.HeartRateSettingFragment;
import com.quarevo.tteckidi.ui.fragment.SedentaryReminderFragment;

/**
 * Home of the selected watch, opened after login: opens its pages and the video call.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DeviceModel deviceModel = MainApplication.getInstance().getDeviceModel();
        // With no device yet, the label keeps its layout text instead of failing on null.
        if (deviceModel != null) {
            ((TextView) findViewById(R.id.tvDeviceName)).setText(deviceModel.getName());
        }
        // The activity itself listens to all four buttons, and onClick tells them apart by view
        // id.
        findViewById(R.id.btnDeviceSettings).setOnClickListener(this);
        findViewById(R.id.btnHeartRate).setOnClickListener(this);
        findViewById(R.id.btnSedentary).setOnClickListener(this);
        findViewById(R.id.btnVideoCall).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDeviceSettings) {
            openPage(new DeviceSettingsFragment(), null);
        } else if (id == R.id.btnHeartRate) {
            openPage(new HeartRateSettingFragment(), null);
        } else if (id == R.id.btnSedentary) {
            openPage(new SedentaryReminderFragment(), null);
        } else {
            startActivity(new Intent(this, AgoraActivity.class));
        }
    }
}
