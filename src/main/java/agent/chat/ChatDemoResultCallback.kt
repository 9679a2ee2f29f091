package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * data must be a list (the clips made so far), or the cast throws ClassCastException. kind 0
 * passes 0 and every other value passes 1; the update runs on the UI thread.
 */
internal class ChatDemoResultCallback(private val activity: ToolsChatDemoActivity, private val ref: kotlin.jvm.internal.Ref.BooleanRef, private val map: Map<*, *>, private val kind: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        @Suppress("UNCHECKED_CAST") val items = data as List<Any>
        when (kind) {
            0 -> activity.runOnUiThread(ChatUpdateTask(ref, activity, items, map, 0))
            else -> activity.runOnUiThread(ChatUpdateTask(ref, activity, items, map, 1))
        }
        return Unit
    }
}
