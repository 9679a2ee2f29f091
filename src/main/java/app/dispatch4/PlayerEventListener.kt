/*
 * Reacts to player events for SubtitleRemoveActivity. When playback is ready it schedules a
 * progress task that fills the seek bar and time labels, and when playback ends it rewinds and
 * pauses. A video size change records the dimensions, reshapes the settings panel and asks for a
 * layout pass. A playback error shows a toast, hides the loading dialog and closes the activity.
 */
package app.dispatch4

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity

class PlayerEventListener(val activity: SubtitleRemoveActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Runs action 1 of PlayerProgressTask 200 ms later, which copies the duration and
            // position into the seek bar and labels.
            Player.STATE_READY ->
                activity.binding.styledPlayerView.postDelayed(
                    PlayerProgressTask(activity, 1),
                    200L
                )

            Player.STATE_ENDED -> {
                // Rewinding before pausing leaves the player at the start, so the next play begins
                // from the first frame.
                activity.exoPlayer.seekTo(0L)
                activity.pausePlayer()
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.videoWidth = videoSize.width
        activity.videoHeight = videoSize.height
        if (videoSize.width > 0 && videoSize.height > 0) {
            val layoutParams = activity.binding.llSetting.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                // A portrait video, for example 1080x1920, lets the panel wrap its content. A
                // landscape or square video gives it zero height and weight 2, so it takes a share
                // of the remaining height.
                if (activity.videoHeight > activity.videoWidth) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.weight = 0f
                } else {
                    layoutParams.height = 0
                    layoutParams.weight = 2f
                }
                activity.binding.llSetting.layoutParams = layoutParams
            }
        }
        // This is posted even when a dimension is zero, so the layout is adjusted after every size
        // report.
        activity.binding.flPlayer.post(PlayerProgressTask(activity, 2))
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.play_erro_tips), false)
        activity.hideBaseLoadingDialog()
        activity.finish()
    }
}
