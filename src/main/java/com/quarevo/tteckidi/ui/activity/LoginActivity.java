package com.quarevo.tteckidi.ui.activity;

import android.os.Bundle;

import com.quarevo.tteckidi.bean.PostMessage;
import com.quarevo.tteckidi.ui.base.BaseActivity;
import com.quarevo.tteckidi.ui.fragment.LoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: hosts the login page. It closes on PostMessage(100), which login posts when it
 * opens the next screen or reopens this one in a new language.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoginFragment()).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PostMessage message) {
        if (message.getWhat() == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
