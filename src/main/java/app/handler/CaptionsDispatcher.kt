package app.handler

import androidx.fragment.app.FragmentActivity
import app.util.ToastUtils
import callback.ResultCallback

/**
 * Result of a captions request, handed on by [kind]. Kind 16 (VelvoRioEditMulActivity reloading
 * the captions of every language) passes the returned list to [next] and shows a failure on
 * [target] as an error toast.
 */
class CaptionsDispatcher(
    private val kind: Int,
    private val target: Any,
    private val next: Any,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Other kinds ignore success.
        when (kind) {
            // [next] is the one-argument callback (VelvoRioEditCallback kind 12) that takes the list.
            16 -> (next as (Any?) -> Any?)(data)
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            // Only status and code reach the toast. message is not shown. target must be a
            // FragmentActivity.
            16 -> ToastUtils.showErrorCode(target as FragmentActivity, status, code)
        }
    }
}
