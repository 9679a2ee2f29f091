/*
 * One history entry: a session id with an editable title and selection state.
 */
package app.agent.click

data class HistoryRecordItem(
    val sessionId: String,
    var title: String,
    var selected: Boolean,
)
