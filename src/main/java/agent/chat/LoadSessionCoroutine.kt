/*
 * Reloads the history records of one chat session by delegating to the activity's
 * refreshHistoryRecords.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class LoadSessionCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
) {
    suspend fun invoke() {
        activity.refreshHistoryRecords(sessionId)
    }
}
