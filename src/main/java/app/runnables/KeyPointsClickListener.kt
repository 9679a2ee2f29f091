/*
 * Handles the key-points editor's toolbar clicks: kind 0 saves and closes, kind 1 toggles a
 * numbered list, and any other kind toggles a bullet list on the line under the cursor. Toggling
 * reads and writes the dialog's shared listType; pressing the list kind already active clears it
 * through removeListMarker instead. Turning a list on rebuilds the whole EditText text line by
 * line, renumbers the neighbouring numbered run, keeps the cursor next to the same content and
 * refreshes the list icons.
 */
package app.runnables

import android.view.View
import java.util.regex.Pattern

class KeyPointsClickListener(
    private val dialog: KeyPointsEditDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                KeyPointsEditDialog.trackEditClick("done")
                // The trimmed text goes to the listener only if one is set; the dialog closes
                // either way.
                val text = dialog.binding.etContent.text.toString().trim()
                dialog.onContentUpdatedListener?.invoke(text)
                dialog.dismiss()
            }
            1 -> {
                if (dialog.listType == 1) {
                    dialog.listType = 0
                    dialog.removeListMarker()
                } else {
                    KeyPointsEditDialog.trackEditClick("number")
                    dialog.listType = 1
                    val text = dialog.binding.etContent.text.toString()
                    val selectionStart = dialog.binding.etContent.selectionStart
                    val lines = text.split("\n").toMutableList()
                    // If the cursor's line index falls outside the split lines, nothing is
                    // rewritten, but listType is already 1 and the icons still refresh.
                    val currentLineIndex = KeyPointsEditDialog.countLines(selectionStart, text)
                    if (currentLineIndex in lines.indices) {
                        val line = lines[currentLineIndex]
                        // A line that already starts with digits and a dot is left as it is.
                        if (!Pattern.compile("^\\d+\\.\\s*").matcher(line).find()) {
                            val marker = "[•▪▫◦‣⁃⁌⁍]"
                            // Drops a leading bullet symbol and its spaces, so a bullet line is
                            // converted instead of getting both markers.
                            val content = Pattern.compile("^${marker}\\s*").matcher(line).replaceFirst("")
                            // Walks outward over adjacent numbered lines, here upward and below
                            // downward; blank lines are passed over without ending the run, and
                            // the first other non-blank line ends it.
                            var startIdx = currentLineIndex
                            for (i in currentLineIndex - 1 downTo 0) {
                                val l = lines[i]
                                if (Pattern.compile("^\\d+\\.\\s*").matcher(l).find()) {
                                    startIdx = i
                                } else if (l.trim().isNotEmpty()) {
                                    break
                                }
                            }
                            var endIdx = currentLineIndex
                            for (i in currentLineIndex + 1 until lines.size) {
                                val l = lines[i]
                                if (Pattern.compile("^\\d+\\.\\s*").matcher(l).find()) {
                                    endIdx = i
                                } else if (l.trim().isNotEmpty()) {
                                    break
                                }
                            }
                            // With no numbered neighbour on either side, both bounds still sit on
                            // the current unnumbered line, so there is no run to join.
                            if (startIdx == endIdx) {
                                val l = lines[currentLineIndex]
                                if (!Pattern.compile("^\\d+\\.\\s*").matcher(l).find()) {
                                    startIdx = -1
                                    endIdx = -1
                                }
                            }
                            if (startIdx == -1 || endIdx == -1) {
                                lines[currentLineIndex] = "1. $content"
                            } else {
                                // Renumbers the run from 1 and slots the current line into its
                                // position; blank lines keep their text. For example, ["1. a", "",
                                // "x", "3. b"] with the cursor on x becomes ["1. a", "", "2. x",
                                // "3. b"].
                                var num = 1
                                for (i in startIdx..endIdx) {
                                    val line = lines[i]
                                    if (Pattern.compile("^\\d+\\.\\s*").matcher(line).find()) {
                                        val numContent = Pattern.compile("^\\d+\\.\\s*").matcher(line).replaceFirst("")
                                        lines[i] = "$num. $numContent"
                                        num++
                                    } else if (i == currentLineIndex) {
                                        lines[i] = "$num. $content"
                                        num++
                                    }
                                }
                            }
                            val newText = lines.joinToString("\n")
                            // The new marker width is measured on a "1. " line, so newMarker is 3
                            // unless the content itself starts with whitespace.
                            val newLine = "1. $content"
                            val lineStart = KeyPointsEditDialog.lineStartOffset(selectionStart, text)
                            val cursorInLine = selectionStart - lineStart
                            val oldMarker = if (Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*").matcher(line).find()) Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*").matcher(line).let { m -> if (m.find()) m.group().length else 0 } else 0
                            val newMarker = if (Pattern.compile("^\\d+\\.\\s*").matcher(newLine).find()) Pattern.compile("^\\d+\\.\\s*").matcher(newLine).let { m -> if (m.find()) m.group().length else 0 } else 0
                            // The cursor keeps its place in the content: for "• abc" with the
                            // cursor after "ab" (4), oldMarker 2 and newMarker 3 give 5, just
                            // after "1. ab". A cursor inside the old marker lands right after the
                            // new one.
                            val newCursor = Math.max(newMarker, cursorInLine - oldMarker + newMarker) + lineStart
                            dialog.binding.etContent.setText(newText)
                            // Selection is set only after setText, because replacing the text
                            // discards the earlier cursor position.
                            dialog.setSafeSelection(newCursor)
                        }
                    }
                }
                dialog.updateListIcons()
            }
            else -> {
                if (dialog.listType == 2) {
                    dialog.listType = 0
                    dialog.removeListMarker()
                } else {
                    KeyPointsEditDialog.trackEditClick("bullet")
                    dialog.listType = 2
                    val text = dialog.binding.etContent.text.toString()
                    val selectionStart = dialog.binding.etContent.selectionStart
                    val lines = text.split("\n").toMutableList()
                    val currentLineIndex = KeyPointsEditDialog.countLines(selectionStart, text)
                    if (currentLineIndex in lines.indices) {
                        val line = lines[currentLineIndex]
                        // A line already starting with a bullet symbol is left alone; otherwise a
                        // leading number marker is dropped and "• " is put in front.
                        if (!Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*").matcher(line).find()) {
                            val content = Pattern.compile("^\\d+\\.\\s*").matcher(line).replaceFirst("")
                            lines[currentLineIndex] = "• $content"
                            // Only the numbered lines after the current one are collected,
                            // skipping blanks, since the current line has left the numbered list.
                            var startIdx = -1
                            var endIdx = -1
                            for (i in currentLineIndex + 1 until lines.size) {
                                val l = lines[i]
                                if (Pattern.compile("^\\d+\\.\\s*").matcher(l).find()) {
                                    if (startIdx == -1) startIdx = i
                                    endIdx = i
                                } else if (l.trim().isNotEmpty()) {
                                    break
                                }
                            }
                            if (startIdx != -1 && endIdx != -1) {
                                // That following run restarts at 1: "1. a", "2. b", "3. c" with
                                // the cursor on b becomes "1. a", "• b", "1. c"; lines above are
                                // not renumbered.
                                var num = 1
                                for (i in startIdx..endIdx) {
                                    val line = lines[i]
                                    if (Pattern.compile("^\\d+\\.\\s*").matcher(line).find()) {
                                        val numContent = Pattern.compile("^\\d+\\.\\s*").matcher(line).replaceFirst("")
                                        lines[i] = "$num. $numContent"
                                        num++
                                    }
                                }
                            }
                            val newText = lines.joinToString("\n")
                            val newLine = lines[currentLineIndex]
                            val lineStart = KeyPointsEditDialog.lineStartOffset(selectionStart, text)
                            val cursorInLine = selectionStart - lineStart
                            val oldMarker = if (Pattern.compile("^\\d+\\.\\s*").matcher(line).find()) Pattern.compile("^\\d+\\.\\s*").matcher(line).let { m -> if (m.find()) m.group().length else 0 } else 0
                            val newMarker = if (Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*").matcher(newLine).find()) Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*").matcher(newLine).let { m -> if (m.find()) m.group().length else 0 } else 0
                            // Same cursor shift as for numbering: "2. bc" with the cursor after
                            // "b" (4) gives 4 - 3 + 2 = 3, just after "• b".
                            val newCursor = Math.max(newMarker, cursorInLine - oldMarker + newMarker) + lineStart
                            dialog.binding.etContent.setText(newText)
                            dialog.setSafeSelection(newCursor)
                        }
                    }
                }
                dialog.updateListIcons()
            }
        }
    }
}
