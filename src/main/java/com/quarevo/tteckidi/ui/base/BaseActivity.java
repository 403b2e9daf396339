package com.quarevo.tteckidi.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarevo.tteckidi.utils.LanguageUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;

/**
 * Base of the app's activities: applies the stored language and hosts pages in its content view.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.wrapContext(base, SettingSPUtils.getInstance().getString("languages", "")));
    }

    /**
     * Shows the page on top of the current one. The pages below keep their views, hidden.
     */
    public void openPage(BaseFragment page, Bundle bundle) {
        page.setArguments(bundle == null ? new Bundle() : bundle);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        Fragment top = fm.findFragmentById(android.R.id.content);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(android.R.id.content, page).addToBackStack(page.getClass().getName()).commit();
    }

    /**
     * Back closes the top page through popPage, so a page opened for a result hands it back.
     */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (top instanceof BaseFragment && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            ((BaseFragment) top).popPage();
        } else {
            super.onBackPressed();
        }
    }
}
