package agent

/**
 * The recent chat turns the agent sends along with each request: at most [limit] messages, the
 * oldest dropped first. A restored conversation refills it (SwitchSessionCoroutine).
 */
class ConversationMemory(private val limit: Int = 12) {
    private val messages = ArrayDeque<Pair<String, String>>()

    @Synchronized
    fun clear() = messages.clear()

    @Synchronized
    fun addMessage(role: String, content: String) {
        messages.addLast(role to content)
        while (messages.size > limit) messages.removeFirst()
    }

    /** The kept turns as (role, content), oldest first. */
    @Synchronized
    fun snapshot(): List<Pair<String, String>> = messages.toList()
}
