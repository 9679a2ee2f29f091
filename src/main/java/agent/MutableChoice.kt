/*
 * Mutable holder for one indexed choice: role, appended text, insertion-ordered tool calls, and
 * finish reason.
 */
package agent

import com.melvovan.reccloud.http.data.agent.MessageRole

internal data class MutableChoice(
    val index: Int,
    var role: MessageRole = MessageRole.ASSISTANT,
    val content: StringBuilder = StringBuilder(),
    val toolCalls: LinkedHashMap<String, MutableToolCall> = linkedMapOf(),
    var finishReason: String? = null
)
