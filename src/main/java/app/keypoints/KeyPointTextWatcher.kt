/*
 * One TextWatcher class serves two editors, chosen by kind, and its untyped arguments are cast on
 * each callback, so wrong types fail with ClassCastException. With kind 0, the arguments are
 * KeyPointAdapter, BaseViewHolder, the content EditText and the RealtimeKeyPoint. A typed newline
 * then gets a number prefix, the numbered block around it is renumbered, and after each change the
 * lines are parsed back into the item's points. With any other kind, they are a
 * Ref.ObjectRef<String> and a Ref.IntRef, which beforeTextChanged fills with the old text and
 * length, a TsContentEditFragment and a ClipboardManager. onTextChanged caps the length, updates
 * the counter, warns on '*' and records a preview of pasted input, while afterTextChanged warns
 * when the text matches a character-range pattern.
 */
package app.keypoints

import app.aidialog.TsContentEditFragment
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import app.base.BaseViewHolder
import app.util.ToastUtils
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * 输入框文本的改变：kind 为 0 时处理要点内容输入框，其它值处理文本内容编辑框
 */
class KeyPointTextWatcher(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            else -> {
                // The old text and length are stored before the edit lands, so the later callbacks
                // can compare against them.
                val text = s!!
                // 记录改变前的文本和长度
                (first as Ref.ObjectRef<String>).element = text.toString()
                (second as Ref.IntRef).element = text.length
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val adapter = first as KeyPointAdapter
                (second as BaseViewHolder).layoutPosition
                // Rewrites made inside the newline handling re-enter this method, and the
                // handlingNewline check skips them. Nothing is done while the adapter is not
                // editable.
                if (!adapter.handlingNewline && s != null && adapter.editable) {
                    Log.d("h", "onTextChanged: s=$s, start=$start, before=$before, count=$count")
                    // 输入回车时，为新行补上序号并重新编号
                    if (count == 1 && before == 0 && s[start] == '\n') {
                        // Set before the insert and setText below, since both fire this watcher
                        // again synchronously.
                        adapter.handlingNewline = true
                        val editText = third as EditText
                        val editable = editText.text
                        val textBeforeCursor = if (editable == null) {
                            ""
                        } else {
                            // from is always 0, so this is all text before the typed newline,
                            // clipped to the current length.
                            val from = maxOf(0, minOf(0, editable.length))
                            editable.subSequence(from, maxOf(from, minOf(start, editable.length))).toString()
                        }
                        // The new number is one more than the count of earlier lines that start
                        // with digits followed by one more character. Enter typed after "1.a\n2.b"
                        // counts two lines and gives prefix "3.".
                        var lineNumber = 1
                        for (line in textBeforeCursor.split("\n")) {
                            if (line.isNotEmpty()) {
                                if (Regex("^\\d+.\\s*").find(line) != null) {
                                    lineNumber++
                                }
                            }
                        }
                        val prefix = "$lineNumber."
                        Log.d("h", "onTextChanged: \u63d2\u5165\u65b0\u884c\u524d\u7f00 $prefix ")
                        // The prefix goes right after the newline, at start + 1.
                        editable?.insert(start + 1, prefix)
                        val fullText = editable.toString()
                        val allLines = fullText.split("\n").toMutableList()
                        Log.d("h", "onTextChanged: allLines = $allLines")
                        val insertPosition = start + 1
                        // cursorLine, the count of newlines up to the end of the prefix, is the
                        // index of the new line. For example, Enter after "1.a" in "1.a\n2.b"
                        // gives start 3, fullText "1.a\n2.\n2.b", prefixEnd 6 and cursorLine 1.
                        val prefixEnd = prefix.length + insertPosition
                        val from = maxOf(0, minOf(0, fullText.length))
                        val textUpToPrefix = fullText.substring(from, maxOf(from, minOf(prefixEnd, fullText.length)))
                        val cursorLine = textUpToPrefix.count { it == '\n' }
                        // 向上找到当前编号块的起始行
                        var blockStart = cursorLine
                        // Walking upward, numbered lines extend the block and blank lines are
                        // passed over. The first other non-blank line ends the walk.
                        for (index in cursorLine - 1 downTo 0) {
                            val line = allLines[index]
                            if (Regex("^\\d+.\\s*").containsMatchIn(line)) {
                                blockStart = index
                            } else if (line.trim().isNotEmpty()) {
                                break
                            }
                        }
                        // Renumbering runs from blockStart down to the first non-blank unnumbered
                        // line, and blank lines in between are passed over. The example above
                        // becomes "1.a\n2.\n3.b".
                        var number = 1
                        for (index in blockStart until allLines.size) {
                            val line = allLines[index]
                            if (Regex("^\\d+.\\s*").containsMatchIn(line)) {
                                val body = Regex("^\\d+.\\s*").replaceFirst(line, "")
                                allLines[index] = "$number.$body"
                                number++
                            } else if (line.trim().isNotEmpty()) {
                                break
                            }
                        }
                        Log.d("h", "onTextChanged: renumbered allLines = $allLines")
                        val newText = allLines.joinToString("\n")
                        newText.trimEnd('\n')
                        // setText replaces the whole field, which also runs afterTextChanged and
                        // so refreshes the item's points.
                        editText.setText(newText)
                        // 计算重新编号后光标应在的位置
                        val cursorOffset = prefix.length + insertPosition
                        val oldLines = fullText.split("\n")
                        val oldFrom = maxOf(0, minOf(0, fullText.length))
                        val oldTextUpToCursor =
                            fullText.substring(oldFrom, maxOf(oldFrom, minOf(cursorOffset, fullText.length)))
                        val oldCursorLine = oldTextUpToCursor.count { it == '\n' }
                        val selection: Int
                        // If the line index runs past either text, the cursor goes to the end.
                        if (oldCursorLine >= oldLines.size) {
                            selection = newText.length
                        } else {
                            val newLines = newText.split("\n")
                            if (cursorLine >= newLines.size) {
                                selection = newText.length
                            } else {
                                val lineFrom = maxOf(0, minOf(0, fullText.length))
                                val lineText =
                                    fullText.substring(lineFrom, maxOf(lineFrom, minOf(cursorOffset, fullText.length)))
                                var lineStart = lineText.lastIndexOf('\n')
                                if (lineStart == -1) {
                                    lineStart = 0
                                } else {
                                    lineStart++
                                }
                                val column = cursorOffset - lineStart
                                var lineOffset = 0
                                for (index in 0 until cursorLine) {
                                    lineOffset += newLines[index].length + 1
                                }
                                val oldLine = oldLines[oldCursorLine]
                                val newLine = newLines[cursorLine]
                                val oldPrefixLength = if (Regex("^\\d+.\\s*").containsMatchIn(oldLine)) {
                                    Regex("^\\d+.\\s*").find(oldLine)?.value?.length ?: 0
                                } else {
                                    0
                                }
                                val newPrefixLength = if (Regex("^\\d+.\\s*").containsMatchIn(newLine)) {
                                    Regex("^\\d+.\\s*").find(newLine)?.value?.length ?: 0
                                } else {
                                    0
                                }
                                // A cursor inside the old prefix lands at the end of the new one,
                                // and the result is capped at the new line's length.
                                selection = lineOffset + minOf(
                                    if (column >= oldPrefixLength) newPrefixLength + (column - oldPrefixLength) else newPrefixLength,
                                    newLine.length
                                )
                            }
                        }
                        KeyPointAdapter.setSafeSelection(editText, selection)
                        // The flag stays set for 50 ms after the rewrite instead of being cleared
                        // here, so newline edits that reach the watcher in that window are
                        // ignored.
                        editText.postDelayed({ adapter.handlingNewline = false }, 50L)
                    }
                }
            }
            else -> {
                val text = s!!
                val length = text.toString().length
                val newLength = length.toLong()
                val fragment = third as TsContentEditFragment
                // The room left for this field was worked out by the fragment when it opened
                // (quota left plus the replaced default text, capped at the per-field limit).
                val maxInputLength = fragment.maxTextNum
                // A pure deletion: characters were removed and none were added.
                val deleting = before > 0 && count == 0
                // A '*' anywhere in the text, unless the user is deleting, shows the tip and skips
                // both the length check and the counter update for this change.
                if (text.toString().contains("*") && !deleting) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.key_input_tips), false)
                } else {
                    // Over the limit, the text is cut to the first maxTextNum characters (503
                    // becomes 500 with a limit of 500), the cursor moves to the end and both
                    // counter views turn red. Otherwise the counter shows the length and the
                    // normal colours return.
                    if (newLength > maxInputLength) {
                        // 超出长度时截断输入
                        ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.home_ts_content_tips), false)
                        val trimmed = text.subSequence(0, maxInputLength.toInt()).toString()
                        fragment.binding.etContentInput.setText(trimmed)
                        fragment.binding.etContentInput.setSelection(trimmed.length)
                        fragment.binding.tvTextNum
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_red))
                        fragment.binding.tvTextNumMax
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_red))
                    } else {
                        fragment.binding.tvTextNum.text = "$length/"
                        fragment.binding.tvTextNum
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                        fragment.binding.tvTextNumMax
                            .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white_40))
                    }
                    // Pasting is inferred from the text, not observed. If the current text
                    // contains the first clip's text and differs from the text before this change,
                    // the first 100 characters of the input are saved as previousText.
                    val current = text.toString()
                    val clipboard = fourth as ClipboardManager
                    // 检测是否粘贴了剪贴板中的内容
                    if (clipboard.hasPrimaryClip()) {
                        val primaryClip = clipboard.primaryClip
                        if (primaryClip != null && primaryClip.itemCount > 0) {
                            val pasted = primaryClip.getItemAt(0).text?.toString()
                            if (pasted != null && current.contains(pasted) &&
                                current != (first as Ref.ObjectRef<String>).element
                            ) {
                                val input: CharSequence =
                                    fragment.binding.etContentInput.text
                                val preview = input.subSequence(
                                    0,
                                    minOf(fragment.binding.etContentInput.text.length, 100)
                                ).toString()
                                if (fragment.previousText != preview) {
                                    fragment.previousText = preview
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val adapter = first as KeyPointAdapter
                val helper = second as BaseViewHolder
                val etContent = third as EditText
                val pointModel = fourth as RealtimeKeyPoint
                // Every change, including the adapter's own setText during newline handling,
                // rebuilds the whole point list. Lines are trimmed, blank lines dropped and a
                // leading number plus one character removed, so "1.a\n\n2.b" becomes [a, b].
                val content = etContent.text?.toString() ?: ""
                val updatedPoints = content.split("\n").mapNotNull {
                    val trimmed = it.trim()
                    if (trimmed.isEmpty()) null else trimmed.replace(Regex("^\\d+."), "")
                }
                // The item's points are replaced with a new list, and the row position is passed
                // to onPointsChanged.
                pointModel.points = updatedPoints.toMutableList()
                adapter.onPointsChanged?.invoke(helper.layoutPosition, updatedPoints)
            }
            else -> {
                // Compares with the length saved in beforeTextChanged, so only edits that did not
                // shorten the text are checked.
                val deleted = s!!.length < (second as Ref.IntRef).element
                val text = s.toString()
                val fragment: Fragment = third as TsContentEditFragment
                if (!deleted) {
                    // 检测输入中的表情符号
                    val matcher = Pattern.compile("[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]|[\\uD83D\\uDC00-\\uD83D\\uDE4F]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]")
                        .matcher(text)
                    // The whole text is scanned, not just the inserted part, so a match already
                    // present shows the tip again on each later edit that does not shorten the
                    // text.
                    val emojis = ArrayList<String>()
                    while (matcher.find()) {
                        val emoji: String = matcher.group()
                        emojis.add(emoji)
                    }
                    if (emojis.isNotEmpty()) {
                        Logger.d("\u8868\u60c5\u7b26\u53f7", emojis.joinToString(", "))
                        ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.key_input_tips), false)
                    }
                }
            }
        }
    }
}
