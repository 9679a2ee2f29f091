package app.choice

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.common.FileUploadTaskManager
import app.history.SpeechTextHistoryFragment
import app.history.deleteFilesCoroutine
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Answer of a delete confirmation for one history row. Kind 6: the speech-to-text history
 * ([fragment] SpeechTextHistoryFragment, [item] its SpeechTextResultItem); the choice tells whether
 * the source file goes too. It deletes like the batch delete does for a one-row selection: a local
 * row leaves the upload queue, and the documents are removed through deleteFilesCoroutine.
 */
class ItemChoiceCallback(
    private val fragment: Any?,
    private val dialog: DialogFragment?,
    private val kind: Int,
    private val item: Any?,
) : BaseFragmentDialog.DialogChoiceCallback {

    override fun onChoice(choice: Any?) {
        when (kind) {
            else -> {
                val historyFragment = fragment as SpeechTextHistoryFragment
                val row = item as SpeechTextResultItem
                Analytics.logEvent("Delete", null)
                dialog?.dismiss()
                val audioDiffer = if (choice is Boolean && choice) 1 else 0
                val taskIds = ArrayList<String>()
                val aliIds = ArrayList<String>()
                if (row.isLocalFile) {
                    val aliUniqid = row.localFileBean.aliUniqidTemp
                    if (!aliUniqid.isNullOrEmpty()) aliIds.add(aliUniqid)
                    FileUploadTaskManager.removeSpeechTextTask(row.localFileBean.id)
                } else {
                    taskIds.add(row.taskId)
                }
                val viewModel = historyFragment.historyViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteFilesCoroutine(taskIds, aliIds, audioDiffer, viewModel)
                }
            }
        }
    }

    override fun onConfirm(result: Any?) = onChoice(result)
}
