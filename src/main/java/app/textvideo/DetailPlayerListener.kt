/*
 * Listens to a Media3 player for the detail activity. It hides the video cover once playback runs
 * and resizes the player view when the player is ready or reports a real video size. When a clip
 * ends, it moves to the next scene, or resets playback after the last one.
 */
package app.textvideo

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

class DetailPlayerListener(private val activity: TextLongVideoDetailActivity) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                if (activity.player?.isPlaying == true) {
                    activity.binding.ivVideoCover.visibility = View.GONE
                }
                TextLongVideoDetailActivity.updatePlayerSize(activity)
            }

            Player.STATE_ENDED -> {
                // Example with 3 scenes: ending scene 0 or 1 selects the next scene, and ending
                // scene 2 resets playback. Nothing happens unless the activity's isPlaying flag is
                // set.
                if (activity.isPlaying && activity.currentIndex < activity.sceneList.size - 1) {
                    activity.selectScene(activity.currentIndex + 1, true)
                } else if (activity.isPlaying && activity.currentIndex >= activity.sceneList.size - 1) {
                    TextLongVideoDetailActivity.resetPlayback(activity)
                }
            }
        }
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            TextLongVideoDetailActivity.DEFAULT_POSITION
            activity.binding.ivVideoCover.visibility = View.GONE
        }
    }


    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.height > 0 && videoSize.width > 0) {
            TextLongVideoDetailActivity.updatePlayerSize(activity)
        }
    }
}
