package agent.chat

import agent.CharacterBatchJob
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Snapshots agent and characters on the caller's thread before switching to IO. Each progress
 * update goes to the chat list through ToolsChatMessageHandler; a character whose image could not
 * be resolved is returned as it was.
 */
suspend fun ToolsChatDemoActivity.loadAgentMessagesCoroutine(conversationId: String): List<CharacterImageResult> {
    val chatAgent = agent
    val characters = chatState.characters
    val handler = ToolsChatMessageHandler(this, conversationId, 0)
    val repository = chatAgent.getRepository()
    return withContext(Dispatchers.IO) {
        CharacterBatchJob(characters, repository) { updates -> handler.invoke(updates) }
            .run()
            .mapIndexed { index, result -> result ?: characters[index] }
    }
}
