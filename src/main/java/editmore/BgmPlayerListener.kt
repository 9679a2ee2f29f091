package editmore

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Background-music counterpart of app.quavenia.ui.AudioPlayerListener: marks the music player
 * ready and resumes the progress display only when playback was requested and the dubbed audio
 * is ready too.
 */
class BgmPlayerListener(val activity: QuaveNiaEditMoreActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            activity.isBgmReady = true
            Log.d(activity.TAG, "bgmPrepared  duration: ${activity.bgmAudioExoPlayer.duration}")
            // Whichever player becomes ready last resumes the display. While isReady is false, the
            // display waits for the dubbed audio.
            if (activity.isPlayingFlag && activity.isReady) QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The error is not handled beyond this point.
        super.onPlayerError(error)
        // An error counts as ready, so the screen does not wait for music that will never load.
        activity.isBgmReady = true
        // Same gate as the ready path, so a failed track cannot block playback.
        if (activity.isPlayingFlag && activity.isReady) QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
    }
}
