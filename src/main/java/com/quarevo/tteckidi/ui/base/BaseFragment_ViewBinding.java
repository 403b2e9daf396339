package com.quarevo.tteckidi.ui.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Base of every page's view binding. A page without bound views is bound by this class alone.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
