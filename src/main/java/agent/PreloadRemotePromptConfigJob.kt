/*
 * Loads the remote prompt configuration for one session through the agent, logging any exception
 * together with the session info instead of rethrowing it.
 */
package agent

import com.pelnemex.common.logger.Logger

class PreloadRemotePromptConfigJob(private val agent: PpioAgent, private val sessionInfo: AgentSessionInfo) {
    suspend fun run() {
        try {
            agent.loadPromptConfig(sessionInfo)
        } catch (ex: Exception) {
            Logger.e(ex, "PPIOAgent preloadRemotePromptConfig($sessionInfo) failed: ${ex.message}")
        }
    }
}
