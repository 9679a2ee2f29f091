package app.stats

import android.os.SystemClock

/**
 * Process-wide usage marks: the time (elapsed realtime, ms) of the user's last deliberate action
 * that starts a function, set before the function's page opens.
 */
object AppStats {
    @Volatile
    @JvmStatic
    var lastInteractionAt: Long = 0L
        /**
         * Only markInteraction writes it. Readers see 0 until the first mark.
         */
        private set

    @JvmStatic
    fun markInteraction() {
        // elapsedRealtime is monotonic and counts deep sleep, so differences are unaffected by
        // wall-clock changes.
        lastInteractionAt = SystemClock.elapsedRealtime()
    }
}
