package callback

/**
 * Steps of a permission request shown around its tips dialog: the rationale after a refusal, a
 * repeated request, the final denial, the grant, and the dialog being shown, dismissed or closed.
 * Every step does nothing unless the implementer overrides it.
 */
interface DialogCallback2 {
    fun showPermissionRationale() {}

    fun requestStoragePermission() {}

    fun showPermissionDenied() {}

    /**
     * A class implementing both this and ClickCallback must override onPermissionGranted, since
     * both give it a default.
     */
    fun onPermissionGranted() {}

    fun onShown() {}

    fun onDismissed() {}

    fun onClose() {}
}
