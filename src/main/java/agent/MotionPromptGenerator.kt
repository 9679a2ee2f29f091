/*
 * Turns a user instruction into a camera-motion prompt by sending a fixed system message and the
 * user text to the agent's streaming chat, then mapping the outcome to a MotionPromptResult. A
 * non-blank trimmed reply becomes Success, and a sensitive-content outcome carries its response
 * into SensitiveBlocked. Empty results, blank replies and any thrown exception all end as NoOp.
 */
package agent

import com.pelnemex.common.logger.Logger
import org.json.JSONArray
import org.json.JSONObject

/** 运镜提示词生成器 — 根据用户指令生成运镜提示词 */
internal class MotionPromptGenerator(
    private val ppioAgent: PpioAgent,
    private val userPrompt: String,
) {

    suspend fun generate(): MotionPromptResult {
        return try {
            val messages = JSONArray().apply {
                put(JSONObject().apply {
                    put("role", "system")
                    put("content", "你是运镜提示词优化助手。只输出最终运镜提示词，不要解释。")
                })
                put(JSONObject().apply {
                    put("role", "user")
                    put("content", userPrompt)
                })
            }
            when (val result = ppioAgent.requestStreamChat(
                messages = messages,
                temperature = 0.2,
                maxTokens = 36000,
                logTag = "generateMotionPrompt",
            )) {
                is AgentCallSuccess -> {
                    // Only the first choice is read, and it is trimmed before the blank check, so
                    // a reply of only whitespace also yields NoOp.
                    result.response.choices?.firstOrNull()?.message?.content?.trim()?.takeIf { it.isNotBlank() }
                        ?.let { MotionPromptResult.Success(it) } ?: MotionPromptResult.NoOp
                }
                is AgentCallSensitive -> MotionPromptResult.SensitiveBlocked(result.response)
                is AgentCallEmpty -> MotionPromptResult.NoOp
            }
        } catch (e: Exception) {
            Logger.e(e, "PPIOAgent generateMotionPrompt exception: ${e.message}")
            MotionPromptResult.NoOp
        }
    }
}
