package throttle

import android.os.SystemClock

/**
 * Lets only the first call of a burst through: [throttleFirst] runs its action when at least
 * [intervalMs] passed since the last action that ran, otherwise [onDropped] is called instead.
 */
class Throttler(
    private val onDropped: () -> Unit,
    private val intervalMs: Long = 1000L
) {
    private var lastRun = 0L

    fun throttleFirst(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        // A lastRun of 0 means no action has run yet, so the first call always passes whatever the
        // clock reads.
        if (lastRun == 0L || now - lastRun >= intervalMs) {
            lastRun = now
            action()
        } else {
            onDropped()
        }
    }
}
