package agent.chat

import agent.StoryboardImageCollector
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
        // The storyboards still drawing are polled until done on the IO dispatcher (the image
        // agent's StoryboardImageCollector, as a new storyboard card does), while the state and
        // adapter updates below run back on the caller's context.
        val storyboards = chatState.storyboards
        val videosResult = withContext(Dispatchers.IO) {
            StoryboardImageCollector(storyboards, agent.getRepository(), null).collect()
        }
        // Results are only applied while the same session is still shown.
        if (taskKey == sessionId) {
            chatState.storyboards = videosResult
            videoConfigViewModel.setStoryboards(videosResult)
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
