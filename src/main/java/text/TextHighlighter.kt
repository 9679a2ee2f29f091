package text

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Marks masked sensitive words (runs of '*') in a prompt text with a colour. */
object TextHighlighter {
    /** Adds a [color] span over every run of '*' in [text] and returns the same text. */
    @JvmStatic
    fun <T : Spannable> highlight(color: Int, text: T): T {
        var i = 0
        while (i < text.length) {
            if (text[i] != '*') {
                i++
                continue
            }
            val start = i
            // Consumes the whole run so each run gets one span. Example: "a**b" gets a span over
            // [1, 3).
            while (i < text.length && text[i] == '*') i++
            text.setSpan(ForegroundColorSpan(color), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The span is set on [text] itself; no copy is made.
        return text
    }
}
