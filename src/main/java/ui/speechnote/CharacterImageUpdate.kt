package ui.speechnote

import android.view.View
import com.melvovan.reccloud.databinding.DialogAiNoteBinding

/**
 * Work [NoteDialog] posts to its views. Kind 0 (posted on resume) re-focuses the note input while it
 * is open; kind 1 (posted after a note is put into the input) focuses it and opens the keyboard.
 * Kind 2 is posted once the list is first laid out (initView); nothing of the dialog is known to
 * depend on it, so it does no work.
 */
class CharacterImageUpdate(private val dialog: NoteDialog, private val kind: Int) : Runnable {
    override fun run() {
        // Posted work can run after the dialog is gone, so its binding is left untouched then.
        if (!dialog.isAdded) return
        val binding = dialog.binding as DialogAiNoteBinding
        when (kind) {
            // On resume the input is refocused only while the bottom input row is open; otherwise
            // nothing happens.
            0 -> if (binding.llBottom.visibility == View.VISIBLE) focusInput(binding)
            1 -> focusInput(binding)
            else -> {}
        }
    }

    private fun focusInput(binding: DialogAiNoteBinding) {
        binding.etContentInput.requestFocus()
        // 1 is InputMethodManager.SHOW_IMPLICIT.
        dialog.inputMethodManager?.showSoftInput(binding.etContentInput, 1)
    }
}
