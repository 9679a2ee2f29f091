/*
 * Lists the stored chat sessions for the id that getUserIdOrGuest returns.
 */
package agent.chat

import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

suspend fun listSessions(activity: ToolsChatDemoActivity): List<AgentChatSessionEntity> {
    return activity.chatPersistence.listSessions(ToolsChatDemoActivity.getUserIdOrGuest())
}
