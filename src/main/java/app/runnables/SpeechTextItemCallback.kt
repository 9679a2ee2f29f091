/*
 * Reports the outcome of an action on a speech-to-text history item back to its list activity,
 * with clickType choosing which outcome handling applies. For type 0, success drops the item's
 * upload task and removes its row, and failure shows an error toast. For other types, success
 * resets the item's state, selects it and refreshes the list and the unfinished tasks, while
 * failure logs an analytics event and then shows either a purchase dialog or an error toast.
 */
package app.runnables

import app.analytics.Analytics
import app.common.FileUploadTaskManager
import app.dialog.DialogFactory
import app.error.CommonUtils
import callback.ResultCallback
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

// Type 0 handles deleting a history item, any other type handles restarting its task.
class SpeechTextItemCallback(
    val item: SpeechTextResultItem,
    val activity: SpeechTextHistoryListActivity,
    val clickType: Int
) : ResultCallback {

    override fun onFailure(state: Int, errorCode: Int, message: String?) {
        when (clickType) {
            0 -> {
                ToastUtils.showErrorCode(activity, state, errorCode)
            }
            else -> {
                // The reported code prefers state over errorCode: state 0 with errorCode 500 gives
                // 500, while state 19105 gives 19105 whatever errorCode is.
                var code = errorCode
                if (state != 0) {
                    code = state
                }
                val errorMessage = CommonUtils.getErrorMessage(code)
                val createTextCount = "\u5386\u53f2\u754c\u9762\u65e0\u6570\u636e"
                // isSuccess is "0" on this path because it only runs on failure.
                val params: MutableMap<String, String> = mutableMapOf("isSuccess" to "0", "textCount" to createTextCount)
                params["task_id"] = item.taskId
                // 19105: not enough credits
                params["reason"] = if (state == 19105) {
                    "Insufficient equity points"
                } else {
                    "{task_Id:" + item.taskId +
                            ",state:" + state +
                            ",message:" + message + "-" + errorMessage +
                            ",process:" + item.progress +
                            ",country:" + LanguageUtils.getTranslationLanguage() + "}"
                }
                params["country"] = LanguageUtils.getTranslationLanguage()
                params["status"] = code.toString()
                params["message"] = errorMessage
                Analytics.logEvent("Expose_TextExtraction_Result", params)
                // The analytics event has already been logged, so it is recorded for both the
                // dialog and the toast case.
                if (state == 19105) {
                    val dialog = DialogFactory.createPurchaseDialog(
                        null,
                        null,
                        null,
                        0L,
                        false,
                        "Function",
                        "SpeechToText",
                        "extract",
                        "credit_insufficient",
                        60
                    )
                    dialog.show(
                        activity.supportFragmentManager,
                        "VideoTranslate_NotEnough"
                    )
                } else {
                    ToastUtils.showErrorCode(activity, state, errorCode)
                }
            }
        }
    }

    override fun onSuccess(data: Any?) {
        when (clickType) {
            0 -> {
                FileUploadTaskManager.removeSpeechTextTask(item.localFileBean.id)
                // The position is read before removal because indexOf no longer finds the item
                // afterwards, and notifyItemRemoved needs the old index.
                val position = activity.itemList.indexOf(item)
                activity.itemList.remove(item)
                activity.historyAdapter.notifyItemRemoved(position)
            }
            else -> {
                // notifyDataSetChanged redraws every row, and the unfinished tasks are refreshed
                // only after the list has been updated.
                item.state = 0
                activity.selectedList.add(item)
                activity.historyAdapter.notifyDataSetChanged()
                activity.refreshUnfinishedTasks()
            }
        }
    }
}
