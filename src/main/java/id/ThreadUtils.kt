package id

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Posts work to the main thread for a screen; the work is dropped once that screen is destroyed.
 */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable, owner: LifecycleOwner) {
        mainHandler.post {
            // Checked when the post runs: a DESTROYED owner is below CREATED, so the work is
            // dropped.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                runnable.run()
            }
        }
    }
}
