package anim

import android.app.Activity

/** Closing of the account screens. */
object Base64Helper {

    /** Finishes activity with no exit animation, as the account screens slide themselves out. */
    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.finish()
        // Must follow finish so the zero animations replace the default exit transition.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }
}
