// Stand-in for the XUI widget library: the options picker's confirm callback.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

/**
 * Called when the picker is confirmed, with the chosen position in options1 (options2 and
 * options3 are 0).
 */
public interface OnOptionsSelectListener {
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
