package agent.chat

import agent.PpioAgent as PpioAgent2
import androidx.lifecycle.LifecycleCoroutineScope
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter

/**
 * 助手分镜流程所需的协作依赖包。
 */
data class AgentStoryboardFlowDependencies(
    val scope: LifecycleCoroutineScope,
    val agent: PpioAgent2,
    val stateStore: AgentState,
    val viewModel: AgentMaterialViewModel,
    val chatAdapter: AgentChatAdapter,
    val callbacks: AgentFlowHost,
)
