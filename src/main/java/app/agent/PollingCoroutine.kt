/*
 * Advances playback by one second per tick, selects the storyboard that the elapsed time falls in,
 * and stops playback at the end.
 */
package app.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min

suspend fun polling(scope: CoroutineScope, fragment: StoryboardEditDialog2) {
    // Checking this before the first delay means a cancelled scope or paused fragment never
    // advances the time.
    if (!scope.isActive || !fragment.isPlaying) {
        return
    }
    delay(1000L)
    while (true) {
        if (!fragment.isPlaying) {
            return
        }
        fragment.currentTime++
        // Each storyboard plays for five seconds
        val size = fragment.storyboards.size * 5
        fragment.updateTimeLabels(fragment.currentTime)
        // With three storyboards, playback stops when currentTime reaches 15.
        if (fragment.currentTime >= size) {
            fragment.stopPlayback()
            return
        }
        // A time of 7 maps to index 1. The min call keeps the index valid if the list shrank
        // during playback.
        val index = min(fragment.currentTime / 5, fragment.storyboards.lastIndex)
        if (index != fragment.selectedIndex) {
            fragment.selectItem(index, true, true)
        }
        if (!scope.isActive || !fragment.isPlaying) {
            return
        }
        delay(1000L)
    }
}
