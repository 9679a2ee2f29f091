package agent

import org.json.JSONArray
import org.json.JSONObject

/**
 * The recent chat turns the agent sends along with each request: at most [limit] messages, the
 * oldest dropped first. A restored conversation refills it (SwitchSessionCoroutine).
 */
class ConversationMemory(private val limit: Int = 12) {
    /**
     * Each entry is (role, content). Every access is synchronized on this instance.
     */
    private val messages = ArrayDeque<Pair<String, String>>()

    @Synchronized
    fun clear() = messages.clear()

    @Synchronized
    fun addMessage(role: String, content: String) {
        messages.addLast(role to content)
        // Trimming runs after the add, so the newest turn always stays. With limit 12, a 13th add
        // drops the oldest turn; a limit of 0 keeps nothing.
        while (messages.size > limit) messages.removeFirst()
    }

    /** The kept turns as (role, content), oldest first. */
    @Synchronized
    fun snapshot(): List<Pair<String, String>> = messages.toList()

    /** Drops the latest turn with this [content], e.g. a user turn whose request failed. */
    @Synchronized
    fun removeMessage(content: String) {
        // The search runs from the newest end, so with duplicate content only the latest copy
        // goes. Role is not compared.
        val index = messages.indexOfLast { it.second == content }
        if (index >= 0) messages.removeAt(index)
    }

    /** The chat-completions "messages" array: [systemPrompt] first, then the kept turns. */
    @Synchronized
    fun buildMessages(systemPrompt: String): JSONArray {
        val array = JSONArray()
        // The system prompt is not stored, so it never counts against limit.
        array.put(JSONObject().put("role", "system").put("content", systemPrompt))
        for ((role, content) in messages) {
            array.put(JSONObject().put("role", role).put("content", content))
        }
        return array
    }
}
