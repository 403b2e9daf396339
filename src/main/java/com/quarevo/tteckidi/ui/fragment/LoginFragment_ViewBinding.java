/*
 * Wires a LoginFragment to its layout: each view is found by id in the inflated source and written
 * into the fragment's field, and each clickable one gets the same debouncing listener, which
 * forwards to onClick. unbind undoes this in three steps: the fragment's fields are cleared, the
 * listeners are removed from the kept views, then the base binding unbinds.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Binds the 16 views of a LoginFragment and routes its 8 clickable views to the one onClick, which
 * tells them apart by id. clLanguage, ibPwdShow and tvMobileRegister are clicked but not kept in
 * fields.
 */
public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private LoginFragment target;

  /** Kept so that unbind can remove the click listeners after the fields are cleared. */
  private View loginBtnView;

  private View tvEmailRegisterView;

  private View tvForgotPwdView;

  private View clCountryView;

  private View clServerView;

  /**
   * This and the next two views have no fragment field, so these kept references are the only
   * handle unbind has on them.
   */
  private View clLanguageView;

  private View ibPwdShowView;

  private View tvMobileRegisterView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // The base binding binds its own views before these.
    super(target, source);

    this.target = target;

    View view;
    // Created once and shared by all eight clickable views, so onClick must tell them apart by
    // v.getId().
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Each lookup throws if the id is missing from the layout, naming the field in the message; a
    // cast to the wrong widget type throws likewise.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'mEtUsername'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    // Views that are both fields and click targets are found once and cast for the field, and the
    // uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvEmailRegister, "field 'mTvEmailRegister' and method 'onClick'");
    target.mTvEmailRegister = Utils.castView(view, R.id.tvEmailRegister, "field 'mTvEmailRegister'", XUIAlphaTextView.class);
    tvEmailRegisterView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvForgotPwd, "field 'mTvForgotPwd' and method 'onClick'");
    target.mTvForgotPwd = Utils.castView(view, R.id.tvForgotPwd, "field 'mTvForgotPwd'", XUIAlphaTextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(click);
    // tvSwitchType is bound as a field here but gets no listener.
    target.mTvSwitchType = Utils.findRequiredViewAsType(source, R.id.tvSwitchType, "field 'mTvSwitchType'", XUIAlphaTextView.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'mTvCountryCode'", TextView.class);
    target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tvSelectCountry, "field 'mTvSelectCountry'", TextView.class);
    target.mTvSelectLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectLanguage, "field 'mTvSelectLanguage'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'mTvPwd'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'mTvLanguage'", TextView.class);
    target.mTvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'mTvServer'", TextView.class);
    target.mTvSelectServer = Utils.findRequiredViewAsType(source, R.id.tvSelectServer, "field 'mTvSelectServer'", TextView.class);
    // The country and server rows are stored as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.clCountry, "field 'mCountryView' and method 'onClick'");
    target.mCountryView = view;
    clCountryView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.clServer, "field 'mServerView' and method 'onClick'");
    target.mServerView = view;
    clServerView = view;
    view.setOnClickListener(click);
    // For click-only views the description names just the method, since no fragment field receives
    // them.
    view = Utils.findRequiredView(source, R.id.clLanguage, "method 'onClick'");
    clLanguageView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ibPwdShow, "method 'onClick'");
    ibPwdShowView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvMobileRegister, "method 'onClick'");
    tvMobileRegisterView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields set in the constructor are cleared, including the two plain View rows.
    target.mEtUsername = null;
    target.mEtPwd = null;
    target.mLoginBtn = null;
    target.mTvEmailRegister = null;
    target.mTvForgotPwd = null;
    target.mTvSwitchType = null;
    target.mTvCountryCode = null;
    target.mTvSelectCountry = null;
    target.mTvSelectLanguage = null;
    target.mTvTitle = null;
    target.mTvPwd = null;
    target.mTvLanguage = null;
    target.mTvServer = null;
    target.mTvSelectServer = null;
    target.mCountryView = null;
    target.mServerView = null;

    // Listeners are removed so the views stop pointing at the fragment after unbind.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvEmailRegisterView.setOnClickListener(null);
    tvEmailRegisterView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    clCountryView.setOnClickListener(null);
    clCountryView = null;
    clServerView.setOnClickListener(null);
    clServerView = null;
    clLanguageView.setOnClickListener(null);
    clLanguageView = null;
    ibPwdShowView.setOnClickListener(null);
    ibPwdShowView = null;
    tvMobileRegisterView.setOnClickListener(null);
    tvMobileRegisterView = null;

    // The base binding unbinds last, after this class has released its own views.
    super.unbind();
  }
}
