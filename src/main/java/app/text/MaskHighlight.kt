package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours every run of mask characters ('*', as written by [maskProhibitedWords]) in [text] with
 * [color], keeping any spans [text] already carries. The returned builder is a new copy.
 */
fun applyHighlightColor(color: Int, text: CharSequence): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    var i = 0
    while (i < builder.length) {
        if (builder[i] != '*') {
            i++
            continue
        }
        val start = i
        // The inner loop runs to the end of the run, so "a***b" gets one span from 1 to 4, not
        // three one-character spans.
        while (i < builder.length && builder[i] == '*') i++
        builder.setSpan(ForegroundColorSpan(color), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
