package app.callback

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

/**
 * Dialog choices; [kind] picks the screen:
 * 5 AudioRecordResultActivity re-transcribe confirmation (StTryTipsDialog, [flag] whether the
 * rerun is free): confirming runs the activity's retry; point shortages come back from the
 * server as the task error the activity already handles.
 */
class ChoiceCallback(
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogChoiceCallback {

    override fun onConfirm(result: Any?) {
        // Kinds other than 5 ignore the confirmation.
        when (kind) {
            5 -> {
                val activity = target as AudioRecordResultActivity
                // The dialog can outlive the activity, so a confirm after it is finishing or
                // destroyed does nothing.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.retry()
            }
            else -> {}
        }
    }
}
