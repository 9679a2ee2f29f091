/*
 * Reacts to choices in the player's download dialog. Confirming observes the speech-text document
 * for the activity's file by uniqid, passing the activity and a dialog callback of kind 8.
 * Choosing download shows loading progress and flags any earlier download listener as canceled. It
 * then keeps the listener returned by a new space download task for the file and its play source.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import app.api.SpeechTextRepository
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import tasks.DialogCallback
import app.request.RecDownloadManager
import app.download3.FileSelectCallback

class PlayerDownloadCallback(val activity: FilePlayerActivity) : DialogChoiceCallback, FileSelectCallback {

    override fun onConfirm(data: Any?) {
        with(activity) {
            SpeechTextRepository.observeDocumentByUniqid(
                fileBean.uniqid,
                DialogCallback(8, activity, fileBean),
                activity,
            )
        }
    }

    override fun onCancel() {

    }

    override fun onDownload() {
        with(activity) {
            Log.d(TAG, "fileBean:${fileBean.type}")
            binding.ivDownload.startLoading()
            binding.tvDownProgress.visibility = View.VISIBLE

            videoListener?.apply {
                canceled = true
            }
            videoListener = RecDownloadManager.runSpaceDownloadTask(
                fileBean, playFrom
            )
        }
    }

    override fun close() {

    }
}
