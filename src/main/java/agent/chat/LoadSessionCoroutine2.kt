/*
 * Starts a new chat session from the activity.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ToolsChatDemoActivity.loadSessionCoroutine() {
    // Persists the current session before a new one is created.
    this.persistCurrentSessionNow(Long.MAX_VALUE)
    val userIdOrGuest = ToolsChatDemoActivity.getUserIdOrGuest()
    val session = this.loadPromptScene()
    // Creates the session on the IO dispatcher, then sends the user message and starts the agent
    // request with the new ID.
    val entity = withContext(Dispatchers.IO) {
        chatPersistence.createSession(userIdOrGuest, session)
    }
    this.sendUserMessage(entity.sessionId)
    this.startAgentRequest(entity.sessionId, 4)
}
