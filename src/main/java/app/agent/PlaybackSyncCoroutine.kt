/*
 * Loop that runs while the dialog has a player. It turns the player's current item and position
 * into a position on the whole storyboard, then shows that with the total duration.
 */
package app.agent

import kotlinx.coroutines.delay

internal object PlaybackSyncCoroutine {
    // Refreshes the time labels every 500 ms until the player is gone.
    internal suspend fun StoryboardEditDialog.syncPlaybackProgress() {
        while (storyboardPlayer != null) {
            val player = storyboardPlayer ?: return
            // The item index is mapped to a scene through playingIndices, falling back to the raw
            // index or 0. For example, scene 2 at 3000 ms with 5000 ms scenes gives 13000 ms.
            val currentSceneIndex = playingIndices.getOrNull(player.currentMediaItemIndex.coerceAtLeast(0))
                ?: player.currentMediaItemIndex.takeIf { it >= 0 }
                ?: 0
            val fullPosition = (currentSceneIndex * getSceneDurationMs()) + player.currentPosition.coerceAtLeast(0L)
            updateTimeLabels(fullPosition, getTotalDuration())
            delay(500L)
        }
    }
}
