package app.callback

import callback.ClickCallback

/**
 * Merged permission/tips answer: [kind] selects what happens once the permission is granted or
 * the tips dialog is confirmed; [action] is the deferred work the caller hands over.
 * 29: the storage permission for saving merged text-to-speech audio was granted, so [action]
 * (the save) runs.
 * 21: the subtitle-removal "regenerate preview?" choice: confirming runs [action] (a new preview for
 * the changed boxes); the other button only closes the dialog, keeping the earlier preview.
 */
class IntelligentCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val action: Any?,
) : ClickCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onPermissionGranted() {
        // Other kinds ignore the grant.
        when (kind) {
            // action must be a no-argument function here; a null action or one of any other type
            // fails the cast and throws.
            29 -> (action as () -> Any?).invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onConfirm(result: Any?) {
        when (kind) {
            // Only confirm runs action; the other button reaches the empty inherited onCancel, so
            // nothing is regenerated.
            21 -> (action as () -> Any?).invoke()
        }
    }
}
