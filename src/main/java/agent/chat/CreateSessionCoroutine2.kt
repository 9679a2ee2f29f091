/*
 * Creates a stored chat session for the user and returns its id. The Seedance flag selects a fixed
 * setup; otherwise the loaded prompt scene is used.
 */
package agent.chat

import agent.AgentSessionInfo
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

suspend fun createSession2(
    activity: ToolsChatDemoActivity,
    userId: String,
    useSeedance: Boolean
): String {
    val sessionInfo = if (useSeedance) AgentSessionInfo.SEEDANCE_2
    else activity.loadPromptScene()
    return activity.chatPersistence.createSession(userId, sessionInfo).sessionId
}
