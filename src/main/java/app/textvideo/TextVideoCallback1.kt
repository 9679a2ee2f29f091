package app.textvideo

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * No-argument actions of the short text-to-video page ([fragment]), chosen by [kind]:
 * - 0: "back home" of the short-video loading dialog: the task goes on on the server and the user
 *   leaves the page;
 * - 1: the special-text dialog's "generate" answer: the trimmed editor text is submitted as it is;
 * - 2: its "rewrite" answer: the editor gets the focus and the keyboard so the user can edit the
 *   marked words.
 */
class TextVideoCallback1(
    @JvmField val fragment: TextVideoShortFragment,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // The dialogs can answer after the page has left its activity, and requireActivity and
        // requireContext throw then.
        if (!fragment.isAdded) return
        when (kind) {
            0 -> fragment.requireActivity().finish()
            // The text is trimmed here, so leading and trailing spaces and blank lines are never
            // submitted.
            1 -> fragment.submitContent(fragment.binding.edContent.text.toString().trim())
            else -> {
                val editor = fragment.binding.edContent
                editor.requestFocus()
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The focus comes first because the keyboard serves the focused view.
                // SHOW_IMPLICIT is only a request the system may decline.
                imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
