package choice

import androidx.lifecycle.lifecycleScope
import app.api.SpeechTextRepository
import app.common.FileUploadTaskManager
import app.dialog2.DelAiDialog
import app.filemanager.FileManager
import app.runnables.SpeechTextItemCallback
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete confirmations; [kind] picks the screen:
 * 9 SpeechTextHistoryListActivity.showDeleteDialog ([target] the activity, [owner] a
 * Ref.ObjectRef holding the DelAiDialog, [extra] the SpeechTextResultItem). DelAiDialog reports
 * its "also delete the cloud file" tick through onChoice(Boolean).
 */
class DeleteChoiceCallback(
    @JvmField val target: Any?,
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : DialogChoiceCallback {

    override fun onChoice(choice: Any?) {
        when (kind) {
            9 -> deleteHistoryItem(choice)
            else -> {}
        }
    }

    private fun deleteHistoryItem(choice: Any?) {
        val activity = target as SpeechTextHistoryListActivity
        SpeechTextHistoryListActivity.reportClick("Delete")
        ((owner as Ref.ObjectRef<*>).element as? DelAiDialog)?.dismiss()
        // 0 when the dialog sent no tick state, 1 with the cloud file, 2 the record only.
        val deleteType = when (choice) {
            true -> 1
            false -> 2
            else -> 0
        }
        val item = extra as SpeechTextResultItem
        if (item.isLocalFile) {
            val uploading = item.localFileBean.uploadStatus >= 0
            val uniqid = item.localFileBean.aliUniqidTemp
            if (uploading && deleteType != 2 && uniqid != null) {
                // The uploaded cloud file goes first; SpeechTextItemCallback kind 0 then drops
                // the upload task and the row.
                FileManager.fetchFileDetail(uniqid, SpeechTextItemCallback(item, activity, 0), activity)
            } else {
                FileUploadTaskManager.removeSpeechTextTask(item.localFileBean.id)
                removeRow(activity, item)
            }
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val deleted = try {
                SpeechTextRepository.setDocumentType(item.id, deleteType)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) {
                if (deleted) {
                    removeRow(activity, item)
                } else {
                    ToastUtils.show(activity, R.string.key_videoagent_material_delete_failed, false)
                }
            }
        }
    }

    private fun removeRow(activity: SpeechTextHistoryListActivity, item: SpeechTextResultItem) {
        // The index is read before removal so the adapter is told the old position.
        val position = activity.itemList.indexOf(item)
        if (position < 0) return
        activity.itemList.remove(item)
        activity.selectedList.remove(item)
        activity.historyAdapter.notifyItemRemoved(position)
    }
}
