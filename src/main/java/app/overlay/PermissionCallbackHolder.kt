package app.overlay

import app.callbacks.Callback2

/**
 * A retained fragment that asks for the draw-over-other-apps permission on behalf of the floating
 * window and reports the result to the callback queued under [requestOverlayPermission]'s key.
 */
interface PermissionCallbackHolder {
    /**
     * callback2 is nullable; key names the queued entry that hears the result.
     */
    fun requestOverlayPermission(key: String, callback2: Callback2<Boolean>?)
}
