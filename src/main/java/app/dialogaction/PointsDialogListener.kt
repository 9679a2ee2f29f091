package app.dialogaction

import app.listener.DialogCallback
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBinding
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity

/**
 * Answers of the points-check dialog (AiTaskRequest.helper) opened before choosing a dance photo
 * (kind 29, the only kind callers use): confirming goes on with the photo choice ([proceed]);
 * when the dialog is closed by its buttons, the choose-photo button, disabled while the check
 * ran, takes taps again.
 */
class PointsDialogListener(
    @JvmField val kind: Int,
    @JvmField val activity: ChooseDanceStyleActivity,
    @JvmField val proceed: () -> Unit,
) : DialogCallback {

    override fun onConfirm() {
        // Skipped on a finishing activity, so no photo choice starts on a closing screen.
        if (!activity.isFinishing) proceed()
    }

    override fun dismiss() {
        // The button is re-enabled only while the activity is not finishing.
        if (activity.isFinishing) return
        (activity.binding as ActivityChooseDanceStyleBinding).llChoosePhoto.isClickable = true
    }
}
