/*
 * Loads the pending video tasks of a session off the main thread and pushes them into the
 * activity's characters, view model and chat list. The results are applied only if that session is
 * still the activity's current one.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Restores the pending video tasks of a session and applies them while the session is still current. */
internal class ResumePendingTasksJob(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val fromRestore: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val list = withContext(
                Dispatchers.IO,
                FetchPendingMessagesJob(activity, sessionId, fromRestore),
            )
            // Drops the results when the user has switched sessions while the fetch ran, so one
            // session's videos never land in another session's chat.
            if (sessionId == activity.sessionId) {
                activity.setScriptCharacters(list)
                activity.videoConfigViewModel.setVideoResults(list)
                activity.chatAdapter.updateVideos(list)
                activity.scrollChatToBottom()
            }
        } catch (e: Exception) {
            // Failures are only logged; nothing on screen is changed.
            Log.e(
                activity.TAG,
                "resumePendingGenerationTasksAfterRestore video error",
                e,
            )
        } finally {
            // Called on success, on failure and when stale results are dropped.
            activity.onPendingTaskFinished()
        }
    }
}
