/*
 * Binds speech-to-text segments into editable rows, one per original segment, each with an
 * original-text field and, when a translation exists, a translation field. A row's translation is
 * the first item in translateContents whose start equals the original's start, so the two lists
 * need not share indexes. Each bind detaches the watcher kept in a field's tag, sets the text with
 * search matches highlighted, then attaches a fresh TextChangeWatcher given this adapter.
 * searchKeyword and editable are read only while binding, so changes show after a notify call.
 */
package app.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemSttResultContentEditBinding
import com.melvovan.reccloud.http.data.speechtext.STContent

class SttContentsAdapter(
    private val originContents: ArrayList<STContent>,
    private val translateContents: ArrayList<STContent>,
) : RecyclerView.Adapter<EditContentViewHolder>() {
    var searchKeyword = ""
    var editable = true
    /**
     * The adapter passes itself to each TextChangeWatcher instead of calling these directly.
     */
    var onOriginEdit: ((text: String, pos: Int) -> Unit)? = null
    var onTranslateEdit: ((text: String, pos: Int) -> Unit)? = null

    override fun getItemCount(): Int = originContents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditContentViewHolder {
        val binding = ItemSttResultContentEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EditContentViewHolder, position: Int) {
        // 绑定原文
        val originItem = originContents[position]
        // 移除旧的 TextWatcher（防重复触发）
        (holder.binding.etContent.tag as? TextWatcher)?.let {
            // The old watcher belongs to whatever item this holder showed before; left attached,
            // the setText below would reach it with this row's text.
            holder.binding.etContent.removeTextChangedListener(it)
        }
        // The guard also keeps the loop finite, since indexOf of an empty keyword keeps returning
        // the same index. Matches are case-sensitive and non-overlapping because each search
        // restarts at endIndex; for source aaaa and keyword aa, spans cover 0-2 and 2-4.
        if (searchKeyword.isNotEmpty()) {
            val highlightBg = Color.parseColor("#8018AD25")
            val source = originItem.text
            val spannable = SpannableString(source)
            var startIndex = source.indexOf(searchKeyword)
            while (startIndex >= 0) {
                val endIndex = startIndex + searchKeyword.length
                spannable.setSpan(
                    BackgroundColorSpan(highlightBg),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = source.indexOf(searchKeyword, endIndex)
            }

            holder.binding.etContent.setText(spannable)
        } else {
            // 绑定原文
            holder.binding.etContent.setText(originItem.text)
        }
        holder.binding.etContent.isEnabled = editable
        // Attached after setText so the programmatic text never reaches the new watcher; stored in
        // tag for removal on the next bind.
        val textWatcher1 = TextChangeWatcher(0, originItem, this, holder)
        holder.binding.etContent.addTextChangedListener(textWatcher1)
        holder.binding.etContent.tag = textWatcher1

        // 绑定译文
        val translateItem = translateContents.find { it.start == originItem.start }
        // 移除旧的 TextWatcher（防重复触发）
        (holder.binding.etTrans.tag as? TextWatcher)?.let {
            holder.binding.etTrans.removeTextChangedListener(it)
        }
        // A missing or empty translation hides and clears the field so a reused holder shows no
        // old text, and no watcher is attached.
        if (translateItem == null || TextUtils.isEmpty(translateItem.text)) {
            holder.binding.etTrans.visibility = View.GONE
            holder.binding.etTrans.setText("")
        } else {
            holder.binding.etTrans.visibility = View.VISIBLE
            if (searchKeyword.isNotEmpty()) {
                val highlightBg = Color.parseColor("#8018AD25")
                val source = translateItem.text
                val spannable = SpannableString(source)
                var startIndex = source.indexOf(searchKeyword)
                while (startIndex >= 0) {
                    val endIndex = startIndex + searchKeyword.length
                    spannable.setSpan(
                        BackgroundColorSpan(highlightBg),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    startIndex = source.indexOf(searchKeyword, endIndex)
                }

                holder.binding.etTrans.setText(spannable)
            } else {
                holder.binding.etTrans.setText(translateItem.text)
            }
            holder.binding.etTrans.isEnabled = editable

            val textWatcher2 = TextChangeWatcher(1, translateItem, this, holder)
            holder.binding.etTrans.addTextChangedListener(textWatcher2)
            holder.binding.etTrans.tag = textWatcher2
        }
    }
}
