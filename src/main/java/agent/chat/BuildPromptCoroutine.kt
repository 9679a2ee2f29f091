package agent.chat

import agent.ChatResult
import agent.rewriteMisaRo
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildPromptCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val task: VideoTaskResult,
    private val requestId: String
) {
    /**
     * Switches to Dispatchers.IO for the rewrite of the clip's prompt by the instruction
     * [requestId] in the language [sessionId]; the caller resumes on its own dispatcher with the
     * result.
     */
    suspend fun invoke(): ChatResult {
        val agent = activity.agent
        val prompt = task.prompt
        return withContext(Dispatchers.IO) {
            agent.rewriteMisaRo(requestId, sessionId, prompt)
        }
    }
}
