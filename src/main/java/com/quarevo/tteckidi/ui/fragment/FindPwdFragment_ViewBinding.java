/*
 * Connects a FindPwdFragment's e-mail field and send button to the layout and sends button clicks
 * to the fragment's onClick. The base class binds first, and unbind releases everything, once
 * only.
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
 * Binds the e-mail field and the send button of a FindPwdFragment; the button calls onClick.
 */
public class FindPwdFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FindPwdFragment target;

  /** Kept so that unbind can remove the click listener after the field is cleared. */
  private View sendBtnView;

  @UiThread
  public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    // The button is looked up as a plain View so the same reference can be cast into mSendBtn and
    // also receive the listener. A missing sendBtn throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.sendBtn, "field 'mSendBtn'", Button.class);
    sendBtnView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    super.unbind();
  }
}
