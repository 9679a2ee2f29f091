/*
 * Runnable posted by the optimize dialog. Mode 0 shows the soft keyboard for the input field, and
 * any other mode scrolls the chat list to its last message.
 */
package app.textvideo.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

class DialogFocusRunnable(private val dialog: TextMisaRoOptimizeDialog, private val mode: Int) :
  Runnable {

  override fun run() {
    when (mode) {
      0 -> {
        val imm =
            dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput(dialog.binding.etInput, InputMethodManager.SHOW_IMPLICIT)
      }

      else -> {
        val lastIndex = dialog.chatAdapter.items.lastIndex
        // An empty adapter gives lastIndex -1, so no scroll happens.
        if (lastIndex >= 0) {
          dialog.binding.rvChatMessages.scrollToPosition(lastIndex)
        }
      }
    }
  }
}
