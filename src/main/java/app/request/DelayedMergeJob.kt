/*
 * Returns a coroutine body that waits two seconds, then starts the merge query.
 */
package app.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun VtDownloadTask.delayedMergeJob(taskId: String): suspend CoroutineScope.() -> Unit = {
    delay(2000)
    this@delayedMergeJob.startMerge(taskId)
}
