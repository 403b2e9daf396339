// Stand-in for the XUI widget library: the options picker, shown as a single-choice AlertDialog.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

/**
 * A single-choice list of the given items with the preselected one checked. Confirm calls the
 * listener with the checked position; cancel only closes.
 */
public class OptionsPickerView {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final CharSequence mTitle;
    private final CharSequence mConfirmText;
    private final CharSequence mCancelText;
    private final int mSelected;
    private CharSequence[] mItems = new CharSequence[0];
    private AlertDialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, CharSequence title,
                             CharSequence confirmText, CharSequence cancelText, int selected) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mConfirmText = confirmText;
        mCancelText = cancelText;
        mSelected = selected;
    }

    /**
     * Sets the items; each is shown with toString().
     */
    public void setPicker(Object[] items) {
        mItems = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            mItems[i] = String.valueOf(items[i]);
        }
    }

    /**
     * Shows the picker.
     */
    public void show() {
        int checked = mSelected >= 0 && mSelected < mItems.length ? mSelected : -1;
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(mItems, checked, null)
                .setPositiveButton(mConfirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView listView = ((AlertDialog) dialog).getListView();
                        int position = listView.getCheckedItemPosition();
                        if (position != ListView.INVALID_POSITION && mListener != null) {
                            mListener.onOptionsSelect(listView, position, 0, 0);
                        }
                    }
                })
                .setNegativeButton(mCancelText, null)
                .create();
        mDialog.show();
    }

    /**
     * Whether the picker is showing.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Closes the picker.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
