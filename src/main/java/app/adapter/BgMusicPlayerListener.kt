/*
 * Listens to the background-music player. On READY it stores the duration as the adapter's
 * maxProgress. On ENDED it stops playback, cancels progress ticks and clears the playing row. Each
 * new state is logged once through lastStateRef.
 */
package app.adapter

import android.util.Log
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import kotlin.jvm.internal.Ref

class BgMusicPlayerListener(
    val adapter: BgMusicAdapter,
    val lastStateRef: Ref.ObjectRef<String>
) : Player.Listener{
    override fun onPlaybackStateChanged(playbackState: Int) {
        val adapter = adapter
        when (playbackState) {
            Player.STATE_READY -> {
                Log.d("TTSBgMusicAdapter", "onPlaybackStateChanged: STATE_READY")
                // duration is a Long in milliseconds; toInt turns it into the Int progress bound.
                adapter.maxProgress = adapter.player.duration.toInt()
            }

            Player.STATE_ENDED -> {
                adapter.player.stop()
                adapter.handler.removeCallbacks(adapter.progressRunnable)
                adapter.progress = 0
                adapter.playingItem = null
                adapter.notifyDataSetChanged()
            }
        }
        // Logs only when the state differs from the last one logged, so repeated callbacks are
        // skipped.
        if (lastStateRef.element != playbackState.toString()) {
            lastStateRef.element = playbackState.toString()
            Log.d("onPlaybackStateChanged", "state:{$playbackState}")
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

}
