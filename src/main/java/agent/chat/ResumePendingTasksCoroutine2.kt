package agent.chat

import android.util.Log
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resumes a pending storyboard generation task after the activity has been restored.
 */
internal suspend fun ToolsChatDemoActivity.resumePendingTasksCoroutine2(
    taskKey: String,
    messageId: String,
) {
    try {
        // The storyboard edit runs on the IO dispatcher, while the state and adapter updates below
        // run back on the caller's context.
        val videosResult = withContext(Dispatchers.IO) {
            AgentVideoFlow.editStoryboardImages(
                toolsChatActivity = this@resumePendingTasksCoroutine2,
                taskKey = taskKey,
                messageId = messageId,
            )
        }
        // Results are only applied while the same session is still shown.
        if (taskKey == sessionId) {
            chatState.videos = videosResult
            videoConfigViewModel.submitStoryboards(videosResult)
            chatAdapter.updateStoryboards(messageId, videosResult)
            scrollChatToBottom()
        }
    } catch (e: Exception) {
        Log.e(TAG, "resumePendingGenerationTasksAfterRestore storyboard error", e)
    } finally {
        // This runs after success, after a session mismatch and after an error, so the pending
        // task is always reported finished.
        onPendingTaskFinished()
    }
}
