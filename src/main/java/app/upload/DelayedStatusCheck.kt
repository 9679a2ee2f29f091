package app.upload

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay

object DelayedStatusCheck {

    suspend fun run(
        key: String,
        activityInstance: Any?,
        taskId: String,
        listener: TranscribeCallback?,
        owner: LifecycleOwner,
        extra: String
    ) {
        // Waits one second, then queries only if the pending entry for this key still points to
        // the same instance; a replaced or removed entry skips the query.
        delay(1000)
        if (SpeechTaskManager.pendingTasks[key] == activityInstance) {
            // Without a callback there is nothing to deliver the result to.
            SpeechTaskManager.queryTaskResult(taskId, listener ?: return, owner, extra, true)
        }
    }
}
