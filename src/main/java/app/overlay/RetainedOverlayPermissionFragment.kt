/*
 * The same overlay-permission flow as OverlayPermissionFragment, built on the AndroidX Fragment.
 * It is limited to API 23 and above, where Settings.canDrawOverlays and the manage-overlay
 * settings action exist. A second caller arriving before the result only registers its callback
 * under its key. A repeated key replaces the earlier callback, so only the newest one is told the
 * outcome.
 */
package app.overlay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import app.callbacks.Callback2

@RequiresApi(23)
class RetainedOverlayPermissionFragment : Fragment(0), PermissionCallbackHolder {
    private val pendingCallbacks = LinkedHashMap<String, Callback2<Boolean>?>()
    private var requestPending = false

    override
    fun requestOverlayPermission(key: String, callback2: Callback2<Boolean>?) {
        pendingCallbacks[key] = callback2
        // A missing context or a failed launch leaves requestPending false, so a later call starts
        // the settings screen again.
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

    @Deprecated(message = "Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5001) {
            requestPending = false
            val granted =
                runCatching { Settings.canDrawOverlays(activity) }.getOrElse {
                    return
                }
            runCatching {
                // Each callback is called at most once per result, in insertion order, and its
                // entry stays in the map with a null value.
                pendingCallbacks.forEach {
                    it.value?.invoke(granted)
                    pendingCallbacks[it.key] = null
                }
            }
        }
    }
}
