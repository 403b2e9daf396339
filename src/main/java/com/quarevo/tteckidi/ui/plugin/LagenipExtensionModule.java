package com.quarevo.tteckidi.ui.plugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;

/**
 * The app's chat input extension configuration.
 */
public class LagenipExtensionModule extends DefaultExtensionConfig {
    // The kit's default extensions are kept as they are.
}
