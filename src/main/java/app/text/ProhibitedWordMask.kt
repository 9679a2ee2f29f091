package app.text

/** A masked span of a text: [start] inclusive, [endExclusive] exclusive. */
data class MaskedRange(val start: Int, val endExclusive: Int)

/** A text with its prohibited words masked, and where the masks are. */
data class MaskedText(val maskedText: String, val maskedRanges: List<MaskedRange>) {

    fun hasMaskedRanges(): Boolean = maskedRanges.isNotEmpty()

    /** Other names the callers use for the same fields. */
    val text: String
        get() = maskedText
    val hasMatches: Boolean
        get() = hasMaskedRanges()
}

private const val MASK_CHAR = '*'

/**
 * Replaces every occurrence of a prohibited word, ignoring case, with asterisks of the same
 * length, so the text keeps its length and offsets. Blank words are ignored. Overlapping and
 * adjacent hits merge into one range. With no hit the text comes back unchanged with no ranges.
 */
fun String.maskProhibitedWords(words: List<String>): MaskedText {
    val targets = words.filter { it.isNotBlank() }.distinct().sortedByDescending { it.length }
    if (isEmpty() || targets.isEmpty()) return MaskedText(this, emptyList())
    val hit = BooleanArray(length)
    for (word in targets) {
        var from = 0
        while (from < length) {
            val at = indexOf(word, from, ignoreCase = true)
            if (at < 0) break
            for (i in at until at + word.length) hit[i] = true
            from = at + word.length
        }
    }
    val builder = StringBuilder(this)
    val ranges = ArrayList<MaskedRange>()
    var i = 0
    while (i < length) {
        if (!hit[i]) {
            i++
            continue
        }
        val start = i
        while (i < length && hit[i]) {
            builder.setCharAt(i, MASK_CHAR)
            i++
        }
        ranges.add(MaskedRange(start, i))
    }
    return MaskedText(builder.toString(), ranges)
}
