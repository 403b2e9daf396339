/*
 * Wires a BindDeviceFragment's IMEI field and name label from the page's root view. Clicks on the
 * name row and the bind button go to the page's single onClick, which tells them apart by view id.
 * The two clicked views are kept so unbind can remove their listeners.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

/**
 * Binds the IMEI field and the name label of a BindDeviceFragment and routes the name row and
 * bind button clicks to its onClick.
 */
public class BindDeviceFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BindDeviceFragment target;

    private View nameView;
    private View bindView;

    @UiThread
    public BindDeviceFragment_ViewBinding(final BindDeviceFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a mismatched layout fails as soon as the page binds.
        target.mEtImei = Utils.findRequiredViewAsType(source, R.id.etImei, "field 'mEtImei'", EditText.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        nameView = Utils.findRequiredView(source, R.id.clName, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread runs, which limits double taps on the bind button.
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        bindView = Utils.findRequiredView(source, R.id.bindBtn, "method 'onClick'");
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the page's fields be cleared after target is nulled; a second call
        // finds target null and throws.
        BindDeviceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtImei = null;
        target.mTvName = null;
        nameView.setOnClickListener(null);
        nameView = null;
        bindView.setOnClickListener(null);
        bindView = null;
        super.unbind();
    }
}
