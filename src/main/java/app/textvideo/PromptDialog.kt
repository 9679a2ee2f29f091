package app.textvideo

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Answers for the long text-to-video page ([fragment]), chosen by [kind]:
 * - 0: the special-text dialog's "generate" answer submits the trimmed editor text as it is;
 * - 1: its "rewrite" answer gives the editor the focus and the keyboard so the user can edit the
 *   marked words;
 * - 2: the scenes waiting dialog's task handler (TextLongVideoWaitingDialog.taskHandler): the
 *   finished task has used a free generation or points, so the shown equity is asked for again.
 */
class PromptDialog(
    @JvmField val fragment: TextVideoLongFragment,
    @JvmField val kind: Int,
) : () -> Unit, (Any?) -> Unit {

    override fun invoke() {
        if (!fragment.isAdded) return
        // Any kind other than 0 takes the rewrite path; kind 2 uses the one-argument invoke.
        if (kind == 0) {
            // Trimmed, so leading and trailing spaces and line breaks are not submitted.
            fragment.submitContent(fragment.binding.edContent.text.toString().trim())
        } else {
            val editor = fragment.binding.edContent
            // Focus comes first, since the keyboard is shown for the focused editor.
            editor.requestFocus()
            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun invoke(task: Any?) {
        if (!fragment.isAdded) return
        // The task argument is not read; any finished task leads to a fresh equity request.
        fragment.viewModel.requestEquity()
    }
}
