package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * 会话列表加载链。
 */
internal class SessionListLoader(
    private val activity: ToolsChatDemoActivity,
) {
    /**
     * Sessions are listed under the current user id, or the guest id when no one is signed in.
     */
    suspend fun load() = run {
        // Load all sessions for the current user from persistence coordinator
        val userId = ToolsChatDemoActivity.getUserIdOrGuest()
        activity.chatPersistence.listSessions(userId)
    }
}
