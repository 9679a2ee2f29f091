package agent.chat

import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * Applies video results to the activity on a posted runnable; id 1 maps raw items first (built by
 * no file), every other id merges them directly.
 */
internal class ToolsChatRefreshRunnable(
    private val activity: ToolsChatDemoActivity,
    private val items: List<VideoTaskResult>,
    private val extra: Map<Int, String?>,
    private val id: Int,
) : Runnable {
    override fun run() {
        when (id) {
            1 -> Unit // constructed by no file (ResultDispatcher kind 1, which no file builds); the original branch is in ToolsChatRefreshRunnableUnusedKinds.kt
            0 -> {
                // Items are merged with extra as override values and the flag set.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.videos, items, extra, true
                )
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.setScriptItems(merged)
                activity.chatAdapter.updateVideos(merged)
            }
            else -> {
                // Any id other than 0 or 1 behaves exactly like id 0.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.videos, items, extra, true
                )
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.setScriptItems(merged)
                activity.chatAdapter.updateVideos(merged)
            }
        }
    }
}
