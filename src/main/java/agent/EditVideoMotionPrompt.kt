/*
 * Immutable pair of a position index and its prompt text, compared and hashed by both fields.
 */
package agent

class EditVideoMotionPrompt(
    val index: Int,
    val prompt: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditVideoMotionPrompt) return false
        if (index != other.index) return false
        if (prompt != other.prompt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index
        // 31 is the usual multiplier spreading the index across the prompt's hash.
        result = 31 * result + prompt.hashCode()
        return result
    }

    override fun toString(): String =
        "EditVideoMotionPrompt(index=$index, prompt=$prompt)"
}
