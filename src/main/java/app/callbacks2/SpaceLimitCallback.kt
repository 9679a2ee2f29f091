package app.callbacks2

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Choice callback of the cloud-space quantity-limit dialog: whichever button the user takes, the
 * dialog closes (the dialog itself leads to the upgrade page). [kind] 0 is the space page's use.
 */
class SpaceLimitCallback(private val dialog: BaseFragmentDialog<*>, private val kind: Int) :
    BaseFragmentDialog.DialogChoiceCallback {
    override fun close() = dismiss()
    override fun onCancel() = dismiss()
    override fun confirm() = dismiss()
    override fun onConfirm() = dismiss()

    /**
     * isAdded skips a dialog already gone. dismissAllowingStateLoss lets a button close it even
     * after the host has saved its state.
     */
    private fun dismiss() {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
