package app.common

import androidx.fragment.app.FragmentActivity
import app.textspeech.ActionCallback
import callback.ClickCallback

/**
 * Permission requests for screens whose follow-up is an [ActionCallback]: the request goes through
 * [PermissionRequester.requestMediaPermission]; a grant runs the callback's onStart step and a
 * refusal its showPermissionDenied step.
 */
object PermissionHelper {
    @JvmStatic
    fun request(activity: FragmentActivity, type: Int, action: ActionCallback) {
        // The ClickCallback overrides only the grant and refusal hooks; its other members keep
        // their defaults.
        PermissionRequester.requestMediaPermission(activity, type, object : ClickCallback {
            override fun onPermissionGranted() = action.onStart()
            override fun onPermissionDenied() = action.showPermissionDenied()
        })
    }
}
