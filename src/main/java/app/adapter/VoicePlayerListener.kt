/*
 * Watches the player used for MultiSpeakerTimbreAdapter voice trials. When playback ends, it stops
 * the player, clears tryingCharacter and redraws every row, so no row stays marked as trying.
 */
package app.adapter

import android.util.Log
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import kotlin.jvm.internal.Ref

class VoicePlayerListener (
    val adapter: MultiSpeakerTimbreAdapter,
    val lastStateRef: Ref.ObjectRef<String>
) : Player.Listener{
    override fun onPlaybackStateChanged(playbackState: Int) {
        val adapter = adapter
        when (playbackState) {
            Player.STATE_READY -> {
                Log.d("TTSBgMusicAdapter", "onPlaybackStateChanged: STATE_READY")
                adapter.player.duration
            }

            Player.STATE_ENDED -> {
                adapter.player.stop()
                adapter.tryingCharacter = null
                adapter.notifyDataSetChanged()
            }
        }
        // Each state is logged once per change. lastStateRef is shared by reference, so whoever
        // built it sees the last logged state as a string.
        if (lastStateRef.element != playbackState.toString()) {
            lastStateRef.element = playbackState.toString()
            Log.d("onPlaybackStateChanged", "state:{$playbackState}")
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

}
