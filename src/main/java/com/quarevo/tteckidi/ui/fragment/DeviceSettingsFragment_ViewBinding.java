/*
 * Finds the recycler view in a DeviceSettingsFragment's inflated view and stores it in the
 * fragment's field; unbind clears that field, then lets the base binding clear its own.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

/**
 * Binds only mRecyclerView of a DeviceSettingsFragment. The base binding handles everything else.
 */
public class DeviceSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DeviceSettingsFragment target;

  @UiThread
  public DeviceSettingsFragment_ViewBinding(DeviceSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks R.id.recyclerview or the view is not a RecyclerView, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
