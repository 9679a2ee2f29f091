package app.agent.click

/**
 * One row of a conversation/session history list: its id, the title shown, and whether it is the
 * conversation currently open. [sessionId] is the same id under the name the agent chat uses.
 */
data class HistoryItem(
    val id: String,
    var title: String,
    var selected: Boolean,
) {
    /**
     * This is a getter, not a stored property, so it always equals id and has no effect on equals,
     * hashCode or copy.
     */
    val sessionId: String get() = id
}
