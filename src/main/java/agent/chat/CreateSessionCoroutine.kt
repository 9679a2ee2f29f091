/*
 * Creates a persisted chat session under the activity's prompt scene, for the current user or the
 * guest id, and returns only its id.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class CreateSessionCoroutine(private val activity: ToolsChatDemoActivity) {
    suspend operator fun invoke() = activity.loadPromptScene().let { promptScene ->
        activity.chatPersistence.createSession(
            ToolsChatDemoActivity.getUserIdOrGuest(),
            promptScene,
        )
    }.sessionId
}
