/*
 * Reacts to player events on the template page. When the player is ready, it posts a runnable on
 * the player view after 200 ms. When playback ends, it rewinds to the start and shows the paused
 * state. On an error, it shows a toast, closes the activity and logs the message.
 */
package app.runnables

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

class ChooseTemplatePlayerListener(
    private val activity: STChooseTemplatePageActivity,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                activity.binding.styledPlayerView.postDelayed(
                    ChooseTemplateRunnable(activity, 2),
                    200L,
                )
            }
            Player.STATE_ENDED -> {
                // Rewinding makes the next play start from the beginning instead of from the end
                // position.
                activity.mRecCloudPlayer.seekTo(0L)
                activity.showPausedState()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.play_erro_tips), false)
        activity.finish()
        // The message is logged only when it is non-null.
        error.localizedMessage?.let { Log.e("ExoPlayerError", it) }
    }
}
