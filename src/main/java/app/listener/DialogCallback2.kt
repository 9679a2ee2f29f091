package app.listener

/**
 * Steps of a create flow guarded by a quota dialog (TextVideoCreateCallback): the dialog starts,
 * the user goes on and the task is submitted ([submitCreate]), or the dialog is cancelled or
 * closed. Every step does nothing unless the implementer overrides it.
 */
interface DialogCallback2 {
    fun onStart() {}

    /** The user goes on: submit the create request. */
    fun submitCreate() {}

    fun onCancel() {}

    /**
     * This is kept apart from onCancel so a flow can tell the two exits apart.
     */
    fun onClose() {}
}
