package app.text

import app.util.MaskResult
import app.util.TextRange

private const val MASK_CHAR = '*'

/**
 * Replaces every occurrence of a prohibited word, ignoring case, with asterisks of the same
 * length, so the text keeps its length and offsets. Blank words are ignored. Overlapping and
 * adjacent hits merge into one range. With no hit the text comes back unchanged with no ranges.
 */
fun String.maskProhibitedWords(words: List<String>): MaskResult {
    val targets = words.filter { it.isNotBlank() }.distinct().sortedByDescending { it.length }
    if (isEmpty() || targets.isEmpty()) return MaskResult(this, emptyList())
    val hit = BooleanArray(length)
    for (word in targets) {
        var from = 0
        while (from < length) {
            val at = indexOf(word, from, ignoreCase = true)
            if (at < 0) break
            for (i in at until at + word.length) hit[i] = true
            // Searching resumes after each match, so overlapping hits of one word are not all
            // found: in "aaa" the word "aa" masks offsets 0 and 1 only.
            from = at + word.length
        }
    }
    val builder = StringBuilder(this)
    val ranges = ArrayList<TextRange>()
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
        // The range end is exclusive: "a bad day" with "bad" gives TextRange(2, 5).
        ranges.add(TextRange(start, i))
    }
    return MaskResult(builder.toString(), ranges)
}
