package app.agent

import kotlinx.coroutines.delay

/**
 * Advances the image storyboard preview while it "plays": each storyboard is shown for five
 * seconds, the time labels move once a second, and playback stops at the end of the last one.
 */
internal class PlaybackTickerTask(private val dialog: StoryboardEditDialog2) {
    suspend fun run() {
        while (dialog.isPlaying) {
            delay(1000L)
            // Checked again after the delay, because playback may have stopped or the dialog may
            // have gone during the wait.
            if (!dialog.isPlaying || !dialog.isAdded) return
            // Each storyboard gets five seconds, so 3 storyboards give a total of 15.
            val total = dialog.storyboards.size * 5
            dialog.currentTime += 1
            // With no storyboards the total is 0, so the first tick ends playback.
            if (dialog.currentTime >= total) {
                dialog.currentTime = total
                dialog.updateTimeLabels(total)
                dialog.stopPlayback()
                return
            }
            dialog.updateTimeLabels(dialog.currentTime)
            // For example, second 7 of 15 falls in storyboard 1.
            val index = dialog.currentTime / 5
            if (index != dialog.selectedIndex) dialog.selectItem(index, true, false)
        }
    }
}
