package com.quarevo.tteckidi.utils.sdkinit;

import android.app.Application;

import com.xuexiang.xutil.XUtil;

/**
 * Starts the basic UI/util libraries that need the application.
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
    }

    public static void init(Application application) {
        XUtil.init(application);
    }
}
