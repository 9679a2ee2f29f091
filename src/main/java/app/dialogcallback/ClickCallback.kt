package app.dialogcallback

/**
 * Permission and tips-dialog callback of the home screen: everything of [callback.ClickCallback]
 * (so it can be handed to PermissionRequester) plus the "no" answer of a tips dialog.
 */
interface ClickCallback : callback.ClickCallback {
    /**
     * Empty default: a "no" answer does nothing unless an implementer overrides it.
     */
    fun onNegative() {}
}
