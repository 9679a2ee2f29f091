/*
 * Coroutine body: wait two seconds, then query this task's merge by taskId.
 */
package app.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun VtDownloadTask.delayedRetryJob(): suspend CoroutineScope.() -> Unit = {
    delay(2000L)
    startMerge(taskId)
}
