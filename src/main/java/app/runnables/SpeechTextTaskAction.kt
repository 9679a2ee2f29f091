/*
 * An invokable bound to one list position. Code 0 retries a failed task and any other code starts
 * a download. A retry is ignored while the adapter is in select mode. A local item resets to state
 * 1 with progress 0 and re-queues its upload, while a cloud item goes through truncateTask with a
 * SpeechTextItemCallback using code 1. A download shows the shared progress dialog and observes
 * the task's document through an ExportCallback.
 */
package app.runnables

import app.api.SpeechTextRepository
import app.common.FileUploadTaskManager
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

class SpeechTextTaskAction(
    val activity: SpeechTextHistoryListActivity,
    val position: Int,
    val action: Int // 0表示重试，其他表示下载
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> { // Retry action
                if (!activity.historyAdapter.selectMode) {
                    val itemList = activity.itemList
                    val item = itemList[position] as SpeechTextResultItem

                    SpeechTextHistoryListActivity.reportClick("Retry")
                    if (item.isLocalFile) {
                        item.state = 1
                        item.progress = 0
                        FileUploadTaskManager.runFileUploadTask(item.localFileBean)
                        // The row is refreshed at the item's current index in itemList rather than
                        // the stored position.
                        activity.historyAdapter.notifyItemChanged(itemList.indexOf(item))
                    } else {
                        SpeechTextRepository.truncateTask(
                            item.taskId, false,
                            SpeechTextItemCallback(item, activity, 1), activity, 600
                        )
                    }
                }
            }

            else -> { // Download action
                val item = activity.itemList[position] as SpeechTextResultItem
                val taskId = item.taskId
                val processDialog = activity.processDialog
                // 确保对话框还没有被添加到FragmentManager
                if (!processDialog.isAdded) {
                    processDialog.show(activity.supportFragmentManager, "process")
                }

                SpeechTextRepository.observeDocument(taskId, ExportCallback(activity), activity)
            }
        }
    }
}
