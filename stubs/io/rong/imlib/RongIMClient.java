// Stand-in for the IM service SDK (client library): server addresses and push language.
package io.rong.imlib;

/**
 * Holds the server addresses and the push language code the app sets. No connection is made.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private static String naviServer;
    private static String fileServer;

    private String pushLanguageCode;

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
        RongIMClient.naviServer = naviServer;
        RongIMClient.fileServer = fileServer;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the code (e.g. "en_US"); the callback, which may be null, is not called.
     */
    public void setPushLanguageCode(String code, Object callback) {
        pushLanguageCode = code;
    }
}
