/*
 * Loads the prompt configuration for a scene through the agent, logging any Exception instead of
 * letting it reach the caller.
 */
package agent

import com.pelnemex.common.logger.Logger
import agent.PpioAgent as PpioAgent2

class ScenePreloadContinuation(private val agent: PpioAgent2, private val scene: AgentSessionInfo) {

    suspend operator fun invoke() {
        try {
            agent.loadPromptConfig(scene)
        } catch (e: Exception) {
            Logger.e(e, "PPIOAgent setPromptScene preload failed: ${e.message}")
        }
    }
}
