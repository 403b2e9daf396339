/*
 * Binds the recycler view from the inflated layout into SelectTimeZoneFragment once the base
 * binding is done, and clears it on unbind. unbind must be called only once, since a second call
 * throws IllegalStateException.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

public class SelectTimeZoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectTimeZoneFragment target;

  @UiThread
  public SelectTimeZoneFragment_ViewBinding(SelectTimeZoneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTimeZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
