package choice

import app.common.FileUploadTaskManager
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

/**
 * Close confirmations; [kind] picks the screen:
 * 19 RecStartPageActivity.showCloseDialog (CommunalDialog2: cancel just closes the dialog and
 * keeps the paused recording; confirm leaves the page without uploading the recording).
 */
class CloseChoiceCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogChoiceCallback {

    /**
     * Only kind 19 acts and result is ignored; target must then be a RecStartPageActivity, or the
     * cast throws.
     */
    override fun onConfirm(result: Any?) {
        when (kind) {
            19 -> {
                val activity = target as RecStartPageActivity
                // The recorder was already stopped by showCloseDialog; the pending upload task of
                // this recording is dropped so nothing is uploaded after leaving.
                activity.shouldUpload = false
                // With no task or no local file id there is nothing to remove, and the page still
                // closes.
                activity.uploadTask?.localFile?.id?.let { FileUploadTaskManager.removeSpeechTextTask(it) }
                activity.finish()
            }
            else -> {}
        }
    }
}
