package com.quarevo.tteckidi.utils;

import android.content.Context;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

/**
 * Short toasts. The variants without a context use the application context.
 */
public class XToastUtils {

    public static void toast(int resId) {
        toast(XUtil.getContext(), resId);
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
