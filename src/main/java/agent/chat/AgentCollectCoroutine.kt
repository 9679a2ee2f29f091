package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class AgentCollectCoroutine(private val activity: ToolsChatDemoActivity) {
    internal suspend operator fun invoke() {
        // Collects the agent's busy flow, handing each value to the chat state coroutine.
        ql.m0_2.h(activity.agent.busyFlow, ToolsChatStateCoroutine(activity))
    }
}
