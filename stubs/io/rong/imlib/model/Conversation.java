// Stand-in for the IM service SDK (client library): a conversation.
package io.rong.imlib.model;

/**
 * A chat conversation; the app only uses it as a list row type.
 */
public class Conversation {
}
