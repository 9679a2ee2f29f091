package agent.chat

import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

/**
 * Runnable that folds a batch of video results into the activity's chat state, then pushes the
 * merged list to the characters, the view model and the adapter.
 */
@Suppress("UNCHECKED_CAST")
class ChatUpdateTask(
    private val flag: Ref.BooleanRef,
    private val activity: ToolsChatDemoActivity,
    private val list: List<Any>,
    private val extras: Map<*, *>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> Unit // constructed by no file (ChatDemoResultCallback kind 0, built by agent/chat/AdvancedVideoJob, out of the build); the original branch is in ChatUpdateTaskUnusedKinds.kt
            else -> {
                if (!flag.element) {
                    flag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                // Any non-zero mode merges even an empty list and passes the extras straight to
                // the merge with true.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.videos, list as List<VideoTaskResult>, extras as Map<Int, String?>, true
                )
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.updateVideos(merged)
                activity.chatAdapter.updateVideos(merged)
            }
        }
    }
}
