/*
 * Tells chat persistence to touch the session with the given id, returning nothing.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class TouchSessionCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
) {
    internal suspend operator fun invoke() {
        activity.chatPersistence.touchSession(sessionId)
    }
}
