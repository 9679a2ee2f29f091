/*
 * Refreshes the preview dialog's seek bar from the player every 300 ms, stopping when the scope is
 * cancelled or the dialog's player becomes null.
 */
package app.agent

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun pollPlaybackPosition(
    owner: AgentVideoPreviewDialog,
    scope: CoroutineScope
) {
    while (scope.isActive) {
        val player = owner.player ?: break
        owner.updateSeekBar(player.currentPosition, player.duration)
        delay(300)
    }
}
