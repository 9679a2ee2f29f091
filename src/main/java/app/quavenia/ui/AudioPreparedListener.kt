/*
 * Watches the edit page's audio player: reaching STATE_READY or raising a player error both set
 * the activity's isReady flag and, when isPlayingFlag and isDirty are both set, call
 * QuaveNiaEditActivity.hidePreviewRunnable with the activity.
 */
package app.quavenia.ui

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Listener for the audio player of the edit page.
 */
class AudioPreparedListener(
    private val activity: QuaveNiaEditActivity
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            activity.isReady = true

            // The logged duration is read after STATE_READY, when the player knows it; earlier it
            // may be C.TIME_UNSET.
            Log.d(activity.TAG, "audioPrepared  duration: ${activity.mAudioExoPlayer.duration}")
            if (activity.isPlayingFlag && activity.isDirty) {
                QuaveNiaEditActivity.hidePreviewRunnable(activity)
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        activity.isReady = true
        if (activity.isPlayingFlag && activity.isDirty) {
            QuaveNiaEditActivity.hidePreviewRunnable(activity)
        }
    }
}
