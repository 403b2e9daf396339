// Stand-in for the IM service SDK (client library): server addresses and push language.
package io.rong.imlib;

/**
 * Takes the server addresses and the push language code the app sets; nothing here reads them.
 * No connection is made.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    /**
     * Languages of push notifications.
     */
    public enum PushLanguage {
        EN_US,
        ZH_CN
    }

    private RongIMClient() {
    }

    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The callback, which may be null, is not called.
     */
    public void setPushLanguageCode(String code, Object callback) {
    }
}
