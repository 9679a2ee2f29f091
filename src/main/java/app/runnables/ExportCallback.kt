/*
 * Drives the history list's export flow: going on from a dialog requests the media permission, and
 * a detailed-info result then opens the export dialog. Both the success and the error path first
 * close the activity's progress dialog if it is showing.
 */
package app.runnables

import android.os.Bundle
import app.callbacks2.PlayerUtils
import app.common.PermissionRequester
import app.exportfile.SttExportDialog
import app.callback.DialogCallback2
import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

class ExportCallback(private val activity: SpeechTextHistoryListActivity) : DialogCallback2, ResultCallback {
    override fun onClose() {}

    override fun onCancel() {}

    fun onRefresh() {}

    // BuyQuotaDialog (SpeechTextHistoryClickListener2 kind 1) goes on through onProceed when the
    // quota allows it: the export then asks for the storage permission.
    override fun onProceed() {
        requestExportPermission()
    }

    fun requestExportPermission() {
        PermissionRequester.requestMediaPermission(activity, 4, HistoryListAction(activity, 1))
    }

    override fun onSuccess(obj: Any?) {
        // The result must be a SpeechTextInfoDetailed; null or any other type throws here.
        val detailedInfo = obj as SpeechTextInfoDetailed
        if (activity.processDialog.isVisible) {
            activity.processDialog.dismiss()
        }
        PlayerUtils.trackEvent("source", "history历史记录", "Expose_ExportFile")
        val viewModel = activity.viewModel
        // Stored on the activity's view model before the export dialog is created and shown.
        viewModel.detailedInfo = detailedInfo
        val exportDialog = SttExportDialog()
        exportDialog.arguments = Bundle().apply { putBoolean("isFromActivity", true) }
        exportDialog.show(activity.supportFragmentManager, "export")
    }

    override fun onError(resultCode: Int, errorCode: Int, message: String) {
        if (activity.processDialog.isVisible) {
            activity.processDialog.dismiss()
        }
        ToastUtils.showErrorCode(activity, resultCode, errorCode)
        when (resultCode) {
            // Only these two result codes also reset paging and reload the list; every error still
            // gets the toast.
            19900, 19918 -> {
                activity.resetPagingAndLoad()
            }
        }
    }
}
