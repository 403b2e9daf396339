/*
 * Looks up the title text view and the switch button in a CustomSwitchSubFragment's inflated view,
 * writes them into the fragment's fields, and clears them again on unbind.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

/**
 * Binds the title text and the switch of a CustomSwitchSubFragment.
 */
public class CustomSwitchSubFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomSwitchSubFragment target;

  @UiThread
  public CustomSwitchSubFragment_ViewBinding(CustomSwitchSubFragment target, View source) {
    // The base binding runs first, so its own fields are bound before these.
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    CustomSwitchSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mSwitchButton = null;

    super.unbind();
  }
}
