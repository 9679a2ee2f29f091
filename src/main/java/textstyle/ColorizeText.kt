package textstyle

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The text with every run of mask stars (sensitive words replaced by '*') drawn in [color], so
 * the user sees which words were masked. Null gives an empty text.
 */
fun colorizeText(color: Int, text: String?): CharSequence {
    // Null gives an empty string.
    val source = text ?: return ""
    val builder = SpannableStringBuilder(source)
    var i = 0
    while (i < source.length) {
        if (source[i] != '*') {
            i++
            continue
        }
        val start = i
        // Example: "ab***c" gets one span over [2, 5).
        while (i < source.length && source[i] == '*') i++
        builder.setSpan(ForegroundColorSpan(color), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // A spannable is returned even when there are no stars.
    return builder
}
