/*
 * Keeps one of the subtitle dialog's two text fields within a character limit and updates its
 * counter as the user types. Mode 0 drives etContentInput with the secondary limit, counter and
 * text fields, and any other mode drives etContentInputMain with the main ones. beforeTextChanged
 * saves the old text into the shared previousText holder. onTextChanged compares against that text
 * to revert or truncate over-limit input and to notice pasted clipboard text. afterTextChanged
 * passes the result to the dialog's newline filter and emoji check.
 */
package app.dialog4

import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import app.callback.StringUtils2
import app.util.ToastUtils
import com.melvovan.reccloud.R
import kotlin.jvm.internal.Ref

/**
 * previousText is a mutable holder supplied by the caller; this watcher writes it only in
 * beforeTextChanged, so during onTextChanged it holds the text from just before the current edit.
 */
class TsEditTextWatcher(
    private val previousText: Ref.ObjectRef<String>,
    private val dialog: SubtitleEditDialog,
    private val clipboard: ClipboardManager,
    private val mode: Int,
) : TextWatcher {
    /**
     * filterNewlines gets the Editable and etContentInputMain in both modes; checkEmoji then gets
     * the full text of the field this mode owns.
     */
    override fun afterTextChanged(s: Editable) {
         when (mode) {
            0 ->
                dialog.run {
                filterNewlines(s, binding.etContentInputMain)
                    checkEmoji(binding.etContentInput.text.toString())
            }

            else ->
                dialog.run {
                filterNewlines(s, binding.etContentInputMain)
                    checkEmoji(binding.etContentInputMain.text.toString());
            }}    }

    /**
     * Both branches take the same snapshot; onTextChanged uses its length to tell growth from
     * deletion and its content to revert.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> previousText.element = s.toString()
            else -> previousText.element = s.toString()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {
                // Length counts UTF-16 chars, so an emoji made of a surrogate pair counts as 2.
                val currentLength = s.toString().length
                dialog.run {
                    // When the limit and max length differ, over-limit input is reverted rather
                    // than truncated. With limit 500, max 600 and a previous text of 505 chars,
                    // typing to 506 restores the 505-char text and shows the tip. Deleting to 504
                    // sets the counter to "504/" and lowers secondaryMaxLength to 599. Once
                    // repeated deletions bring it down to the limit, the truncating branch takes
                    // over.
                    if (secondaryLimit != secondaryMaxLength && currentLength > secondaryLimit) {
                        if (currentLength > previousText.element.length) {
                            // setText runs the field's text watchers again, including this one if
                            // it is attached to etContentInput, so previousText and the counter
                            // are recomputed from the restored text.
                            binding.etContentInput.setText(previousText.element)
                         ToastUtils.showOnMainThread(
                                    context,
                                    context.getString(R.string.home_ts_content_tips),
                                    false,
                                )
                            // start is where the change began in the old text, so it is a valid
                            // cursor position in the restored text.
                            binding.etContentInput.setSelection(start)
                        } else {
                            binding.tvTextNum.text = "$currentLength/"
                            secondaryMaxLength -= 1
                        }
                    } else {
                        Log.d(TAG, "onTextChanged:")
                        // With limit 500, pasting up to 520 chars keeps the first 500, puts the
                        // cursor at the end and turns both counter labels red; at 120 chars the
                        // counter reads "120/" in the normal colours. Because currentLength
                        // exceeds the limit here, subSequence stays in range.
                        if (currentLength > secondaryLimit) {
                            ToastUtils.showOnMainThread(
                                    context,
                                    context.getString(R.string.home_ts_content_tips),
                                    false,
                            )
                            val truncatedText = s.subSequence(0, secondaryLimit).toString()
                            binding.etContentInput.setText(truncatedText)
                            binding.etContentInput.setSelection(truncatedText.length)
                            binding.tvTextNum.setTextColor(
                                    ContextCompat.getColor(context, R.color.text_red),
                            )
                            binding.tvTextNumMax.setTextColor(
                                    ContextCompat.getColor(context, R.color.text_red),
                            )
                        } else {
                            binding.tvTextNum.text = "$currentLength/"
                            binding.tvTextNum.setTextColor(
                                    ContextCompat.getColor(context, R.color.textLightBlackColor),
                            )
                            binding.tvTextNumMax.setTextColor(
                                    ContextCompat.getColor(
                                            context,
                                            R.color.textLightBlackColor_40
                                    ),
                            )
                        }

                        val newText = s.toString()
                        // If there is no clip, the clip is empty or its first item has no text,
                        // this step is skipped. Otherwise, when the clip text occurs in the new
                        // text and the text really changed, secondaryText becomes the field's text
                        // capped at secondaryLimit.
                        if (clipboard.hasPrimaryClip()) {
                            val clip = clipboard.primaryClip

                            if (clip != null && clip.itemCount > 0) {
                                val item = clip.getItemAt(0)
                                val clipText = item.text?.toString()

                                if (clipText != null &&
                                    StringUtils2.contains(newText, clipText, false)
                                ) {
                                    if (newText != previousText.element) {
                                        val nn =
                                            binding.etContentInput.text
                                                .subSequence(
                                                    0,
                                                    minOf(
                                                        binding.etContentInput.text.length,
                                                        secondaryLimit
                                                    ),
                                                )
                                                .toString()
                                        if (secondaryText != nn) {
                                            secondaryText = nn
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Mirrors mode 0 for etContentInputMain, using mainLimit, mainMaxLength, mainText
                // and the Main counters; only the normal counter colours differ, white and
                // white_60.
                val currentLength = s.toString().length
                dialog.run {
                    if (mainLimit != mainMaxLength && currentLength > mainLimit) {
                        if (currentLength > previousText.element.length) {
                            binding.etContentInputMain.setText(previousText.element)
                            ToastUtils.showOnMainThread(
                                    context,
                                    context.getString(R.string.home_ts_content_tips),
                                    false,
                            )
                            binding.etContentInputMain.setSelection(start)
                        } else {
                            binding.tvTextNumMain.text = "$currentLength/"
                            // As in mode 0, each deletion while over the limit lowers
                            // mainMaxLength by one until it equals mainLimit.
                            mainMaxLength -= 1
                        }
                    } else {
                        Log.d(TAG, "onTextChanged:")
                        if (currentLength > mainLimit) {
                            ToastUtils.showOnMainThread(
                                    context,
                                    context.getString(R.string.home_ts_content_tips),
                                    false,
                            )
                            // Stays in range because currentLength exceeds mainLimit; the same
                            // setText re-entry as in mode 0 applies.
                            val truncatedText = s.subSequence(0, mainLimit).toString()
                            binding.etContentInputMain.setText(truncatedText)
                            binding.etContentInputMain.setSelection(truncatedText.length)
                            binding.tvTextNumMain.setTextColor(
                                    ContextCompat.getColor(
                                            context,
                                            R.color.text_red
                                    ),
                            )
                            binding.tvTextNumMaxMain.setTextColor(
                                    ContextCompat.getColor(context, R.color.text_red),
                            )
                        } else {
                            binding.tvTextNumMain.text = "$currentLength/"
                            binding.tvTextNumMain.setTextColor(
                                    ContextCompat.getColor(context, R.color.white),
                            )
                            binding.tvTextNumMaxMain.setTextColor(
                                    ContextCompat.getColor(
                                            context,
                                            R.color.white_60
                                    ),
                            )
                        }
                        val newText = s.toString()
                        if (clipboard.hasPrimaryClip()) {
                            val clip = clipboard.primaryClip
                            if (clip != null && clip.itemCount > 0) {
                                val item = clip.getItemAt(0)
                                val clipText = item.text?.toString()
                                if (clipText != null &&
                                    StringUtils2.contains(newText, clipText, false) ) {
                                    // Only a real change that contains the clipboard text updates
                                    // mainText, which keeps at most mainLimit characters.
                                    if (newText != previousText.element) {
                                        val nn =
                                            binding.etContentInputMain.text
                                                .subSequence(
                                                    0,
                                                    minOf(
                                                        binding.etContentInputMain.text.length,
                                                            mainLimit
                                                    ),
                                                )
                                                .toString()
                                        if (mainText != nn) {
                                            mainText = nn
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
