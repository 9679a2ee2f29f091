/*
 * Updates a TextSpeechHistoryAdapter from Media3 player events. READY stores the duration as
 * maxProgress. ENDED stops playback, cancels the progress ticker, clears the progress and the
 * playing item, and redraws every row.
 */
package app.adapter

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import kotlin.jvm.internal.Ref

class PlayerStateListener(val host: TextSpeechHistoryAdapter, val playbackState: Ref.ObjectRef<String>) :
    Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {

                    host.maxProgress = host.player.duration.toInt()
                }

                Player.STATE_ENDED -> {
                    host.player.stop()
                    // The ticker is cancelled before playProgress is zeroed, so a queued tick
                    // cannot write progress after the reset.
                    host.mainHandler.removeCallbacks(host.progressTicker)
                    host.playProgress = 0
                    host.playingItem = null
                    host.notifyDataSetChanged()
                }
            }
            // Example: STATE_ENDED (4) is stored as "4", and the Ref is written only when the text
            // changes.
            if(playbackState.element!=state.toString())playbackState.element = state.toString()

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }

        override fun onPositionDiscontinuity(reason: Int) {
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        }
    }
