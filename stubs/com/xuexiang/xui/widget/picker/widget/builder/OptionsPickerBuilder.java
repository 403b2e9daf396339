// Stand-in for the XUI widget library: builder of the options picker.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

/**
 * Collects the picker's title, button texts and preselected position.
 */
public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private CharSequence mTitle;
    private CharSequence mConfirmText;
    private CharSequence mCancelText;
    private int mSelected;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Title of the picker.
     */
    public OptionsPickerBuilder setTitleText(CharSequence title) {
        mTitle = title;
        return this;
    }

    /**
     * Text of the confirm button.
     */
    public OptionsPickerBuilder setSubmitText(CharSequence confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    /**
     * Text of the cancel button.
     */
    public OptionsPickerBuilder setCancelText(CharSequence cancelText) {
        mCancelText = cancelText;
        return this;
    }

    /**
     * Position selected when the picker opens.
     */
    public OptionsPickerBuilder setSelectOptions(int selected) {
        mSelected = selected;
        return this;
    }

    /**
     * Labels shown after the options of each column; a one-column list shows none.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(mContext, mListener, mTitle, mConfirmText, mCancelText, mSelected);
    }
}
