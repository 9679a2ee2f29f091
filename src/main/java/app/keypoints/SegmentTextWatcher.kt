/*
 * Pushes each edit of a segment's text field into its RealtimeTextSegments and notifies the owning
 * SttEditAdapter with the new text and the holder's adapter position. Both kinds write into
 * rawText, and kind only picks the callback: onTextChanged for 0 and onTranslateChanged otherwise.
 */
package app.keypoints

import android.text.Editable
import android.text.TextWatcher
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments

/**
 * The kind value picks which adapter callback receives the edit: 0 goes to onRawTextChangedFirst,
 * any other value to onRawTextChangedSecond.
 */
class SegmentTextWatcher(
    val segments: RealtimeTextSegments,
    val adapter: SttEditAdapter,
    val holder: EditViewHolder,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Comparing with rawText first means that text equal to the stored value fires no
                // callback.
                s?.toString()?.let { text ->
                    if (text != segments.rawText) {
                        segments.rawText = s.toString()
                        adapter.onTextChanged?.invoke(segments.rawText, holder.adapterPosition)
                    }
                }
            }
            else -> {
                // Same check as above, and this branch also stores the text into rawText before
                // calling onTranslateChanged.
                s?.toString()?.let { text ->
                    if (text != segments.rawText) {
                        segments.rawText = s.toString()
                        adapter.onTranslateChanged?.invoke(segments.rawText, holder.adapterPosition)
                    }
                }
            }
        }
    }
}
