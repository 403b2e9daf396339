// Stand-in for the IM service SDK (push library): which push channels are on.
package io.rong.push.pushconfig;

/**
 * The push channels to use; the stand-in makes no push connection, so the choice is not kept.
 */
public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {

        public Builder enableFCM(boolean enable) {
            return this;
        }

        public Builder enableRongPush(boolean enable) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
