/*
 * Provides a full-screen dialog for editing a note, with a character counter and buttons that
 * prefix the cursor's line with a number or a bullet. initView loads initialContent and closes the
 * dialog once the soft keyboard's height drops to zero, and initViewObservable wires the buttons
 * and listeners. listType is the shared state: the list buttons set it, updateListIcons draws it,
 * and the cursor listener acts only while it is nonzero. Each edit splits the text on newlines,
 * maps the cursor to a line through the companion helpers, rewrites one line, resets the whole
 * text and restores the cursor through setSafeSelection.
 */
package app.runnables

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseNoAnimatFragmentDialog
import com.melvovan.reccloud.databinding.DialogRecKeyPointsBinding
import app.dialogs.ContentTextWatcher
import kotlin.math.max
import kotlin.math.min
import app.history.UiTaskRunnable
import app.callbacks2.PlayerUtils
import app.util.KeyboardHelper
import app.rec.click.KeyPointsViewModel

class KeyPointsEditDialog : BaseNoAnimatFragmentDialog<DialogRecKeyPointsBinding>() {
    
    /**
     * Scoped through activityViewModels, so the dialog gets the same KeyPointsViewModel instance
     * as its hosting activity.
     */
    val viewModel: KeyPointsViewModel by activityViewModels()
    var inputMethodManager: InputMethodManager? = null
    /**
     * Read only in initView, so it must be assigned before the view is created. Later assignments
     * do not reach the editor.
     */
    var initialContent: String = ""
    var lastSelection = 0
    var pendingTask: androidx.room.f? = null
    var isTextChanged = false
    var listType = 0 // 0: none, 1: with numbers, 2: without numbers
    
    companion object {
        fun countLines(position: Int, text: String): Int {
            val textBeforeEnd = textBeforeCursor(position, text)
            var count = 0
            for (c in textBeforeEnd) {
                if (c == '\n') {
                    count++
                }
            }
            return count
        }

        /**
         * Returns the offset just past the last newline before position, or 0 on the first line.
         * For "ab\ncd" and position 4, the prefix "ab\nc" has its newline at index 2, giving 3.
         */
        fun lineStartOffset(position: Int, text: String): Int {
            val lastNewlineIndex = textBeforeCursor(position, text).lastIndexOf('\n')
            return if (lastNewlineIndex == -1) 0 else lastNewlineIndex + 1
        }

        /**
         * Passes the button name under "clickButton" with the event Click_EditNote_Pop. The done
         * button and both list buttons log through here.
         */
        fun trackEditClick(buttonName: String) {
            PlayerUtils.trackEvent("clickButton", buttonName, "Click_EditNote_Pop")
        }

        /**
         * Returns the text from index 0 up to position clamped to [0, length]. A negative position
         * gives an empty string, and a position past the end gives the whole text.
         */
        fun textBeforeCursor(position: Int, text: String): String {
            val safeStart = max(0, min(0, text.length))
            val safeEnd = max(safeStart, min(position, text.length))
            return text.substring(safeStart, safeEnd)
        }
    }
    
    override fun initBinding(): DialogRecKeyPointsBinding {
        return DialogRecKeyPointsBinding.inflate(layoutInflater)
    }

    override fun getDialogBackgroundAlpha(): Float {
        return 0.0f
    }
    
    override fun initView() {
        // Set full screen
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        
        // ADJUST_RESIZE shrinks the window above the soft keyboard instead of letting the keyboard
        // cover the editor and counter.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        
        // 设置初始内容
        binding.etContent.setText(initialContent)
        
        // Syncs the counter and the icons once to the loaded text and the current listType, before
        // any listener is attached.
        updateCharCount()
        updateListIcons()

        // 监听键盘可见性
        KeyboardHelper.register(requireActivity()) { keyboardHeight ->
            // A height of 0 means the keyboard was hidden.
            if (keyboardHeight <= 0) {
                // Any reported height of zero or less closes the dialog. The callback stays
                // registered until onDestroyView unregisters it.
                dismiss()
            }
        }
    }
    
    override fun initViewObservable() {
        // 完成按钮点击
        binding.tvDone.setOnClickListener {
            trackEditClick("save")
            inputMethodManager?.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
            dismiss()
        }
        
        // 光标位置变化监听
        binding.etContent.setOnCursorPositionChange {
            // Only strips markers, never adds them. With a nonzero listType, when the cursor lands
            // at column 0 of any line but the first, removeListMarker runs if the previous line is
            // empty, or if neither that line nor the current one has a non-whitespace character.
            val cursorPosition = it
            val text = binding.etContent.text.toString()
            val currentLineIndex = countLines(cursorPosition, text)
            val linesAfter = text.split("\n")
            
            if (listType == 0) {
                return@setOnCursorPositionChange
            }
            
            val lastLineIndex = linesAfter.size - 1
            
            // The newline count before the cursor cannot exceed the total count, so this check
            // always passes and the index stays within linesAfter.
            if (currentLineIndex <= lastLineIndex) {
                val cursorPositionInLine = cursorPosition - lineStartOffset(cursorPosition, text)
                val currentLine = if (currentLineIndex < linesAfter.size) linesAfter[currentLineIndex] else ""
                val isMovedToNewLine = cursorPositionInLine == 0
                
                if (!isMovedToNewLine) {
                    return@setOnCursorPositionChange
                }
                
                val shouldAddListMarker = currentLineIndex > 0 && 
                    ("\\S".toRegex().containsMatchIn(currentLine) || 
                     ("\\S".toRegex().containsMatchIn(if (currentLineIndex > 0) linesAfter[currentLineIndex - 1] else "")))
                
                val previousLineIndex = max(0, currentLineIndex - 1)
                // This tests emptiness, not blankness: a previous line of spaces is not empty
                // here, although the regex above treats it as having no content.
                val isPreviousLineEmpty = previousLineIndex >= 0 && linesAfter[previousLineIndex].isEmpty()
                
                if (currentLineIndex > 0 && (isPreviousLineEmpty || !shouldAddListMarker)) {
                    // listType was already checked to be nonzero above, so this is always true
                    // here.
                    val shouldRemoveListMarker = listType != 0
                    if (shouldRemoveListMarker) {
                        removeListMarker()
                    }
                }
            }
        }
        
        // 监听文本变化
        binding.etContent.addTextChangedListener(ContentTextWatcher(this, 3))
        
        // 有序列表按钮点击
        binding.ivNumberedList.setOnClickListener {
            // listType and the icons change even when the line already has a marker and is left
            // unchanged.
            trackEditClick("ordered_list")
            listType = 1
            updateListIcons()
            
            // 添加列表标记
            val content = binding.etContent.text.toString()
            val selectionStart = binding.etContent.selectionStart
            val lines = content.split("\n").toMutableList()
            val currentLineIndex = countLines(selectionStart, content)
            
            if (currentLineIndex >= 0 && currentLineIndex < lines.size) {
                val currentLine = lines[currentLineIndex]
                // containsMatchIn detects a marker at the line start even when text follows, so
                // "3. text" counts as numbered and gets no second prefix.
                val isAlreadyNumbered = """^\d+\.\s*""".toRegex().containsMatchIn(currentLine)
                val isAlreadyBulleted = """^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex().containsMatchIn(currentLine)
                
                if (!isAlreadyNumbered && !isAlreadyBulleted) {
                    // Numbering continues from the nearest non-empty line above: its leading
                    // number plus one, or 1 if that line has no number or no such line exists. For
                    // lines "1. a", "" and "b" with the cursor on "b", the empty line is skipped
                    // and "b" becomes "2. b".
                    var number = 1
                    var i = currentLineIndex - 1
                    
                    while (i >= 0) {
                        if (lines[i].isNotEmpty()) {
                            val listMarkerMatch = """^\d+\.""".toRegex().find(lines[i])
                            number = if (listMarkerMatch != null) {
                                listMarkerMatch.value.replace(".", "").toInt() + 1
                            } else {
                                1
                            }
                            break
                        }
                        i--
                    }
                    
                    lines[currentLineIndex] = "$number. $currentLine"
                    val newContent = lines.joinToString("\n")
                    binding.etContent.setText(newContent)
                    
                    // The lines above are unchanged, so the cursor keeps its column plus the
                    // prefix length. For "ab\ncd" with the cursor at 4, between c and d, the line
                    // becomes "1. cd" and the cursor moves to 3 + 1 + 3 = 7, again between c and
                    // d.
                    val lineStartPos = lineStartOffset(selectionStart, newContent)
                    val offsetInLine = selectionStart - lineStartPos + "$number. ".length
                    val allLines = newContent.split("\n")
                    var calcLineStartPos = 0
                    for (j in 0 until currentLineIndex) {
                        calcLineStartPos += allLines[j].length + 1
                    }
                    val newSelectionStart = calcLineStartPos + offsetInLine
                    // setText replaces the whole content, so the cursor is placed afterwards and
                    // clamped to the new length.
                    setSafeSelection(newSelectionStart)
                }
            }
        }
        
        // 无序列表按钮点击
        binding.ivBulletList.setOnClickListener {
            trackEditClick("bullet_list")
            // Same flow as the numbered button, but the prefix is the fixed two-character "• ", so
            // the cursor shifts by 2.
            listType = 2
            updateListIcons()
            
            // 添加无序列表标记
            val content = binding.etContent.text.toString()
            val selectionStart = binding.etContent.selectionStart
            val lines = content.split("\n").toMutableList()
            val currentLineIndex = countLines(selectionStart, content)
            
            if (currentLineIndex >= 0 && currentLineIndex < lines.size) {
                val currentLine = lines[currentLineIndex]
                val isAlreadyNumbered = """^\d+\.\s*""".toRegex().containsMatchIn(currentLine)
                val isAlreadyBulleted = """^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex().containsMatchIn(currentLine)
                
                if (!isAlreadyNumbered && !isAlreadyBulleted) {
                    // The inserted "• " is one of the bullet characters the patterns recognize,
                    // so a bulleted line is detected here and stripped by removeListMarker.
                    lines[currentLineIndex] = "• $currentLine"
                    val newContent = lines.joinToString("\n")
                    binding.etContent.setText(newContent)
                    
                    val lineStartPos = lineStartOffset(selectionStart, newContent)
                    val offsetInLine = selectionStart - lineStartPos + "• ".length
                    val allLines = newContent.split("\n")
                    var calcLineStartPos = 0
                    for (j in 0 until currentLineIndex) {
                        calcLineStartPos += allLines[j].length + 1
                    }
                    val newSelection = calcLineStartPos + offsetInLine
                    setSafeSelection(newSelection)
                }
            }
        }
    }
    
    /**
     * Gives the button matching listType its selected icon and the bg_rec_key_points_type
     * background, and resets the other. listType 0 resets both, and any other value changes
     * nothing.
     */
    fun updateListIcons() {
        when (listType) {
            0 -> {
                binding.ivNumberedList.setImageResource(R.mipmap.ic_key_points_with_num)
                binding.ivNumberedList.background = null
                binding.ivBulletList.setImageResource(R.mipmap.ic_key_points_without_num)
                binding.ivBulletList.background = null
            }
            1 -> {
                binding.ivNumberedList.setImageResource(R.mipmap.ic_key_points_with_num_select)
                binding.ivNumberedList.background = resources.getDrawable(R.drawable.bg_rec_key_points_type)
                binding.ivBulletList.setImageResource(R.mipmap.ic_key_points_without_num)
                binding.ivBulletList.background = null
            }
            2 -> {
                binding.ivNumberedList.setImageResource(R.mipmap.ic_key_points_with_num)
                binding.ivNumberedList.background = null
                binding.ivBulletList.setImageResource(R.mipmap.ic_key_points_without_num_select)
                binding.ivBulletList.background = resources.getDrawable(R.drawable.bg_rec_key_points_type)
            }
        }
    }
    
    /**
     * Strips a leading number or bullet from the cursor's line and moves the cursor left by the
     * prefix length. A line with neither prefix leaves the text untouched.
     */
    fun removeListMarker() {
        val content = binding.etContent.text.toString()
        val selectionStart = binding.etContent.selectionStart
        val lines = content.split("\n").toMutableList()
        val currentLineIndex = countLines(selectionStart, content)
        
        if (currentLineIndex >= 0 && currentLineIndex < lines.size) {
            val currentLine = lines[currentLineIndex]
            // As in the toggle buttons, containsMatchIn detects a marker followed by any text.
            // Only the first matching prefix is stripped.
            val hasNumberPrefix = """^\d+\.\s*""".toRegex().containsMatchIn(currentLine)
            val hasStarPrefix = """^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex().containsMatchIn(currentLine)
            
            if (hasNumberPrefix || hasStarPrefix) {
                val cleaned = currentLine.replaceFirst("""^\d+\.\s*""".toRegex(), "")
                    .replaceFirst("""^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex(), "")
                lines[currentLineIndex] = cleaned
                val newContent = lines.joinToString("\n")
                
                val lineStartPos = lineStartOffset(selectionStart, content)
                val cursorPositionInLine = selectionStart - lineStartPos
                
                // The prefix length is measured on the original line. For "12. abc" starting at
                // offset 10 with the cursor at 15 (column 5), the 4-character prefix puts the
                // cursor at 10 + 1 = 11, still between a and b.
                val matchLength = if ("""^\d+\.\s*""".toRegex().containsMatchIn(currentLine)) {
                    """^\d+\.\s*""".toRegex().find(currentLine)?.value?.length ?: 0
                } else if ("""^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex().containsMatchIn(currentLine)) {
                    """^[•▪▫◦‣⁃⁌⁍]\s*""".toRegex().find(currentLine)?.value?.length ?: 0
                } else {
                    0
                }
                
                // A cursor that sat inside the prefix lands at column 0 instead of a negative
                // column.
                val newCursorPositionInLine = max(0, cursorPositionInLine - matchLength)
                val newSelectionStart = lineStartPos + newCursorPositionInLine
                
                binding.etContent.setText(newContent)
                setSafeSelection(newSelectionStart)
            }
        }
    }
    
    /**
     * Shows the text length and hides the counter row when the text is empty. The number turns red
     * from 5000: 4999 is grey and 5000 is red. Nothing here blocks further input.
     */
    fun updateCharCount() {
        val count = binding.etContent.text?.length ?: 0
        binding.tvCharCount.text = count.toString()
        
        if (count == 0) {
            binding.llCharCount.visibility = View.GONE
        } else {
            binding.llCharCount.visibility = View.VISIBLE
        }
        
        // 字符数超限变红
        if (count >= 5000) {
            binding.tvCharCount.setTextColor(resources.getColor(R.color.text_red, null))
        } else {
            binding.tvCharCount.setTextColor(resources.getColor(R.color.home_text_grey_content, null))
        }
    }
    
    /**
     * Clamps position to [0, text length]. If setSelection still throws, it logs and falls back to
     * the end of the text, and a second failure is only logged.
     */
    fun setSafeSelection(position: Int) {
        try {
            val content = binding.etContent.text.toString()
            val safePosition = min(max(0, position), content.length)
            binding.etContent.setSelection(safePosition)
        } catch (e: Exception) {
            Log.e(TAG, "setSafeSelection error: $e")
            try {
                binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
            } catch (e2: Exception) {
                Log.e(TAG, "setSafeSelection fallback error: $e2")
            }
        }
    }

    override fun onResume() {
        binding.etContent.requestFocus()
        // show sets isKeyboardVisible to true, so a resume after show posts this task on the
        // editor, delayed 200 ms.
        if (isKeyboardVisible) {
            binding.etContent.postDelayed(UiTaskRunnable(this, 16), 200)
        }
        super.onResume()
    }

    /**
     * isShowing is true from show until onDestroyView. isKeyboardVisible starts true and is set
     * true again by each show.
     */
    var isShowing = false
    var isKeyboardVisible = true
    
    override fun show(manager: FragmentManager, tag: String?) {
        Log.d(TAG, "show: isShowing=$isShowing, isKeyboardVisible=$isKeyboardVisible")
        // The flags are set before super.show, so they already hold when the dialog's transaction
        // runs.
        isShowing = true
        isKeyboardVisible = true
        super.show(manager, tag)
    }
    
    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView: ")
        isShowing = false
        super.onDestroyView()
        // requireActivity here needs the fragment to still be attached after super.onDestroyView.
        // This removes the keyboard callback that initView registered.
        KeyboardHelper.unregister(requireActivity())
    }

    override fun dismiss() {
        // Hides the keyboard before closing, on every path: the done button, the keyboard callback
        // and any outside dismiss call.
        inputMethodManager?.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
        super.dismiss()
    }
}
