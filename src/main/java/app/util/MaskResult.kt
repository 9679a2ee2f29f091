/*
 * Carries masked text together with the list of ranges that were masked, and compares by value
 * over both fields, so two results are equal when their text and ranges match.
 */
package app.util

class MaskResult(
    val maskedText: String,
    val maskedRanges: List<TextRange>
) {
    fun hasMaskedRanges(): Boolean {
        return maskedRanges.isNotEmpty()
    }

    /** Other names the callers use for the same fields. */
    val text: String
        get() = maskedText
    val hasMatches: Boolean
        get() = hasMaskedRanges()

    override fun toString(): String {
        return "Result(maskedText=" + this.maskedText + ", maskedRanges=" + this.maskedRanges + ")"
    }

    /**
     * Combines the two field hashes over the same fields that equals compares, so equal results
     * always hash alike.
     */
    override fun hashCode(): Int {
        return this.maskedText.hashCode() * 31 + this.maskedRanges.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MaskResult) {
            return false
        }
        return this.maskedText == other.maskedText && this.maskedRanges == other.maskedRanges
    }
}
