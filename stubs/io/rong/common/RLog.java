// Stand-in for the IM service SDK (common library): logging.
package io.rong.common;

import android.util.Log;

/**
 * Logs through android.util.Log.
 */
public class RLog {

    private RLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
