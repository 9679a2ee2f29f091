/*
 * Abstract class with no members, so it holds nothing and cannot be instantiated.
 */
package agent.chat;

public abstract class ChatUtils {}
