package agent.chat

import agent.CharacterBatchJob
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Snapshots agent and characters on the caller's thread before switching to IO.
 */
suspend fun ToolsChatDemoActivity.loadAgentMessagesCoroutine(conversationId: String): List<ToolsChatDemoActivity.CharacterInfo>? {
    val chatAgent = agent
    val characters = characterState.characters
    val handler = ToolsChatMessageHandler(this, conversationId)
    val repository = chatAgent.getRepository()
    // The batch job runs on IO and may return null when nothing loads.
    return withContext(Dispatchers.IO) {
        CharacterBatchJob(characters, repository, handler)
    }
}
