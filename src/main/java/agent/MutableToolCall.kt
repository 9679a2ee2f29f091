package agent

/** 可变的 tool_call 容器 */
data class MutableToolCall(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    val arguments: StringBuilder = StringBuilder(),
) {
    /** The function name; the stream parser calls it by this name. */
    var functionName: String?
        get() = name
        set(value) {
            name = value
        }
}
