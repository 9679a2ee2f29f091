package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

/**
 * Runnable that folds a batch of storyboard results into the activity's chat state, then pushes
 * the merged list to the characters, the view model and the adapter.
 */
class ChatUpdateTask(
    private val flag: Ref.BooleanRef,
    private val activity: ToolsChatDemoActivity,
    private val list: List<Any>,
    private val extras: Map<*, *>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The shared flag makes the pending-save decrement happen at most once, even if
                // several tasks share the same flag.
                if (!flag.element) {
                    flag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                val list = list
                // An empty list skips the merge, so mode 0 with no results leaves the storyboards
                // and views untouched.
                if (list.isNotEmpty()) {
                    // Extras are applied as prompt overrides here, so the merge below gets an
                    // empty map and false instead.
                    val rewritten = ToolsChatDemoActivity.applyPromptOverrides(activity, list, extras)
                    val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                        activity.chatState.storyboards, rewritten, emptyMap(), false
                    )
                    activity.setScriptCharacters(merged)
                    activity.videoConfigViewModel.updateStoryboards(merged)
                    activity.chatAdapter.updateVideos(merged)
                }
            }
            else -> {
                if (!flag.element) {
                    flag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                // Any non-zero mode merges even an empty list and passes the extras straight to
                // the merge with true.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.storyboards, list, extras, true
                )
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.updateStoryboards(merged)
                activity.chatAdapter.updateVideos(merged)
            }
        }
    }
}
