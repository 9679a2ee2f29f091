package app.dialog

/** Outcomes of a dialog that asks for a permission or a file before an action. */
interface ClickCallback {
    /**
     * Every outcome has an empty default, so an implementer overrides only those its dialog
     * reports.
     */
    fun onCancelled() {}

    fun onPermissionDenied() {}

    fun onRetry() {}
}
