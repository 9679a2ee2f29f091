/*
 * Drives the more-edit page's playback UI from the main player's states. On STATE_READY it sets
 * isPlayingFlag and fills the total-time label and seek bar range from the player's duration. It
 * refreshes the progress display at once when isDirty and isReady are set, and again 200 ms later
 * in every case. It also closes the play progress dialog if it is showing during a seek. On
 * STATE_ENDED it rewinds and pauses; on error it shows a toast, dismisses the progress dialog,
 * finishes the activity and logs the message.
 */
package app.quavenia.ui

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * contains the UI delegate for MoreEdit
 */
class MoreEditPlaybackUiListener(
    private val activity: QuaveNiaEditMoreActivity
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                activity.isPlayingFlag = true
                activity.binding.tvTotalTime.text = QuaveNiaEditMoreActivity.formatTime(activity.mExoPlayer.duration)
                // The duration in milliseconds is cast to Int, so the seek bar counts in
                // milliseconds.
                activity.binding.seekBar.max = activity.mExoPlayer.duration.toInt()
                if (activity.isDirty && activity.isReady) {
                    QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
                }

                activity.binding.styledPlayerView.postDelayed({
                    QuaveNiaEditMoreActivity.updateProgressDisplay(activity)
                }, 200)

                val progressDialog = activity.playProgressDialog
                if (progressDialog.isVisible && activity.isSeeking) {
                    progressDialog.dismiss()
                }
            }
            Player.STATE_ENDED -> {
                activity.resetPlaybackToStart()

                activity.pausePlayback()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.play_erro_tips), false)
        activity.dismissProgressDialog()
        activity.finish()
        error.localizedMessage?.let { message ->
            Log.e("ExoPlayerError", message)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }
}
