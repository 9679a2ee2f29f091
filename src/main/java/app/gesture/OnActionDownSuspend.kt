/*
 * Calls stopAllAnimation on the owner's core with the tag onActionDown whenever the block is
 * invoked.
 */
package app.gesture

import app.zoom.ReplicaViewModel
import kotlinx.coroutines.CoroutineScope

class OnActionDownSuspend(
    private val owner: ReplicaViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.core.stopAllAnimation("onActionDown")
    }
}
