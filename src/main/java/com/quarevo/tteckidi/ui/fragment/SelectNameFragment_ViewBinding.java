/*
 * Binds the recycler view from the inflated layout into SelectNameFragment after the base binding,
 * and clears it again on unbind. unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

public class SelectNameFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectNameFragment target;

  @UiThread
  public SelectNameFragment_ViewBinding(SelectNameFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so any later unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
