package agent

import com.melvovan.reccloud.http.data.agent.MessageRole

/** One choice being assembled from streamed chat-completion chunks, keyed by its index. */
data class IndexedChoice(
    val index: Int,
    var role: MessageRole = MessageRole.ASSISTANT,
    val content: StringBuilder = StringBuilder(),
    val toolCalls: LinkedHashMap<Int, MutableToolCall> = linkedMapOf(),
    var finishReason: String? = null,
)
