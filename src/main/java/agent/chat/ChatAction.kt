package agent.chat

/** What the user asked for while a chat may still be running; it picks the "chat busy" notice. */
enum class ChatAction {
    CREATE_CHAT,
    SWITCH_CHAT;

    /**
     * NEW_CHAT is not a third constant: it returns CREATE_CHAT itself.
     */
    companion object {
        /** Starting a new chat from the history panel is creating a chat. */
        val NEW_CHAT: ChatAction
            get() = CREATE_CHAT
    }
}
