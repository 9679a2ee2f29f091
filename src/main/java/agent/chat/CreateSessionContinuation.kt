/*
 * Activity extension that passes a session id and its data to chatPersistence.createSession.
 */
package agent.chat

import agent.AgentSessionInfo
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

private suspend fun ToolsChatDemoActivity.createSession(sessionId: String, sessionData: AgentSessionInfo) = chatPersistence.createSession(sessionId, sessionData)
