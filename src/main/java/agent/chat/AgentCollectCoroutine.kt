/*
 * Feeds each busy-flag value from the agent to a chat-state handler; collectLatest cancels the
 * running handler when a newer value arrives.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.flow.collectLatest

internal class AgentCollectCoroutine(private val activity: ToolsChatDemoActivity) {
    internal suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        activity.agent.busyFlow.collectLatest(ToolsChatStateCoroutine(activity, null) as suspend (Boolean) -> Unit)
    }
}
