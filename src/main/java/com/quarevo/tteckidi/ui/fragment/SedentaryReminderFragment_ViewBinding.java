/*
 * Connects a SedentaryReminderFragment to its inflated layout. The constructor looks up the
 * switch, cancel and save buttons and the recycler view by id, stores them in the fragment's
 * fields, and sends clicks on all three buttons to the fragment's single onClick(View). unbind
 * reverses this by clearing the fields and the click listeners, and it may run only once because a
 * second call throws. The base binding is set up first and torn down last.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment_ViewBinding;

public class SedentaryReminderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SedentaryReminderFragment target;

  /**
   * The button views are also kept here, not only in the fragment, so unbind can still detach
   * their listeners after the fragment's fields have been nulled.
   */
  private View switchBtnView;

  private View cancelBtnView;

  private View saveBtnView;

  @UiThread
  public SedentaryReminderFragment_ViewBinding(final SedentaryReminderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with an error naming the field
    // and the method. A renamed id therefore breaks binding at once instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.switchBtn, "field 'mSwitchBtn' and method 'onClick'");
    target.mSwitchBtn = Utils.castView(view, R.id.switchBtn, "field 'mSwitchBtn'", Button.class);
    switchBtnView = view;
    // All three buttons share target.onClick, so the fragment has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = Utils.castView(view, R.id.saveBtn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SedentaryReminderFragment target = this.target;
    // target is cleared before any field is touched, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchBtn = null;
    target.mCancelBtn = null;
    target.mSaveBtn = null;
    target.mRecyclerView = null;

    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
