/*
 * Deletes the persisted chat session with the given id; the call returns nothing to the caller.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class DeleteSessionCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
) {
    internal suspend operator fun invoke() {
        activity.chatPersistence.deleteSession(sessionId)
    }
}
