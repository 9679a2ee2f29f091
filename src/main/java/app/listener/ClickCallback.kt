package app.listener

/**
 * Answer of a permission request (see callback.ClickCallback, which PermissionRequester calls)
 * with two more outcomes: the permission was refused again after its rationale, or refused for
 * good. Both do nothing unless the implementer overrides them.
 */
interface ClickCallback : callback.ClickCallback {
    /**
     * These defaults are empty, so current implementers compile without handling either outcome.
     */
    fun onPermissionDeniedAgain() {}

    fun onPermissionRefused() {}
}
