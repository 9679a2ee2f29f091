/*
 * Requests the draw-over-other-apps permission for several callers, each stored under a key. A
 * request made while the settings screen is already open only adds its callback. When result 5001
 * returns, each stored callback gets the current canDrawOverlays value and is then cleared. The
 * instance is retained across configuration changes, so the callbacks it holds survive rotation.
 */
package app.overlay

import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.callbacks.Callback2

class OverlayPermissionFragment : Fragment(), PermissionCallbackHolder {
    private val pendingCallbacks = LinkedHashMap<String, Callback2<Boolean>?>()
    private var requestPending = false

    override
    fun requestOverlayPermission(key: String, callback2: Callback2<Boolean>?) {
        pendingCallbacks[key] = callback2
        // requestPending is set only after startActivityForResult succeeds, so a launch that fails
        // lets the next request try again.
        if (!requestPending) {
            runCatching {
                val packageName = context?.packageName
                if (packageName != null) {
                    val uri = Uri.parse("package:$packageName")
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), 5001)
                    requestPending = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5001) {
            requestPending = false
            val granted =
                runCatching { Settings.canDrawOverlays(activity) }.getOrElse {
                    // If the permission check throws, the callbacks stay stored and unanswered
                    // until a later result.
                    return
                }
            runCatching {
                pendingCallbacks.forEach {
                    it.value?.invoke(granted)
                    // Replacing the value of an existing key is not a structural change, so the
                    // iteration is not disturbed.
                    pendingCallbacks[it.key] = null
                }
            }
        }
    }
}
