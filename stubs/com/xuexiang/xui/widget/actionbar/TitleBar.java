// Stand-in for the XUI widget library: the page title bar (a back mark on the left, a centred title).
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A horizontal bar: a "‹" back mark at the start and a title TextView in the middle.
 */
public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        int height = dp(48);
        setMinimumHeight(height);

        mLeftView = new TextView(context);
        mLeftView.setText("\u2039");
        mLeftView.setTextColor(Color.WHITE);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mLeftView.setGravity(Gravity.CENTER);
        mLeftView.setMinWidth(height);
        mLeftView.setClickable(true);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(mTitleView, titleParams);
    }

    /**
     * Sets the title from a string resource.
     */
    public TitleBar setTitle(int resId) {
        mTitleView.setText(resId);
        return this;
    }

    /**
     * Sets the title text.
     */
    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Shows the drawable as the left icon in place of the "‹" mark; null hides the left icon.
     */
    public TitleBar setLeftImageDrawable(Drawable drawable) {
        if (drawable == null) {
            mLeftView.setVisibility(View.GONE);
        } else {
            mLeftView.setText("");
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mLeftView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Runs the listener when the left icon is clicked.
     */
    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
        return this;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
