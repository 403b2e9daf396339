// Stand-in for the IM service SDK (push library): which push channels are on.
package io.rong.push.pushconfig;

/**
 * The push channels to use.
 */
public class PushConfig {
    private final boolean fcm;
    private final boolean rongPush;

    private PushConfig(boolean fcm, boolean rongPush) {
        this.fcm = fcm;
        this.rongPush = rongPush;
    }

    public static class Builder {
        private boolean fcm;
        private boolean rongPush;

        public Builder enableFCM(boolean enable) {
            fcm = enable;
            return this;
        }

        public Builder enableRongPush(boolean enable) {
            rongPush = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(fcm, rongPush);
        }
    }
}
