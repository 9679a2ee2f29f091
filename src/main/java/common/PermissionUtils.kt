package common

import androidx.fragment.app.FragmentActivity
import app.common.PermissionRequester
import callback.ClickCallback

/** Storage permission checks that run a block once access is granted. */
object PermissionUtils {
    /**
     * Asks for the storage / media permission of [type] (PermissionRequester's types: 0 images,
     * 1 videos, 2 audio, 3 write storage) with the usual explanation dialog, and runs [onGranted]
     * when it is granted, at once if it already was. A refusal runs nothing.
     */
    @JvmStatic
    fun checkStoragePermissions(activity: FragmentActivity, type: Int, onGranted: () -> Unit) {
        PermissionRequester.requestMediaPermission(activity, type, object : ClickCallback {
            // Only onPermissionGranted is overridden; every other ClickCallback method keeps its
            // default.
            override fun onPermissionGranted() = onGranted()
        })
    }
}
