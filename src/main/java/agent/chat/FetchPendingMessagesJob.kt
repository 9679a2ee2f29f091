package agent.chat

import agent.VideoTaskBatchRefresher
import agent.restoreVideoTasks
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope

/** Fetches pending video task messages. */
internal class FetchPendingMessagesJob(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val restoring: Boolean,
) : suspend (CoroutineScope) -> List<VideoTaskResult> {
    override suspend fun invoke(scope: CoroutineScope): List<VideoTaskResult> {
        val forwardMessage = ToolsChatMessageHandler(activity, sessionId, 1)
        // When restoring (the advanced scenes), the v2 VideoTaskBatchRefresher polls; otherwise the
        // v1 restoreVideoTasks. Both read the current video tasks and forward each update through
        // the same handler.
        if (restoring) {
            val agent = activity.agent
            return VideoTaskBatchRefresher(activity.chatState.videos, forwardMessage, agent.getPromptRepository()).refresh()
        }
        val agent = activity.agent
        return restoreVideoTasks(activity.chatState.videos, { forwardMessage.invoke(it) }, agent.getPromptRepository())
    }
}
