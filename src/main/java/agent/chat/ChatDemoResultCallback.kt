package agent.chat

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * data must be a list of StoryboardImageResult, or the cast throws ClassCastException. kind 0
 * passes 0 and every other value passes 1; the update runs on the UI thread.
 */
internal class ChatDemoResultCallback(private val activity: ToolsChatDemoActivity, private val ref: kotlin.jvm.internal.u_2, private val map: Map<*, *>, private val kind: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        @Suppress("UNCHECKED_CAST") val items = data as List<StoryboardImageResult>
        when (kind) {
            0 -> activity.runOnUiThread(ChatUpdateTask(ref = ref, activity = activity, items = items, map = map, kind = 0))
            else -> activity.runOnUiThread(ChatUpdateTask(ref = ref, activity = activity, items = items, map = map, kind = 1))
        }
        return Unit
    }
}
