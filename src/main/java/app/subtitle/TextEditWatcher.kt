/*
 * Enforces a character limit on one of TextInputDialog's two inputs and reports each edit back to
 * the dialog. beforeTextChanged saves the text as it was before the edit into the shared
 * textHolder. onTextChanged compares the new length with that saved text and with the dialog's max
 * and length fields, then rolls the edit back, truncates it or updates the counter.
 * afterTextChanged calls dialog.removeNewlines, sends both inputs' text to dialog.listener and
 * runs checkEmoji. Both modes run the same logic against different fields, views and counter
 * colors.
 */
package app.subtitle

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import app.callback.StringUtils2
import app.util.ToastUtils
import com.melvovan.reccloud.R
import kotlin.jvm.internal.Ref
import kotlin.math.min

// Mode 0 watches the secondary input, any other mode watches the main input.
class TextEditWatcher(
    private val textHolder: Ref.ObjectRef<String>,
    private val dialog: TextInputDialog,
    private val clipboard: ClipboardManager,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            // The saved pre-edit text lets onTextChanged tell whether the field grew, and gives it
            // something to restore.
            0 -> textHolder.element = s.toString()
            else -> textHolder.element = s.toString()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val length = s.toString().length
                val max = dialog.secondaryMaxLength
                val textLength = dialog.secondaryTextLength
                // This branch runs while the stored length field differs from the max and the text
                // is over the limit. Growing text is rolled back to the saved copy, and the cursor
                // goes back to where the edit began. Shrinking text only updates the counter and
                // lowers secondaryTextLength by one. For example, with max 100 and
                // secondaryTextLength 102, two deletions that leave the text still over 100 bring
                // the field to 100, and later edits then take the truncating branch below.
                if (max != textLength && length > max) {
                    if (length > textHolder.element.length) {
                        // setText runs this watcher again synchronously, before the toast and the
                        // cursor move that follow.
                        dialog.binding.etContentInput.setText(textHolder.element)
                        ToastUtils.showOnMainThread(
                            dialog.context,
                            dialog.context.getString(R.string.home_ts_content_tips),
                            false
                        )
                        dialog.binding.etContentInput.setSelection(start)
                    } else {
                        dialog.binding.tvTextNum.text = "$length/"
                        dialog.secondaryTextLength--
                    }
                } else {
                    Log.d(dialog.TAG, "onTextChanged:")
                    // Over the limit, only the first secondaryMaxLength characters are kept.
                    // Pasting 60 characters with a max of 50 leaves the first 50, with the cursor
                    // at the end.
                    if (length > dialog.secondaryMaxLength) {
                        ToastUtils.showOnMainThread(
                            dialog.context,
                            dialog.context.getString(R.string.home_ts_content_tips),
                            false
                        )
                        val substring: String = s.subSequence(0, dialog.secondaryMaxLength).toString()
                        // This setText re-enters the watcher with the cut text, and the nested
                        // call writes the counter and normal colors. The red colors set right
                        // after are what stay on screen.
                        dialog.binding.etContentInput.setText(substring)
                        dialog.binding.etContentInput.setSelection(substring.length)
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
                        dialog.binding.tvTextNum.text = "$length/"
                        dialog.binding.tvTextNum.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.textLightBlackColor
                            )
                        )
                        dialog.binding.tvTextNumMax.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.textLightBlackColor_40
                            )
                        )
                    }
                    // If StringUtils2.matchesText reports that the first clipboard item matches
                    // the new text, and the text really changed, the field's text capped at max is
                    // stored in secondaryText. The write is skipped when the value is already the
                    // same.
                    val newText = s.toString()
                    if (clipboard.hasPrimaryClip()) {
                        val primaryClip = clipboard.primaryClip
                        if (primaryClip != null && primaryClip.itemCount > 0) {
                            // Clipboard items without text give null and are skipped.
                            val clipText = primaryClip.getItemAt(0).text?.toString()
                            if (clipText != null && StringUtils2.matchesText(newText, clipText, false) && newText != textHolder.element) {
                                val subSequence = dialog.binding.etContentInput.text.subSequence(
                                    0,
                                    min(
                                        dialog.binding.etContentInput.text.length,
                                        max
                                    )
                                ).toString()
                                if (dialog.secondaryText != subSequence) {
                                    dialog.secondaryText = subSequence
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Same rules as mode 0, applied to the main input, its length fields and its
                // counter views. The counter here uses white shades instead of light black ones.
                val length = s.toString().length
                val max = dialog.mainMaxLength
                val textLength = dialog.mainTextLength
                if (max != textLength && length > max) {
                    if (length > textHolder.element.length) {
                        dialog.binding.etContentInputMain.setText(textHolder.element)
                        ToastUtils.showOnMainThread(
                            dialog.context,
                            dialog.context.getString(R.string.home_ts_content_tips),
                            false
                        )
                        dialog.binding.etContentInputMain.setSelection(start)
                    } else {
                        dialog.binding.tvTextNumMain.text = "$length/"
                        // mainTextLength drops by one for each deletion that leaves the text over
                        // the limit, until it equals mainMaxLength and this branch stops running.
                        dialog.mainTextLength--
                    }
                } else {
                    Log.d(dialog.TAG, "onTextChanged:")
                    if (length > dialog.mainMaxLength) {
                        ToastUtils.showOnMainThread(
                            dialog.context,
                            dialog.context.getString(R.string.home_ts_content_tips),
                            false
                        )
                        val substring: String = s.subSequence(0, dialog.mainMaxLength).toString()
                        dialog.binding.etContentInputMain.setText(substring)
                        dialog.binding.etContentInputMain.setSelection(substring.length)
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
                        dialog.binding.tvTextNumMain.text = "$length/"
                        dialog.binding.tvTextNumMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white
                            )
                        )
                        dialog.binding.tvTextNumMaxMain.setTextColor(
                            ContextCompat.getColor(
                                dialog.context,
                                R.color.white_60
                            )
                        )
                    }
                    val newText = s.toString()
                    if (clipboard.hasPrimaryClip()) {
                        val primaryClip = clipboard.primaryClip
                        if (primaryClip != null && primaryClip.itemCount > 0) {
                            val clipText = primaryClip.getItemAt(0).text?.toString()
                            if (clipText != null && StringUtils2.matchesText(newText, clipText, false) && newText != textHolder.element) {
                                // The stored text is at most mainMaxLength characters, and it is
                                // stored only after a clipboard match and a real change.
                                val subSequence = dialog.binding.etContentInputMain.text.subSequence(
                                    0,
                                    min(
                                        dialog.binding.etContentInputMain.text.length,
                                        max
                                    )
                                ).toString()
                                if (dialog.mainText != subSequence) {
                                    dialog.mainText = subSequence
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after every edit, including those made by the setText calls in onTextChanged.
     */
    override fun afterTextChanged(s: Editable) {
        when (mode) {
            0 -> {
                // removeNewlines runs on the edited field before the listener reads the text, so
                // the listener sees its result.
                dialog.removeNewlines(s, dialog.binding.etContentInput)
                // The listener always receives the main text first and the secondary text second,
                // whichever field changed.
                dialog.listener?.invoke(
                    dialog.binding.etContentInputMain.text.toString(),
                    dialog.binding.etContentInput.text.toString()
                )
                dialog.checkEmoji(dialog.binding.etContentInput.text.toString())
            }
            else -> {
                dialog.removeNewlines(s, dialog.binding.etContentInputMain)
                dialog.listener?.invoke(
                    dialog.binding.etContentInputMain.text.toString(),
                    dialog.binding.etContentInput.text.toString()
                )
                dialog.checkEmoji(dialog.binding.etContentInputMain.text.toString())
            }
        }
    }
}
