/*
 * Fetches agent prices once and stores them in the agent's prices holder. A null response keeps
 * the previous value, and any exception is logged rather than rethrown.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.agent.AgentPricesResponse

class PreloadAgentPricesJob(private val agent: PpioAgent) {
    suspend fun run() {
        try {
            val pricesResponse: AgentPricesResponse? = agent.fetchPrices()
            if (pricesResponse != null) {
                agent.prices.value = pricesResponse
            }
        } catch (ex: Exception) {
            Logger.e(ex, "PPIOAgent preloadAgentPrices failed: ${ex.message}")
        }
    }
}
