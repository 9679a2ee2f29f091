/*
 * Listens to the screen's ExoPlayer and, once it is ready, swaps the cover for the player area. It
 * then posts a layout task sized to the video.
 */
package app.dance.choose

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity

class VideoPlaybackListener(
    private val activity: ChooseDanceStyleActivity
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        // 3 is Player.STATE_READY, so buffering, idle and ended states are ignored.
        if (state != 3) return

        val activity = activity

        activity.binding.ivCover.visibility = View.GONE
        activity.binding.rlPlay.visibility = View.VISIBLE

        val videoHeight = activity.mExoPlayer.videoSize.height.toFloat()
        val videoWidth = activity.mExoPlayer.videoSize.width.toFloat()
        Log.d("playbackStateListener-videoWidth", videoWidth.toString())
        Log.d("playbackStateListener-videoHeight", videoHeight.toString())

        // A zero or unknown video size skips the resize. Posting queues the task on llContent so
        // it runs on the main thread after the current work.
        if (videoWidth > 0f && videoHeight > 0f) {
            Log.d("samtest", "changeSize")
            activity.binding.llContent.post(
                CoverLayoutRunnable(activity, videoWidth, videoHeight)
            )
        }
    }
}
