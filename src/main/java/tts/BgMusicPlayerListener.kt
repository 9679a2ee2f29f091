/*
 * Keeps the dialog's preview views in step with the player. On STATE_READY (3) it sizes the seek
 * bar to the track, and on STATE_ENDED (4) it stops the player and rewinds the bar. Every other
 * event is ignored.
 */
package tts

import android.util.Log

import androidx.media3.common.Player
import androidx.media3.common.Timeline

import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding

class BgMusicPlayerListener(private val dialog: BgMusicDialog) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        val dialog = dialog
        when (playbackState) {
            3 -> {
                Log.d("TTSBgMusicDialog", "onPlaybackStateChanged: STATE_READY")
                // Duration is in milliseconds, the same unit progressRunnable writes into the bar.
                dialog.getBinding<DialogTextSpeechBgMusicBinding>().seekBar.max = dialog.player?.duration?.toInt()!!
                dialog.refreshMusicViews()
            }

            4 -> {
                // Stopping at the end means isPlaying is false, so refreshMusicViews shows the
                // play icon and the duration again.
                dialog.player?.stop()
                dialog.getBinding<DialogTextSpeechBgMusicBinding>().seekBar.progress = 0
                dialog.refreshMusicViews()
            }
        }
    }
}
