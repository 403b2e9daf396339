// Stand-in for the IM service SDK (UI kit): base type of the chat input extension configuration.
package io.rong.imkit.conversation.extension;

/**
 * The kit's default extension configuration; apps extend it.
 */
public class DefaultExtensionConfig {
}
