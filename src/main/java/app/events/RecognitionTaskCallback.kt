package app.events

import app.history.SubtitleHistoryFragment
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon

/**
 * Result of resubmitting a subtitle history entry as a recognition task (the retry of
 * SubtitleHistoryFragment, started by ThumbScrollTask kind 5). kind only tells the call sites
 * apart. A new task puts the row back to pending (state 0) under the returned task id, so the
 * list's polling picks it up; a failure shows the error code. Either way the progress dialog
 * closes.
 */
class RecognitionTaskCallback(
    private val fragment: SubtitleHistoryFragment,
    private val position: Int,
    private val kind: Int,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        hideProgress()
        val response = data as? ResponseTaskIdCommon
        val item = fragment.histories.getOrNull(position) ?: return
        response?.task_id?.takeIf { it.isNotBlank() }?.let { item.task_id = it }
        item.state = 0
        fragment.adapter?.notifyItemChanged(position)
        fragment.updatePolling()
    }

    override fun onError(status: Int, code: Int, message: String?) {
        hideProgress()
        ToastUtils.showErrorCode(fragment.activity, code, status)
    }

    private fun hideProgress() {
        if (fragment.taskHelper.isAdded) {
            fragment.taskHelper.dismissAllowingStateLoss()
        }
    }
}
