package app.dialogcallback

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Choice callback of the home screen's dialogs (set with BaseFragmentDialog.setDialogChoiceCallback),
 * told also when the dialog goes away.
 */
interface DialogChoiceCallback : BaseFragmentDialog.DialogChoiceCallback {
    /**
     * Empty default: dismissal is ignored unless an implementer overrides it.
     */
    fun onDismiss() {}
}
