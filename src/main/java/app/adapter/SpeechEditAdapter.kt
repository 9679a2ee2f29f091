/*
 * Binds transcript segments (STContent) into editable rows showing speaker, start time, color and
 * text, plus the translation segment whose start equals the row's. convert removes the TextWatcher
 * kept in each EditText's tag before setting new text, then attaches a fresh TextEditWatcher and
 * stores it in the tag, so typing stays tied to the item now bound. searchKeyword highlights
 * case-sensitive matches in both fields, and editable turns editing on or off.
 */
package app.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.STContent
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder

class SpeechEditAdapter(
    data: ArrayList<Any>,
    val translateContents: ArrayList<Any>
) : BaseRecyclerAdapter<Any?>(R.layout.item_stt_edit_multi_speaker, data) {

    /**
     * Both this and editable are read only in convert, so a change shows after the rows are
     * rebound. An empty keyword turns highlighting off.
     */
    var searchKeyword: String = ""
    var editable: Boolean = true
    
    var speakerCallback: Function2<String, Int, Unit>? = null
    var timeCallback: Function2<String, Int, Unit>? = null

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val content = item as STContent
        // A null speaker shows as empty. Otherwise the case-sensitive text "speaker" is replaced
        // by the vt_impirt_speaker string, e.g. speaker2 becomes that string followed by 2.
        val speakerName = content.speaker ?: ""
        val formattedSpeaker = speakerName.replace(
            "speaker", 
            context.getString(R.string.vt_impirt_speaker), 
            false
        )
        helper.setText(R.id.tv_speaker, formattedSpeaker)

        // start is in milliseconds. For example, 3725000 gives 3725 s, 62 min, 5 s left, 1 h and 2
        // min left, shown as 01:02:05; 65000 gives 01:05.
        val seconds = content.start / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val hours = minutes / 60
        val remainingMinutes = minutes % 60

        val timeText = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, remainingMinutes, remainingSeconds)
        } else {
            String.format("%02d:%02d", remainingMinutes, remainingSeconds)
        }
        helper.setText(R.id.tv_time, timeText)
        helper.addOnClickListener(R.id.iv_edit)
        helper.setBackgroundColor(R.id.card_color, content.color)

        val editText = helper.getView<EditText>(R.id.et_content)
        // The old watcher was made for whatever item this recycled row showed before. Removing it
        // first keeps the setText below from reaching it.
        if (editText.tag != null && editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }

        // The length check is needed: an empty keyword is found at every index, including the end,
        // so the loop would never finish. Matches never overlap, since each search resumes at the
        // previous end, e.g. keyword aa in aaaa gives spans 0-2 and 2-4.
        if (searchKeyword.length > 0) {
            val highlightColor = Color.parseColor("#8018AD25")
            val text = content.text
            val spannable = SpannableString(text)
            var index = text.indexOf(searchKeyword, 0, false)
            while (index >= 0) {
                val end = index + searchKeyword.length
                spannable.setSpan(BackgroundColorSpan(highlightColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf(searchKeyword, end, false)
            }
            editText.setText(spannable)
        } else {
            editText.setText(content.text)
        }
        editText.isEnabled = editable
        // The source-text watcher is given 0; the translation watcher below is given 1.
        val watcher = TextEditWatcher(content, this, helper, 0)
        editText.addTextChangedListener(watcher)
        editText.tag = watcher

        val translationEditText = helper.getView<EditText>(R.id.et_trans)
        // the translated segment is matched by its start time
        var matchingTranslation: STContent? = null
        // The first translation segment with an equal start wins. No match, or a match with empty
        // text, hides the field.
        for (item in translateContents) {
            if ((item as STContent).start == content.start) {
                matchingTranslation = item
                break
            }
        }

        if (translationEditText.tag != null && translationEditText.tag is TextWatcher) {
            translationEditText.removeTextChangedListener(translationEditText.tag as TextWatcher)
        }

        if (matchingTranslation != null && !TextUtils.isEmpty(matchingTranslation.text)) {
            translationEditText.visibility = View.VISIBLE
            if (searchKeyword.length > 0) {
                val highlightColor = Color.parseColor("#8018AD25")
                val text = matchingTranslation.text
                val spannable = SpannableString(text)
                var index = text.indexOf(searchKeyword, 0, false)
                while (index >= 0) {
                    val end = index + searchKeyword.length
                    spannable.setSpan(BackgroundColorSpan(highlightColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index = text.indexOf(searchKeyword, end, false)
                }
                translationEditText.setText(spannable)
            } else {
                translationEditText.setText(matchingTranslation.text)
            }
            
            translationEditText.isEnabled = editable
            val transWatcher = TextEditWatcher(matchingTranslation, this, helper, 1)
            translationEditText.addTextChangedListener(transWatcher)
            translationEditText.tag = transWatcher
        } else {
            // Its watcher was already removed above, so this setText reaches no watcher.
            translationEditText.visibility = View.GONE
            translationEditText.setText("")
        }
    }

    override fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder {
        return super.createViewHolder(viewType, parent)
    }

    /**
     * Delegates to createViewHolder, which only returns the base adapter's holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createViewHolder(viewType, parent)
    }
}
