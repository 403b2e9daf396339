// Stand-in for the IM service SDK (UI kit): takes the chat input extension configuration.
package io.rong.imkit.conversation.extension;

/**
 * Takes the extension configuration the app sets; nothing here reads it.
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
    }
}
