/*
 * Attaches the list view of a CustomSelectorFragment on top of the base class bindings and
 * releases it in unbind, which may run only once per binding.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

/**
 * Binds only mRecyclerView of a CustomSelectorFragment. Other bindings come from the base class.
 */
public class CustomSelectorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CustomSelectorFragment target;

  @UiThread
  public CustomSelectorFragment_ViewBinding(CustomSelectorFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check above and
    // throw.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
