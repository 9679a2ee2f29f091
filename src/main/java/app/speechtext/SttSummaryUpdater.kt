/*
 * Applies an observed value to SummaryEditFragment's two summary editors: a Boolean enables or
 * disables both of them, and a String marks every occurrence of that keyword in the origin
 * summary.
 */
package app.speechtext

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan

// kind 0 enables or disables both summary editors, any other kind highlights a keyword in the origin summary
class SttSummaryUpdater(
    val owner: SummaryEditFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isEdit = value as Boolean
                owner.binding.edOrigin.isEnabled = isEdit
                owner.binding.edTrans.isEnabled = isEdit
            }
            else -> {
                val keyword = value as String
                // An empty keyword restores the plain originText, which drops any earlier
                // highlights.
                if (keyword.length > 0) {
                    val color = Color.parseColor("#8018AD25")
                    val originText = owner.originText
                    val spannable = SpannableString(originText)
                    // indexOf is case-sensitive, and the search resumes at the end of each match,
                    // so matches never overlap. For example, "aa" in "aaaa" marks [0,2) and [2,4).
                    var start = originText.indexOf(keyword)
                    while (start >= 0) {
                        val end = keyword.length + start
                        spannable.setSpan(BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start = originText.indexOf(keyword, end)
                    }
                    // Only edOrigin is highlighted. Setting the same text fires the editor's
                    // watcher, but it sees no change, so nothing is saved.
                    owner.binding.edOrigin.setText(spannable)
                } else {
                    owner.binding.edOrigin.setText(owner.originText)
                }
            }
        }
    }
}
