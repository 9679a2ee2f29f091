package helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs UI work only while its screen is still alive. */
object LifecycleHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs [task] on the main thread unless [activity] is already destroyed or [owner]'s
     * lifecycle has reached DESTROYED; off the main thread it is posted and checked again then.
     */
    @JvmStatic
    fun check(task: Runnable, owner: LifecycleOwner, activity: Activity) {
        // On the main thread the task runs at once rather than being deferred.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isAlive(owner, activity)) task.run()
        } else {
            // Checked again when the post runs, because the screen can be destroyed while the task
            // waits in the queue.
            mainHandler.post { if (isAlive(owner, activity)) task.run() }
        }
    }

    private fun isAlive(owner: LifecycleOwner, activity: Activity): Boolean =
        !activity.isDestroyed && owner.lifecycle.currentState != Lifecycle.State.DESTROYED
}
