/*
 * Rewrites currentMotionPrompt, together with visualPrompt, to follow a user instruction, using
 * one requestPromptText call on the IO dispatcher. A blank instruction returns Noop and sends no
 * request. A null current motion prompt is sent as an empty value, and blocked and Noop results
 * pass through unchanged.
 */
package agent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 按用户反馈将当前运镜提示词改写为可执行版本。 */
suspend fun PpioAgent.rewriteVideoMotionPrompt(
    userInstruction: String,
    language: String,
    visualPrompt: String,
    currentMotionPrompt: String?,
): ChatResult {
    if (userInstruction.isBlank()) return Noop

    // Here trimIndent only removes the leading blank line and the trailing newline.
    val payload = buildString {
        append("\n")
        append("你是视频运镜提示词优化助手。请结合“当前运镜提示词”和“用户修改要求”给出最终可直接用于视频生成的运镜提示词。\n")
        append("要求：\n")
        append("1) 仅输出最终运镜提示词本身，不要解释，不要加前后缀。\n")
        append("2) 保持简洁、可执行、镜头语言清晰。\n")
        append("3) 输出语言必须与 language 一致。\n")
        append("\n")
        append("language=").append(language).append("\n")
        append("visual_prompt=").append(visualPrompt).append("\n")
        append("current_motion_prompt=").append(currentMotionPrompt ?: "").append("\n")
        append("user_instruction=").append(userInstruction).append("\n")
    }.trimIndent()

    val result: ChatResult = withContext(Dispatchers.IO) {
        requestPromptText(payload)
    }

    return when (result) {
        is Success -> {
            // Example: '运镜提示词："pan left"' is trimmed, loses its label, then loses its quotes,
            // giving 'pan left'. A blank result maps to Noop.
            val prompt = result.prompt.trim().toString()
                .removePrefix("运镜提示词：")
                .removePrefix("motion_prompt:")
                .trim().toString()
                .trim('"')
            if (prompt.isBlank()) Noop else Success(prompt)
        }

        is SensitiveBlocked2 -> result
        Noop -> Noop
    }
}
