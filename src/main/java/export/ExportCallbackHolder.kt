package export

import app.api.QuaveNiaApi
import app.textspeech.MultiCallback
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Result of the merge export of the multi-speaker translation editor. [kind] 3:
 * QuaveNiaEditMoreActivity ([target]); [mergeAll] tells whether every caption was merged again.
 * Once the export is created the task is loaded again so the editor plays the merged audio; a
 * failure closes the merge dialog, shows the merge bar again and the error code's message.
 */
class ExportCallbackHolder(
    private val kind: Int,
    private val target: Any,
    private val mergeAll: Boolean
) : ResultCallback {

    /**
     * Only kind 3 is handled. Any other kind drops the result.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            3 -> {
                val activity = target as QuaveNiaEditMoreActivity
                activity.reportClickEvent(if (mergeAll) "merge_all_success" else "merge_success")
                activity.dismissMergeDialog()
                // Without a task id the dialog still closes, but nothing reloads, so the editor
                // keeps the old audio.
                val id = activity.taskId ?: return
                QuaveNiaApi.getTaskInfoMore(id, MultiCallback(25, activity, id), activity)
            }
        }
    }

    /**
     * The bar is shown again so the user can retry the merge.
     */
    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            3 -> {
                val activity = target as QuaveNiaEditMoreActivity
                activity.dismissMergeDialog()
                activity.showMergeAudioView()
                // The status and code pick the message, and [message] is not shown.
                ToastUtils.showErrorCode(activity, status, code)
            }
        }
    }
}
