/*
 * Connects HeartRateSettingFragment to its layout: finds each required view, stores it in the
 * fragment's field, and routes both switches' checked changes to OnCheckedChanged and the
 * test-time row's clicks to onClick. Views that carry listeners are kept so unbind can detach
 * them, and unbind clears every fragment field it set before releasing the base binding.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class HeartRateSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private HeartRateSettingFragment target;

    private View continueSwitchView;
    private View warnSwitchView;
    private View testTimeView;

    @UiThread
    public HeartRateSettingFragment_ViewBinding(final HeartRateSettingFragment fragment, View source) {
        super(fragment, source);
        this.target = fragment;
        // findRequiredView fails, using the description in its message, when the id is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.sbContinue, "field 'mSbContinue' and method 'OnCheckedChanged'");
        fragment.mSbContinue = Utils.castView(view, R.id.sbContinue, "field 'mSbContinue'", SwitchButton.class);
        continueSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Both switches call the same fragment method, which tells them apart by view id.
                fragment.OnCheckedChanged(view, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbWarn, "field 'mSbWarn' and method 'OnCheckedChanged'");
        fragment.mSbWarn = Utils.castView(view, R.id.sbWarn, "field 'mSbWarn'", SwitchButton.class);
        warnSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                fragment.OnCheckedChanged(view, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTestTime, "field 'clTestTime' and method 'onClick'");
        fragment.clTestTime = Utils.castView(view, R.id.clTestTime, "field 'clTestTime'", ConstraintLayout.class);
        testTimeView = view;
        // A debouncing listener adds its own repeat-click filter before the fragment's SingleClick
        // advice sees the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HeartRateSettingFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Fragment fields are cleared before the listeners are removed; code that may run
            // later, such as refreshView, checks for null views.
            this.target = null;
            fragment.mSbContinue = null;
            fragment.mSbWarn = null;
            fragment.clTestTime = null;
            fragment.tvTime = null;
            ((CompoundButton) this.continueSwitchView).setOnCheckedChangeListener(null);
            this.continueSwitchView = null;
            ((CompoundButton) this.warnSwitchView).setOnCheckedChangeListener(null);
            this.warnSwitchView = null;
            this.testTimeView.setOnClickListener(null);
            this.testTimeView = null;
            // The base binding is released last, after this class's own fields.
            super.unbind();
        }
    }
}
