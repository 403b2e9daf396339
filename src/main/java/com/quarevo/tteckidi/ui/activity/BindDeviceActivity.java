package com.quarevo.tteckidi.ui.activity;

import android.os.Bundle;

import com.quarevo.tteckidi.ui.base.BaseActivity;
import com.quarevo.tteckidi.ui.fragment.BindDeviceFragment;

/**
 * Opened by login for an account with no watch: hosts the binding page.
 */
public class BindDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BindDeviceFragment()).commit();
        }
    }
}
