/*
 * Receives clip lists and posts a ChatListUpdater to the UI thread, passing mode 0 through and
 * mapping any other mode to 1.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

class StoryboardTranslator(
    private val activity: ToolsChatDemoActivity,
    private val finishedFlag: Ref.BooleanRef,
    private val items: ArrayList<VideoTaskResult>,
    private val mode: Int
) : (List<VideoTaskResult>) -> Unit {
    override fun invoke(list: List<VideoTaskResult>) {
        when (mode) {
            // runOnUiThread runs it at once when already on the main thread.
            0 -> activity.runOnUiThread(ChatListUpdater(finishedFlag, activity, list, items, 0))
            else -> activity.runOnUiThread(ChatListUpdater(finishedFlag, activity, list, items, 1))
        }
    }
}
