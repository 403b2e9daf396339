/*
 * Binds six view fields of the JoinChannelVideo fragment to views in its layout, then clears them
 * on unbind. The constructor lets the base class bind first, keeps the target, and looks up each
 * view by id, requiring it to exist with the given type. unbind works only once: it nulls the
 * fields, then hands off to the base cleanup.
 */
package com.evdedex.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

public class JoinChannelVideo_ViewBinding extends BaseFragment_ViewBinding {
  private JoinChannelVideo target;

  @UiThread
  public JoinChannelVideo_ViewBinding(JoinChannelVideo target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the named class, and
    // the quoted text names the field in that error.
    target.fl_local = Utils.findRequiredViewAsType(source, R.id.agroa_local_view, "field 'fl_local'", FrameLayout.class);
    target.fl_remote = Utils.findRequiredViewAsType(source, R.id.agroa_remote_view, "field 'fl_remote'", FrameLayout.class);
    target.networkStats = Utils.findRequiredViewAsType(source, R.id.agroa_network_stats, "field 'networkStats'", TextView.class);
    target.callTime = Utils.findRequiredViewAsType(source, R.id.agroa_call_time, "field 'callTime'", TextView.class);
    target.mUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.rc_voip_user_info, "field 'mUserInfoContainer'", LinearLayout.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.agroa_btn, "field 'mButtonContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    JoinChannelVideo target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_local = null;
    target.fl_remote = null;
    target.networkStats = null;
    target.callTime = null;
    target.mUserInfoContainer = null;
    target.mButtonContainer = null;

    super.unbind();
  }
}
