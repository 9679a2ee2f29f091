/*
 * Forwards player events to the file player activity's views and dialogs. When playback becomes
 * ready or starts playing, the process dialog is dismissed if it is attached. Ready and ended
 * states each post a player task of their own kind after 200 ms. An error shows a toast and closes
 * the activity. Video size changes decide whether the fullscreen control is shown and where the AI
 * button goes.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.util.ToastUtils

class PlayerEventListener(val activity: FilePlayerActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                activity.apply {
                    Log.d(TAG, "onPlaybackStateChanged STATE_BUFFERING: ${mExoPlayer.getDuration()}")
                }
            }

            Player.STATE_READY -> {
                activity.apply {
                    if (processDialog.isAdded) {
                        processDialog.dismiss()
                    }
                    // The kind 3 task is posted only while speedScale is still exactly 0.
                    if (speedScale == 0f) {
                        binding.styledPlayerView.postDelayed(
                            FilePlayerTask(activity, 3), 200
                        )
                    }
                }
            }

            Player.STATE_ENDED -> {
                activity.apply {
                    Log.d(TAG, "onPlaybackStateChanged STATE_ENDED")
                    // Both the portrait and landscape seek bars are set to the full duration so
                    // they show playback as finished before the kind 4 task runs.
                    binding.seekBar.progress = mExoPlayer.getDuration().toInt()
                    binding.includeLandBottom.seekBar.progress = mExoPlayer.getDuration().toInt()
                    binding.styledPlayerView.postDelayed(
                        FilePlayerTask(activity, 4), 200
                    )
                }
            }
        }


    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.play_erro_tips), false)
        // The activity is finished before the error message is logged.
        activity.finish()
        error.localizedMessage?.let { message ->
            Log.e("ExoPlayerError", message)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.apply {
                // The isAdded check means dismiss is only called on a dialog that is attached.
                if (processDialog.isAdded) {
                    processDialog.dismiss()
                }
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        activity.apply {
            Log.d(TAG, "onVideoSizeChanged: " + videoSize.width + "  " + videoSize.height)

            // Only strictly wider video shows the fullscreen button. For example, 1920x1080 shows
            // it, while 1080x1920 and 720x720 both hide it.
            if (videoSize.width > videoSize.height) {
                showFullscreenButton = true
                binding.llFullscreen.visibility = View.VISIBLE
            } else {
                showFullscreenButton = false
                binding.llFullscreen.visibility = View.GONE
            }


            positionAiButton(videoSize)
        }

    }
}
