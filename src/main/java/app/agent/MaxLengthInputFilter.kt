/*
 * Limits an edit's result to maxLength Unicode code points rather than UTF-16 chars, so a
 * surrogate pair counts once. It builds the text as it would be after the edit and returns null
 * when that fits. Otherwise it keeps only as many leading code points of the insertion as still
 * fit, or returns "" when none fit.
 */
package app.agent

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null || dest == null) return null

        val destStr = dest.toString()
        val head = destStr.substring(0, dstart)
        val tail = destStr.substring(dend)
        val inserted = source.subSequence(start, end)
        val resultStr = StringBuilder(head)
            .append(inserted)
            .append(tail)
            .toString()
        val resultLength = resultStr.codePointCount(0, resultStr.length)

        if (resultLength <= maxLength) {
            return null
        }

        val currentLength = (head + tail).codePointCount(0, (head + tail).length)
        val maxInsertLength = maxLength - currentLength

        if (maxInsertLength <= 0) return ""

        val insertedStr = inserted.toString()
        var insertCount = 0
        var index = 0
        // This steps by code point, so a pair is never split. For example, with maxLength 5, 3
        // existing code points and 4 emoji inserted, 2 emoji (4 chars) are kept.
        while (index < insertedStr.length && insertCount < maxInsertLength) {
            val codePoint = insertedStr.codePointAt(index)
            index += Character.charCount(codePoint)
            insertCount++
        }

        return insertedStr.substring(0, index)
    }
}
