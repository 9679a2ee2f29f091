package app.dialog

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Choices reported by the app's tip and purchase dialogs. It extends the base dialog callback, so
 * an implementation can be handed to BaseFragmentDialog.setDialogChoiceCallback; every member has
 * an empty default, and an implementer overrides the choices its dialog reports.
 */
interface DialogChoiceCallback : BaseFragmentDialog.DialogChoiceCallback {
    /** The dialog's secondary button asks to go to the main screen (e.g. to free space). */
    fun openMainTab() {}

    /** The primary action, usually "buy" or "open VIP"; [key] identifies it when a dialog has several. */
    fun onAction(key: Any?) {}

    /** A confirmation that carries a value (for example an "also delete" tick). */
    fun onConfirmed(data: Any?) {}

    /**
     * onClose and onDismiss are separate members that both do nothing by default, so code that
     * must react to either has to override both.
     */
    fun onClose() {}

    fun onDismiss() {}

    /** The sensitive-words prompt asks to show which words were masked. */
    fun showFilterOptions() {}

    /** The sensitive-words prompt asks to go on with the masked words removed. */
    fun onTextFiltered(data: Any?) {}
}
