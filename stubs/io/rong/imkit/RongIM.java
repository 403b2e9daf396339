// Stand-in for the IM service SDK (UI kit): start-up and message icon switches. No connection is made.
package io.rong.imkit;

import android.content.Context;

/**
 * Holds what the app configures at start-up.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private Context context;
    private String appKey;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    private RongIM() {
    }

    /**
     * Keeps the application context and the app key.
     */
    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appKey = appKey;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }
}
