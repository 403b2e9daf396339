// Stand-in for the KLog logging library: debug logging.
package com.socks.library;

import android.util.Log;

/**
 * Logs through android.util.Log.
 */
public class KLog {

    private KLog() {
    }

    /**
     * Debug log.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
