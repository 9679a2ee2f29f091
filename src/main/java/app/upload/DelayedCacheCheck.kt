/*
 * Waits one second, then re-queries a speech task result through SpeechTaskManager, but only if
 * the pending entry for the cache key still equals the value captured when the check was created.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay

class DelayedCacheCheck(
    val cacheKey: String,
    val expectedValue: Any?,
    val extraParam: String?,
    val listener: TranscribeCallback,
    val lifecycleOwner: LifecycleOwner,
    val endpoint: String
) {
    suspend fun check() {
        delay(1000)
        // Only re-query when the pending entry was not replaced during the delay.
        val currentValue = SpeechTaskManager.pendingTasks[cacheKey]
        if (currentValue == expectedValue) {
            // A null extraParam ends the check without any query.
            SpeechTaskManager.queryTaskResult(
                extraParam ?: return,
                listener,
                lifecycleOwner,
                endpoint,
                true
            )
        }
    }
}
