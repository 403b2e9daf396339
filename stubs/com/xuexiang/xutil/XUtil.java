// Stand-in for the XUtil utility library: holds the application for the other utilities.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context that NetworkUtils and ActivityUtils use.
 */
public final class XUtil {
    private static Context sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /**
     * The application context given to init, or null before init.
     */
    public static Context getContext() {
        return sContext;
    }
}
