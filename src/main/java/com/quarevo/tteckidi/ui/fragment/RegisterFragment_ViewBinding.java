/*
 * Connects a RegisterFragment's account and password fields and register button to the layout,
 * forwarding button clicks to the fragment's onClick. unbind clears all three fields and works
 * only once.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

/**
 * Binds the two fields and the register button of a RegisterFragment; the button calls onClick.
 */
public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RegisterFragment target;

  /** Kept so that unbind can remove the click listener after the field is cleared. */
  private View registerBtnView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'mEtAccount'", EditText.class);
    // The password field's id is etRegisterPwd. Binding fails with IllegalStateException if the
    // layout lacks it or if it is not an EditText.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etRegisterPwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.registerBtn, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above rather than touching
    // fields that are already cleared.
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mRegisterBtn = null;

    // Removing the listener drops the button's hold on the fragment, which the anonymous listener
    // captured as target.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    super.unbind();
  }
}
