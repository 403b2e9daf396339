// Stand-in for the XUtil utility library: starting activities.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

/**
 * Starts activities from the application context.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts the activity as a new task from XUtil's application context.
     */
    public static void startActivity(Class<?> activityClass) {
        Context context = XUtil.getContext();
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
