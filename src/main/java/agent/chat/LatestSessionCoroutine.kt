/*
 * Asks chat persistence for the latest session, passing the given session id, and returns its
 * result.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class LatestSessionCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
) {
    internal suspend operator fun invoke() = activity.chatPersistence.getLatestSession(sessionId)
}
