/*
 * Suspend block that calls animateTo on the owner's core with the stored time in milliseconds and
 * a true flag.
 */
package app.gesture

import app.zoom.ReplicaViewModel
import kotlinx.coroutines.CoroutineScope

class SeekDelayedSuspend(
    private val owner: ReplicaViewModel,
    private val timeMillis: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.core.animateTo(timeMillis, true)
    }
}
