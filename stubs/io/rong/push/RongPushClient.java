// Stand-in for the IM service SDK (push library): push configuration.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Takes the push configuration the app sets; nothing here reads it.
 */
public class RongPushClient {

    private RongPushClient() {
    }

    public static void setPushConfig(PushConfig config) {
    }
}
