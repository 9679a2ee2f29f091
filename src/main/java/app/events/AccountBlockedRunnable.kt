package app.events

import android.app.Activity
import app.common.StackHolder
import app.dialog.TaskStatusDialog

/**
 * Merged main-thread runnable; [kind] selects the work and [arg] is the caller's value.
 * Kind 2 (ErrorReportingInterceptor, status 19013): shows the blocked-account notice for the
 * user id in [arg] over the top activity of the stack. Without an activity nothing is shown.
 */
class AccountBlockedRunnable(private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = StackHolder.stack.lastOrNull() as? Activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                val dialog = TaskStatusDialog(activity, 1)
                // mode 1 formats content (the user id) into the blocked-account text
                dialog.content = arg as String?
                dialog.show()
            }
        }
    }
}
