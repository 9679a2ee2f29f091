/*
 * Enforces a character limit on one of two text fields in TranChangeContentDialog, chosen by type.
 * Type 0 drives etContentInputSource with the secondary limit, count and text, and any other value
 * drives etContentInputTran with the main ones. Android calls the three callbacks in order for
 * each edit. beforeTextChanged saves the field into the shared previousText holder. onTextChanged
 * compares the new text with that saved copy to reject or trim over-long input, refresh the count
 * labels and copy pasted text into the dialog. afterTextChanged hands the result to the dialog's
 * newline and emoji handling.
 */
package app.subtitle

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import app.util.ToastUtils
import com.melvovan.reccloud.R
import kotlin.jvm.internal.Ref

/**
 * 文本变化监听器
 *
 */
class ContentTextWatcher(private val previousText: Ref.ObjectRef<String>,
                         private val dialog:         TranChangeContentDialog,
                         private val clipboardManager: ClipboardManager,
                         private val type: Int
) :         TextWatcher {
    /**
     * The copy is saved for both types because onTextChanged reads it to tell growth from
     * shrinkage. setText calls inside onTextChanged notify this watcher again, so this also runs
     * re-entrantly and overwrites the copy with the text being replaced.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when(type){
            0->{
                previousText.element = s.toString()
            }
            else->{
                previousText.element = s.toString()
            }

        }

    }

    /**
     * Picks one of three outcomes from the new length and the dialog's limit: undo growth, keep
     * shrinking, or trim. It then sets the label colours and may store pasted text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when(type){
            0->{
                val newText = s.toString()
                val currentTextLength = newText.length

                // The strict path applies only while secondaryTextCount differs from
                // secondaryMaxLength and the text is longer than the limit. Example: with limit
                // 100, a saved copy of 98 characters and a 5-character paste, the length is 103,
                // which exceeds both, so the saved copy is restored.
                if (dialog.secondaryMaxLength != dialog.secondaryTextCount && currentTextLength > dialog.secondaryMaxLength) {
                    // An edit that leaves the text over the limit but shorter than before, such as
                    // deleting from 105 to 104 characters, is kept. Only its count is shown, and
                    // secondaryTextCount drops by one.
                    if (currentTextLength > previousText.element.length) {
                        // 恢复原内容并重置光标
                        dialog.binding.etContentInputSource.setText(previousText.element)
                        ToastUtils.showOnMainThread(dialog.context, dialog.context!!.getString(R.string.home_ts_content_tips), false)
                        // start is where the edit began in the old text, so it is a valid cursor
                        // position in the restored text. The setText just before this line has
                        // already re-run this watcher.
                        dialog.binding.etContentInputSource.setSelection(start)
                    } else {
                        // 更新计数
                        dialog.binding.tvTextNum.text =
                            "${currentTextLength}/"
                        // Drops by one per such edit, however many characters it removed.
                        --dialog.secondaryTextCount
                    }
                    // Returning here skips the colour update and the clipboard step.
                    return
                } else {
                    Log.d(dialog.TAG, "onTextChanged:")

                    // Otherwise the text is cut to its first secondaryMaxLength characters and the
                    // cursor goes to the end. Example with limit 100 and 120 characters: the
                    // re-entrant call sees exactly 100 characters and sets the label to "100/" in
                    // white. This outer call then resumes and turns both labels red.
                    if (s.length > dialog.secondaryMaxLength) {

                        ToastUtils.showOnMainThread(dialog.context, dialog.context!!.getString(R.string.home_ts_content_tips), false)
                        val trimmedText = s.subSequence(0, dialog.secondaryMaxLength).toString()
                        dialog.binding.etContentInputSource.setText(trimmedText)
                        dialog.binding.etContentInputSource.setSelection(trimmedText.length)

                        dialog.binding.tvTextNum.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.text_red
                            )
                        )

                        dialog.binding.tvTextNumMax.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.text_red
                            )
                        )

                    } else {


                        // Within the limit, the label shows the length followed by "/" in white,
                        // with the max label in white_40. This clears the red left by an earlier
                        // trim.
                        dialog.binding.tvTextNum.text = "${s.length}/"

                        dialog.binding.tvTextNum.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white
                            )
                        )

                        dialog.binding.tvTextNumMax.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white_40
                            )
                        )

                    }
                    val currentText = s.toString()
                    // 检查当前内容是否包含剪贴板中的文本
                    if (clipboardManager.hasPrimaryClip()) {
                        val clip = clipboardManager.primaryClip
                        if (clip != null && clip.itemCount > 0) {
                            val item = clip.getItemAt(0)
                            val pastedText = item.text?.toString()

                            if (pastedText != null &&
                                currentText.contains(pastedText) &&
                                !currentText.equals(previousText.element)) {

                                // Reads the EditText rather than s, so after a trim it picks up
                                // what the field now holds, capped at secondaryMaxLength
                                // characters.
                                val currentText = dialog.binding.etContentInputSource.text.subSequence(0, kotlin.math.min(dialog.binding.etContentInputSource.text.length,dialog.secondaryMaxLength)).toString()

                                // secondaryText is written only when the value really changes.
                                if (dialog.secondaryText != currentText) {
                                    dialog.secondaryText = currentText
                                }
                            }
                        }
                    }
                }
            }
            else->{
                // Any type other than 0 runs the same steps on etContentInputTran, tvTextNumMain
                // and tvTextNumMaxMain, using mainMaxLength, mainTextCount and mainText.
                val newText = s.toString()
                val currentTextLength = newText.length
                if (dialog.mainMaxLength != dialog.mainTextCount && currentTextLength > dialog.mainMaxLength) {
                    if (currentTextLength > previousText.element.length) {
                        // 恢复原内容并重置光标
                        dialog.binding.etContentInputTran.setText(previousText.element)
                        ToastUtils.showOnMainThread(dialog.context, dialog.context!!.getString(R.string.home_ts_content_tips), false)
                        dialog.binding.etContentInputTran.setSelection(start)
                    } else {
                        // 更新计数
                        dialog.binding.tvTextNumMain.text =
                            "${currentTextLength}/"
                        --dialog.mainTextCount
                    }
                    return
                } else {
                    Log.d(dialog.TAG, "onTextChanged:")

                    if (s.length > dialog.mainMaxLength) {

                        ToastUtils.showOnMainThread(dialog.context, dialog.context!!.getString(R.string.home_ts_content_tips), false)
                        val trimmedText = s.subSequence(0, dialog.mainMaxLength).toString()
                        dialog.binding.etContentInputTran.setText(trimmedText)
                        dialog.binding.etContentInputTran.setSelection(trimmedText.length)

                        dialog.binding.tvTextNumMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.text_red
                            )
                        )

                        dialog.binding.tvTextNumMaxMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.text_red
                            )
                        )

                    } else {


                        dialog.binding.tvTextNumMain.text = "${s.length}/"

                        dialog.binding.tvTextNumMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white
                            )
                        )

                        dialog.binding.tvTextNumMaxMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white_40
                            )
                        )

                    }

                    val currentText = s.toString()
                    // 检查当前内容是否包含剪贴板中的文本
                    if (clipboardManager.hasPrimaryClip()) {
                        val clip = clipboardManager.primaryClip
                        if (clip != null && clip.itemCount > 0) {
                            val item = clip.getItemAt(0)
                            val pastedText = item.text?.toString()

                            if (pastedText != null &&
                                currentText.contains(pastedText) &&
                                !currentText.equals(previousText.element)) {

                                val currentText = dialog.binding.etContentInputTran.text.subSequence(0, kotlin.math.min(dialog.binding.etContentInputTran.text.length,dialog.mainTextCount)).toString()

                                if (dialog.mainText != currentText) {
                                    dialog.mainText = currentText
                                }
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Runs after onTextChanged for the same edit. The Editable goes to removeNewlines together
     * with its field. checkEmoji receives a String copy of the field's text, taken after that
     * call.
     */
    override fun afterTextChanged(s: Editable) {
        when(type){
            0->{
                //禁止换行

                dialog.removeNewlines(
                    s,
                    dialog.binding.etContentInputSource
                )
                //禁止表情
                dialog.checkEmoji(
                    dialog.binding.etContentInputSource.text.toString()
                )


            }
            else->{
                //禁止换行

                dialog.removeNewlines(
                    s,
                    dialog.binding.etContentInputTran
                )
                //禁止表情
                dialog.checkEmoji(
                    dialog.binding.etContentInputTran.text.toString()
                )

            }
        }

    }
}
