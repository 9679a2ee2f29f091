/*
 * Watches one edit field. After each change, it copies the new text into the shared STContent and
 * reports it together with the holder's current position. Position 0 reports through onOriginEdit,
 * and any other position reports through onTranslateEdit.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import com.melvovan.reccloud.http.data.speechtext.STContent

class TextChangeWatcher(
    private val position: Int,
    private val content: STContent,
    private val callbacks: SttContentsAdapter,
    private val holder: EditContentViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (position) {
            0 -> {
            }

            else -> {

            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (position) {
            0 -> {
            }

            else -> {

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (position) {
            0 -> {
                // Returning early when the text already equals content.text skips callbacks for
                // text set to the value already stored, such as a programmatic setText of the same
                // string.
                if (s == null || s.toString() == content.text) return
                content.text = s.toString()
                // holder.adapterPosition is read when the change happens, not at construction, so
                // callbacks get the row's current position even after items shift.
                callbacks.onOriginEdit?.invoke(content.text, holder.adapterPosition)
            }

            else -> {
                if (s == null || s.toString() == content.text) return
                content.text = s.toString()
                callbacks.onTranslateEdit?.invoke(content.text, holder.adapterPosition)
            }
        }
    }

    private fun onEditStart(start: Int, count: Int, after: Int, s: CharSequence?) {

    }

    private fun onEditCount(start: Int, count: Int, after: Int, s: CharSequence?) {

    }

    private fun onEditProgress(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onEditEnd(start: Int, before: Int, count: Int, s: CharSequence?) {

    }
}
