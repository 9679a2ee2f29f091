/*
 * Bridges dialog and result callbacks to the edit-more activity. Confirming starts the audio merge
 * with true, and errors become a toast built from their codes. Close and cancel do nothing.
 */
package app.quavenia.ui

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class MoreActivityCallback(val activity: QuaveNiaEditMoreActivity) : DialogChoiceCallback,
    ResultCallback {
    override fun close() {

    }

    override fun onConfirm(confirmAction: Any?) {
        val activity = activity
        activity.startAudioMerge(true)
    }

    override fun onError(errorCode: Int, subErrorCode: Int, message: String) {
        ToastUtils.showErrorCode(activity, errorCode, subErrorCode)
    }

    override fun onCancel() {

    }

    override fun onSuccess(success: Any?) {
        // A non-Boolean value throws here, and the value is otherwise discarded.
        success as Boolean
    }

}
