/*
 * Asks the chat model for a voice identifier. It sends one system instruction and the user's
 * description, then returns the trimmed text of the first choice, or null.
 */
package agent

import com.pelnemex.common.logger.Logger
import agent.PpioAgent as PpioAgent2
import org.json.JSONArray
import org.json.JSONObject

/**
 * 根据描述推荐音色ID
 *
 * @param description 用户输入的描述
 * @return 音色ID，如果失败返回null
 */
class RecommendVoiceAction(
    private val agent: PpioAgent2,
    private val description: String
) {
    /**
     * Any exception, or a missing response, choice or content, gives null. Exceptions are logged
     * rather than rethrown.
     */
    suspend fun run(): String? {
        return try {
            val messages = JSONArray().apply {
                put(
                    JSONObject().apply {
                        put("role", "system")
                        put("content", "你只需要输出 voice 标识，不要解释。")
                    }
                )
                put(
                    JSONObject().apply {
                        put("role", "user")
                        put("content", description)
                    }
                )
            }
            // The low temperature of 0.2 keeps the answer close to a bare identifier.
            val response = agent.streamChat(
                messages = messages,
                temperature = 0.2,
                maxTokens = 36000,
                logLabel = "recommendVoice"
            )
            response?.choices?.firstOrNull()?.message?.content?.trim()
        } catch (e: Exception) {
            Logger.e(e, "PPIOAgent recommendVoice exception: ${e.message}")
            null
        }
    }
}
