/*
 * RecyclerView adapter that shows each original transcript segment in an editable field, with its
 * translation (matched by equal startTime) below it, highlights search matches and formats the
 * start time. Both segment lists are lateinit and must be assigned before the adapter is attached.
 * scrollToSegment records a pending target (time, translate flag, offset), and the next bind of
 * the row with that start time consumes it by posting a cursor placement and resetting the time to
 * -1. Edits are reported through SegmentTextWatcher, which receives the adapter and a 0 or 1 field
 * flag.
 */
package app.keypoints

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.subtitle.PositionRunnable
import com.melvovan.reccloud.databinding.ItemRealtimeSttResultContentEditBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments

class SttEditAdapter : RecyclerView.Adapter<EditViewHolder>() {

    lateinit var segments: ArrayList<RealtimeTextSegments>
    lateinit var translateSegments: ArrayList<RealtimeTextSegments>

    /**
     * -1 means no pending cursor target; onBindViewHolder compares each row's startTime against
     * this value.
     */
    var pendingScrollTime: Long = -1L
    var pendingScrollTranslate: Boolean = false
    var pendingScrollOffset: Int = 0

    var editable = false
    var onTextChanged: ((String, Int) -> Unit)? = null
    var onTranslateChanged: ((String, Int) -> Unit)? = null

    /** Current search keyword — used to highlight matches. */
    var searchKeyword: String = ""

    /** Scrolls to the segment starting at [startTime] and remembers where the cursor should go. */
    fun scrollToSegment(rv: RecyclerView, startTime: Long, isTranslate: Boolean, offset: Int) {
        // The first match wins, so if several segments share a start time, only the first can be
        // targeted.
        val pos = segments.indexOfFirst { it.startTime == startTime }
        // If no segment has that start time, the pending state is left unchanged and nothing
        // scrolls.
        if (pos < 0) return
        pendingScrollTime = startTime
        pendingScrollTranslate = isTranslate
        pendingScrollOffset = offset
        rv.scrollToPosition(pos)
        // Rebind the row so the pending cursor position gets applied.
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int = segments.size

    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        val item = segments[position]
        val binding = holder.binding

        // --- original text area ---
        binding.etContent.apply {
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            // The watcher kept in tag was removed just above, so setting text here cannot fire the
            // watcher of the item previously bound to this recycled view.
            if (searchKeyword.isNotEmpty()) {
                setText(highlightKeyword(item.rawText, searchKeyword))
            } else {
                setText(item.rawText)
            }
            // The fragment toggles this flag and then rebinds all rows.
            isEnabled = editable
            // Flag 0 marks the original field; the watcher is stored in tag so the next bind can
            // remove it.
            addTextChangedListener(SegmentTextWatcher(item, this@SttEditAdapter, holder, 0).also {
                tag = it
            })
        }

        // --- translate text area ---
        val translateItem = translateSegments.find { it.startTime == item.startTime }
        binding.etTrans.apply {
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            // The translation row is shown only for a non-empty translation; otherwise it is
            // hidden, cleared, and given no watcher.
            if (translateItem != null && !TextUtils.isEmpty(translateItem.rawText)) {
                visibility = View.VISIBLE
                if (searchKeyword.isNotEmpty()) {
                    setText(highlightKeyword(translateItem.rawText, searchKeyword))
                } else {
                    setText(translateItem.rawText)
                }
                isEnabled = editable
                addTextChangedListener(SegmentTextWatcher(translateItem, this@SttEditAdapter, holder, 1).also {
                    tag = it
                })
            } else {
                visibility = View.GONE
                setText("")
            }
        }

        // --- timestamps ---
        val totalSeconds = item.startTime / 1000
        // Example: startTime 3725000 ms gives 3725 s, which is 1 h 2 min 5 s and shows "01:02:05";
        // 125000 ms shows "02:05".
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        binding.tvTime.text = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }

        // Apply the pending cursor position to the requested text field.
        if (item.startTime == pendingScrollTime) {
            // Falls back to the original field when the translation field is hidden.
            val target = if (pendingScrollTranslate && binding.etTrans.visibility == View.VISIBLE) {
                binding.etTrans
            } else {
                binding.etContent
            }
            val length = target.text?.length ?: 0
            // Clamps the offset to the text; for example, an offset of 50 on 12 characters becomes
            // 12, and −3 becomes 0.
            val safeOffset = pendingScrollOffset.coerceIn(0, length)
            // Posted so the cursor is placed after this bind pass, not during it.
            target.post(PositionRunnable(target, safeOffset, 5))
            // Reset so later rebinds of the same row do not move the cursor again.
            pendingScrollTime = -1L
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder {
        val binding = ItemRealtimeSttResultContentEditBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EditViewHolder(binding)
    }

    /** Returns [text] with every occurrence of [keyword] given a highlight background. */
    private fun highlightKeyword(text: String, keyword: String): SpannableString {
        val color = Color.parseColor("#8018AD25")
        val spannable = SpannableString(text)
        var start = text.indexOf(keyword)
        // Each search resumes at the end of the previous match, so matches never overlap; "aa" in
        // "aaaa" marks 0–2 and 2–4.
        while (start >= 0) {
            val end = start + keyword.length
            spannable.setSpan(BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, end)
        }
        return spannable
    }
}
