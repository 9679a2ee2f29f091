/*
 * Marks the activity's audio player as ready once it reaches STATE_READY or reports an error, and
 * logs the audio duration. The progress display is refreshed only when playback is flagged as
 * playing and the background track is also ready.
 */
package app.quavenia.ui

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class AudioPlayerListener(val activity: QuaveNiaEditMoreActivity) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            activity.isReady = true
            Log.d(activity.TAG, "audioPrepared  duration: ${activity.mAudioExoPlayer.duration}")
            if (activity.isPlayingFlag && activity.isBgmReady) QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // An error sets isReady exactly as a successful prepare does, so anything that waits on
        // isReady goes on even when the audio failed to load.
        activity.isReady = true
        Log.d(activity.TAG, "audioPrepared  duration: ${activity.mAudioExoPlayer.duration}")
        if (activity.isPlayingFlag && activity.isBgmReady) QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
    }
}
