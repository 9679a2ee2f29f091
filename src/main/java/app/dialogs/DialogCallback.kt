package app.dialogs

import androidx.fragment.app.DialogFragment
import app.webview.WebAppInterface
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback

/**
 * Choice callback of a confirm dialog, picked by [kind] for the screen that opened it; [dialog] is
 * the dialog it is attached to (the dialog dismisses itself before calling back).
 *
 * Kind 14: the web page's delete confirmation (WebAppInterface.showDeleteConfirmDialog); the
 * page is told the answer through callJs, "true" to delete and "false" when declined.
 */
class DialogCallback(
    private val kind: Int,
    private val target: Any,
    private val dialog: DialogFragment?,
) : DialogChoiceCallback {

    override fun onConfirm(result: Any?) {
        when (kind) {
            // Kinds other than 14 ignore the answer.
            14 -> (target as WebAppInterface).callJs("true")
        }
    }

    override fun onCancel() {
        when (kind) {
            // The page is told "false" on decline, so it gets an answer either way.
            14 -> (target as WebAppInterface).callJs("false")
        }
    }
}
