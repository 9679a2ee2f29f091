package agent.chat

import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope

/** Fetches pending video task messages. */
internal class FetchPendingMessagesJob(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val restoring: Boolean,
) : suspend (CoroutineScope) -> List<VideoTaskResult>? {
    override suspend fun invoke(scope: CoroutineScope): List<VideoTaskResult>? {
        val forwardMessage = ToolsChatMessageHandler(activity, sessionId, 1)
        // When restoring, restorePendingVideoTasks is used; otherwise restoreVideoTasks. Both read
        // the current chat items and forward messages through the same handler.
        if (restoring) {
            val agent = activity.agent
            return agent.restorePendingVideoTasks(activity.chatState.items, forwardMessage)
        }
        val agent2 = activity.agent
        return agent2.restoreVideoTasks(activity.chatState.items, forwardMessage)
    }
}
