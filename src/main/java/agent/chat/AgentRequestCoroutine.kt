/*
 * Wraps one suspend call that asks the agent for audio voices, passing the stored session id and
 * prompt.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal class AgentRequestCoroutine(
    private val activity: ToolsChatDemoActivity,
    private val sessionId: String,
    private val prompt: String,
) {
    internal suspend operator fun invoke() = activity.agent.getAudioVoices(
        sessionId,
        prompt,
    )
}
