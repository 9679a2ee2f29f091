package merge

import app.api.QuaveNiaApi
import app.textspeech.MultiCallback
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Result of a merge request of the translation editor. [kind] 2: QuaveNiaEditActivity ([target]);
 * [mergeAll] tells whether every caption was merged again. Once the merge is done the task is
 * loaded again so the editor plays the merged audio; a failure closes the merge dialog, shows the
 * merge bar again and the error code's message.
 */
class MergeResultCallback(
    private val mergeAll: Boolean,
    private val target: Any,
    private val kind: Int
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Kinds other than 2 ignore the result.
        when (kind) {
            2 -> {
                val activity = target as QuaveNiaEditActivity
                activity.trackClick(if (mergeAll) "merge_all_success" else "merge_success")
                // The dialog is dismissed before the task id check, so it closes even when there
                // is no id.
                activity.mergeAgainDismiss()
                // Without a task id, the merge counts as done but the task is not loaded again.
                val id = activity.taskId ?: return
                QuaveNiaApi.getTaskInfo(id, MultiCallback(23, activity, id), activity)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            2 -> {
                val activity = target as QuaveNiaEditActivity
                // The dialog closes and the merge bar comes back before the error message shows.
                activity.mergeAgainDismiss()
                activity.showMergeAudio()
                ToastUtils.showErrorCode(activity, status, code)
            }
        }
    }
}
