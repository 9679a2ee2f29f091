package ui.dialog

import android.view.View

/**
 * Buttons of [UpdateDialog]: kind 0 is the close icon, 1 "not now" (both report a cancel and close
 * the dialog), 2 "update", which reports a confirmation; the callback decides whether the dialog
 * stays (it does for an enforced update).
 */
class UpdateDialogClickListener(val dialog: UpdateDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored, so one press reports a single choice.
        if (dialog.isFastClick) return
        val callback = dialog.dialogChoiceCallback
        // Kinds other than 0 and 1 confirm without dismissing, so the dialog stays open unless the
        // callback closes it.
        when (kind) {
            0 -> {
                callback?.close()
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                callback?.onCancel()
                dialog.dismissAllowingStateLoss()
            }
            else -> callback?.confirm(dialog)
        }
    }
}
