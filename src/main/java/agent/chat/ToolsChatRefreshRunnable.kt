package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * Applies storyboard results to the activity on a posted runnable; id 1 maps raw items first,
 * every other id merges them directly.
 */
internal class ToolsChatRefreshRunnable(
    private val activity: ToolsChatDemoActivity,
    private val items: List<Any?>,
    private val extra: Map<String, Any?>,
    private val id: Int,
) : Runnable {
    override fun run() {
        when (id) {
            1 -> {
                // Map the new items with the given values first, then merge them without overrides.
                val mapped = ToolsChatDemoActivity.mapStoryboardResults(activity, items, extra)
                // No override values and false flag: the mapped items are merged as they stand.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.videos, mapped, emptyMap(), false
                )
                // The same merged list goes to the workflow state, the view model and the adapter
                // so all three stay in step.
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.setScriptItems(merged)
                activity.chatAdapter.updateVideos(merged)
            }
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
