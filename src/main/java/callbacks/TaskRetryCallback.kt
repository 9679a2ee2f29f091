package callbacks

import app.history.HostFragment
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.quavenia.VTItem

/**
 * Result of a retry request; [kind] selects the caller:
 * 3 the video-translation history (HostFragment) retrying the server task of [item] at [index]:
 * the process dialog closes, the row is redrawn and [refresh] runs (it reloads the list, which
 * brings the task's new state); a failure shows the error code.
 */
class TaskRetryCallback(
    private val refresh: () -> Unit,
    private val target: Any,
    private val index: Int,
    private val item: VTItem,
    private val kind: Int,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            3 -> {
                // For kind 3 the target must be a HostFragment. Any other object throws
                // ClassCastException.
                val fragment = target as HostFragment
                // Dismisses only while the dialog is attached. The state-loss variant does not
                // throw if the fragment's state has already been saved.
                if (fragment.processDialog.isAdded) fragment.processDialog.dismissAllowingStateLoss()
                // The row is looked up again: the list may have changed while the request ran.
                val position = fragment.items.indexOf(item).takeIf { it >= 0 } ?: index
                // Falls back to the original index when the item is no longer in the list.
                fragment.adapter?.notifyItemChanged(position)
                refresh.invoke()
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            3 -> {
                val fragment = target as HostFragment
                if (fragment.processDialog.isAdded) fragment.processDialog.dismissAllowingStateLoss()
                // The toast shows both the request status and the server code. The list is not
                // reloaded after a failure.
                ToastUtils.showErrorCode(fragment.activity, status, code)
            }
        }
    }
}
