package agent.chat

import agent.PpioAgent as PpioAgent2
import androidx.lifecycle.LifecycleCoroutineScope
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import logging.CallbackDispatcher

/**
 * Shared dependencies for character flow operations.
 */
internal data class AgentCharacterFlowDependencies(
    val scope: LifecycleCoroutineScope,
    val agent: PpioAgent2,
    val stateStore: AgentState,
    val viewModel: AgentMaterialViewModel,
    val chatAdapter: AgentChatAdapter,
    val callbacks: CallbackDispatcher
)
