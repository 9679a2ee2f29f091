package callback

import android.content.Intent

/**
 * Activity-result callbacks of third-party logins, keyed by request code.
 */
class CallbackRegistry {

    /** A handler registered in [callbacks]; returns true when it consumed the result. */
    fun interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    @JvmField
    val callbacks: MutableMap<Int, Any> = HashMap()

    fun register(requestCode: Int, callback: Callback) {
        // Registering again under the same request code replaces the earlier handler.
        callbacks[requestCode] = callback
    }

    fun unregister(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        (callbacks[requestCode] as? Callback)?.onActivityResult(resultCode, data) ?: false
}
