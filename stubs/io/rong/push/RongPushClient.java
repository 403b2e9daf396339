// Stand-in for the IM service SDK (push library): push configuration.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Keeps the push configuration the app sets.
 */
public class RongPushClient {
    private static PushConfig pushConfig;

    private RongPushClient() {
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
