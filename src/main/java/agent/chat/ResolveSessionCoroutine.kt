/*
 * Calls deleteSession, then opens a session: a new one when none are listed, otherwise an existing
 * one. It then sends the user message and starts the agent request on it.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resolveSession(activity: ToolsChatDemoActivity, userId: String) {
    withContext(Dispatchers.IO) { deleteSession(activity, userId) }
    val sessions = withContext(Dispatchers.IO) { listSessions(activity) }
    val latestSessionId = if (sessions.isNotEmpty()) {
        val topSessionId = sessions.first().sessionId
        // The activity's current id is kept unless it is null or equals userId; in those cases the
        // first listed session is used.
        if (activity.sessionId == userId) topSessionId else (activity.sessionId ?: topSessionId)
    } else {
        withContext(Dispatchers.IO) { activity.createSession() }
    }
    activity.sendUserMessage(latestSessionId)
    activity.startAgentRequest(latestSessionId)
}
