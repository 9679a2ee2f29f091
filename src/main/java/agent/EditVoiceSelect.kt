/*
 * Edit request stating a voice preference, an optional message and a mustChange flag. All three
 * fields take part in equality and hashing.
 */
package agent

class EditVoiceSelect(
    val preference: String,
    val message: String?,
    val mustChange: Boolean,
) : AgentEditRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditVoiceSelect) return false
        if (preference != other.preference) return false
        if (mustChange != other.mustChange) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = preference.hashCode()
        result = 31 * result + mustChange.hashCode()
        // A null message hashes to 0, and two null messages also compare equal, keeping equals and
        // hashCode consistent.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EditVoiceSelect(preference=$preference, mustChange=$mustChange, message=$message)"
}
