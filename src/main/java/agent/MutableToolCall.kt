package agent

/** 可变的 tool_call 容器 */
internal data class MutableToolCall(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    val arguments: StringBuilder = StringBuilder(),
)
