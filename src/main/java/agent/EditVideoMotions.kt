/*
 * Edit request carrying target indexes, one shared prompt, a per-item prompt list and an applyAll
 * flag. Equality and hash use all four fields, so two requests with equal content match as set or
 * map keys.
 */
package agent

class EditVideoMotions(
    val indexes: List<Int>,
    val prompt: String,
    val prompts: ArrayList<String>,
    val applyAll: Boolean,
) : AgentEditRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditVideoMotions) return false
        // List equality is ordered, so the same indexes in another order make the requests
        // unequal.
        if (indexes != other.indexes) return false
        if (prompt != other.prompt) return false
        if (prompts != other.prompts) return false
        if (applyAll != other.applyAll) return false
        return true
    }

    override fun hashCode(): Int {
        var result = indexes.hashCode()
        result = 31 * result + prompt.hashCode()
        result = 31 * result + prompts.hashCode()
        result = 31 * result + applyAll.hashCode()
        return result
    }

    override fun toString(): String =
        "EditVideoMotions(indexes=$indexes, prompt=$prompt, prompts=$prompts, applyAll=$applyAll)"
}
