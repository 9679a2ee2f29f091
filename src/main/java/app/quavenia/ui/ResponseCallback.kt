package app.quavenia.ui

import androidx.fragment.app.FragmentActivity
import app.util.ToastUtils
import callback.ResultCallback

/**
 * Request result of the translation editors (QuaveNiaEditActivity, QuaveNiaEditMoreActivity), by [kind]:
 * 5 hands the merge/export result on to the [target] callback; 22 runs the [target] action once
 * the edited captions are saved. Failures of kind 22 show the error code's message on [owner].
 */
class ResponseCallback(
    private val kind: Int,
    private val target: Any,
    private val owner: FragmentActivity,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Any kind other than 5 ignores data and calls target as a no-argument function.
        when (kind) {
            // Kind 5 forwards data unchanged; target must be a ResultCallback.
            5 -> (target as ResultCallback).onSuccess(data)
            else -> (target as () -> Unit).invoke()
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            // Kind 5 passes status, code and message on; other kinds show a toast from status and
            // code only, dropping message.
            5 -> (target as ResultCallback).onError(status, code, message)
            else -> ToastUtils.showErrorCode(owner, status, code)
        }
    }
}
