/*
 * Rewrites the misaRo video prompt to follow a user instruction, using one requestPromptText call
 * on the IO dispatcher. A blank instruction yields Noop and sends no request. SensitiveBlocked2
 * and Noop results pass through unchanged, and a reply that becomes blank after cleaning also
 * becomes Noop.
 */
package agent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 按用户反馈将当前视频提示词改写为可执行版本。 */
suspend fun PpioAgent.rewriteMisaRo(
    userInstruction: String,
    language: String,
    misaRo: String,
): ChatResult {
    if (userInstruction.isBlank()) return Noop

    // trimIndent drops the leading blank line and the final newline, because these lines carry no
    // indentation.
    val payload = buildString {
        append("\n")
        append("你是视频描述提示词改写助手。请结合“当前视频描述提示词”和“用户修改要求”给出最终可直接用于视频生成的完整视频描述提示词。\n")
        append("要求：\n")
        append("1) 仅输出最终视频描述提示词本身，不要解释，不要加前后缀。\n")
        append("2) 必须保留用户未要求改变的主体、角色、场景、剧情、风格、氛围等关键信息。\n")
        append("3) 只更新用户要求变化的动作、画面、镜头、节奏、情绪或氛围等内容。\n")
        append("4) 不要只输出增量修改指令，也不要只输出运镜描述。\n")
        append("5) 输出语言必须与 language 一致。\n")
        append("\n")
        append("language=").append(language).append("\n")
        append("current_video_prompt=").append(misaRo).append("\n")
        append("user_instruction=").append(userInstruction).append("\n")
    }.trimIndent()

    val result: ChatResult = withContext(Dispatchers.IO) {
        requestPromptText(payload)
    }

    return when (result) {
        is Success -> {
            // Example: ' video_prompt: "a cat runs" ' becomes 'a cat runs'. Quotes are stripped
            // last, so a quoted reply keeps any label that sits inside the quotes.
            val prompt = result.prompt.trim().toString()
                .removePrefix("视频描述提示词：")
                .removePrefix("video_prompt:")
                .trim().toString()
                .trim('"')
            if (!prompt.isBlank()) {
                Success(prompt)
            } else {
                Noop
            }
        }

        is SensitiveBlocked2 -> result
        Noop -> Noop
    }
}
