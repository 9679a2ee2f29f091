/*
 * Waits two seconds, then asks FileNameHelper to fetch the translation subtitles for taskId,
 * reporting to listener within lifecycleOwner.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import q6.FileNameHelper
import app.textvideo.ListenerAdapter

suspend fun delayedRefreshSuspend(
    taskId: String,
    listener: ListenerAdapter,
    lifecycleOwner: LifecycleOwner
) {
    kotlinx.coroutines.delay(2000)
    FileNameHelper.fetchTranslationSubtitles(taskId, listener, lifecycleOwner)
}
