package agent.chat

import agent.AgentSessionInfo
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * The chat screen's answer to a pick in the agent model popup (TranslationTaskHandler's
 * agent-model form, which SceneClickListener notifies): the chosen scene becomes the agent's.
 */
class ChatEventHandler(private val activity: ToolsChatDemoActivity) : (AgentSessionInfo) -> Unit {
    /**
     * Runs on every pick, even when the chosen scene is the current one.
     */
    override fun invoke(scene: AgentSessionInfo) {
        activity.switchPromptScene(scene)
    }
}
