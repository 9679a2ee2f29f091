/*
 * Writes edits from one field back into an STContent and reports the new text with the holder's
 * current adapter position to a SpeechEditAdapter callback: mode 0 uses speakerCallback, any other
 * mode timeCallback. Only afterTextChanged acts.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import app.base.BaseViewHolder
import com.melvovan.reccloud.http.data.speechtext.STContent

class TextEditWatcher(
    private val content: STContent,
    private val callbacks: SpeechEditAdapter,
    private val holder: BaseViewHolder,
    private val mode: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 空实现，仅为满足接口要求
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 空实现，仅为满足接口要求
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // Text equal to what the item already holds is ignored, so setting the same text
                // again neither writes nor calls back.
                s?.let { newText ->
                    if (newText.toString() != content.text) {
                        content.text = newText.toString()
                        callbacks.speakerCallback?.invoke(content.text, holder.adapterPosition)
                    }
                }
            }
            else -> {
                s?.let { newText ->
                    if (newText.toString() != content.text) {
                        content.text = newText.toString()
                        callbacks.timeCallback?.invoke(content.text, holder.adapterPosition)
                    }
                }
            }
        }
    }
}
