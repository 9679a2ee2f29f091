package agent.chat

/**
 * A chat-list event callback handed to AgentChatAdapter and to the history sidebar. Most rows
 * pass one payload (a result, a list of results or a message item); the video row also passes its
 * index, ratio and flag. The arguments reach [onEvent] in the order the row gave them.
 */
class AgentEventHandler(private val onEvent: (List<Any?>) -> Unit) {

    operator fun invoke(vararg args: Any?) {
        // Null arguments are kept in place, so each argument's position stays fixed for the
        // receiver.
        onEvent(args.asList())
    }
}
