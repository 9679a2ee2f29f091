/*
 * Handles a tap on an optimized prompt. Mode 0 hands the trimmed prompt to onConfirm and closes
 * the dialog, and any other mode copies it to the clipboard and shows a toast. Both paths first
 * send an event tag through onDismissResult. Both do nothing when the prompt is null or blank
 * after trimming.
 */
package app.textvideo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.OptimizedPromptItem

class PromptOptimizeItemHandler(
  private val dialog: TextMisaRoOptimizeDialog,
  private val mode: Int
) : (OptimizedPromptItem) -> Unit {

  override fun invoke(item: OptimizedPromptItem) =
    when (mode) {
      0 -> applyPrompt(item)
      else -> copyPrompt(item)
    }

  private fun applyPrompt(item: OptimizedPromptItem) {
    val prompt = item.prompt?.trim().orEmpty()
    if (prompt.isNotEmpty()) {
      // The tag is sent before the prompt is passed on and the dialog is dismissed.
      dialog.onDismissResult?.invoke("aiOptimizeUse")
      dialog.onConfirm?.invoke(prompt)
      dialog.dismiss()
    }
  }

  private fun copyPrompt(item: OptimizedPromptItem) {
    val prompt = item.prompt?.trim().orEmpty()
    if (prompt.isNotEmpty()) {
      val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText("text_video_prompt", prompt))
      dialog.onDismissResult?.invoke("aiOptimizeCopy")
      ToastUtils.showOnMainThread(
          dialog.requireContext(),
          dialog.getString(R.string.key_text_video_ai_optimize_copied),
          false)
    }
  }
}
