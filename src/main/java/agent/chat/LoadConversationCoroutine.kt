/*
 * Loads the stored conversation for one session id from chat persistence and returns it unchanged.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class LoadConversationCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
) {
    internal suspend operator fun invoke() = activity.chatPersistence.loadConversation(sessionId)
}
