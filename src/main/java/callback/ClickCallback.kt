/*
 * Turns dialog choices into permission steps: a confirmed dialog runs proceed and a cancelled one
 * runs dismiss. By default proceed falls through to onPermissionGranted, so an implementer
 * overrides whichever hook fits.
 */
package callback

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Answer of a permission request (PermissionRequester) and of its tips dialog: [proceed] goes on once
 * the permission is granted or the tips dialog is confirmed, [dismiss] runs when the tips dialog
 * is cancelled. Implementers override [proceed] or [onPermissionGranted], which [proceed] calls by default.
 */
interface ClickCallback : BaseFragmentDialog.DialogChoiceCallback {
    /** Granted or confirmed: carry on with the action that needed the permission. */
    fun proceed() {
        onPermissionGranted()
    }

    /** The tips dialog was cancelled. */
    fun dismiss() {}

    fun onPermissionGranted() {}

    fun onPermissionDenied() {}

    /**
     * The result is ignored, so any confirmation counts as going on.
     */
    override fun onConfirm(result: Any?) {
        proceed()
    }

    override fun onCancel() {
        dismiss()
    }
}
