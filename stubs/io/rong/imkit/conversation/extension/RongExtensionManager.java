// Stand-in for the IM service SDK (UI kit): holds the chat input extension configuration.
package io.rong.imkit.conversation.extension;

/**
 * Keeps the extension configuration the app sets.
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private DefaultExtensionConfig extensionConfig;

    private RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }
}
