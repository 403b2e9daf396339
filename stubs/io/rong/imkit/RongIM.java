// Stand-in for the IM service SDK (UI kit): start-up and message icon switches. No connection is made.
package io.rong.imkit;

import android.content.Context;

/**
 * Takes what the app configures at start-up; nothing here reads it.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static void init(Context context, String appKey) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }
}
