package app.listener

/**
 * Answer of a dialog that a points check or a translation step opens: confirm, cancel, close and
 * dismiss of the dialog itself, and [dismiss], which the points-check dialog (AiTaskRequest) calls
 * after its cancel or confirm button has closed it. Every member does nothing unless the
 * implementer overrides it.
 */
interface DialogCallback {
    fun onConfirm() {}

    fun onClose() {}

    fun onDismiss() {}

    /**
     * Cancel and close are separate events. Overriding one does not catch the other.
     */
    fun onCancel() {}

    /** The points-check dialog was closed by its cancel or confirm button. */
    fun dismiss() {}
}
