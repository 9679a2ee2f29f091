/*
 * Runs one UI step of a FilePlayerActivity, picked by index, reading and writing the activity's
 * fields and views, so it must run on the main thread. Index 0 hides the controls. Indices 1 and 2
 * both re-read the video surface height, reapply the caption style and resync the video size.
 * Index 3 runs when playback is ready. It scales the caption font from the displayed height
 * against a reference height, sets fullscreen button visibility and caption margins, fills both
 * seek bars and time labels, and starts progress updates. Any index above 3 rewinds to the start,
 * pauses and refreshes the subtitles.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.pelnemex.common.getScreenWidth
import android.util.TypedValue
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

class FilePlayerTask(private val activity: FilePlayerActivity, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 ->
                activity.hideControls()
            1 -> {
                // A missing surface view gives a height of 0, which applyCaptionStyle then works
                // from.
                activity.landscapeHeight = activity.binding.styledPlayerView.videoSurfaceView?.height ?: 0
                activity.applyCaptionStyle()
                FilePlayerActivity.syncVideoSize(activity)
            }
            2 -> {
                activity.landscapeHeight = activity.binding.styledPlayerView.videoSurfaceView?.height ?: 0
                activity.applyCaptionStyle()
                FilePlayerActivity.syncVideoSize(activity)
            }
            3 -> {
                // fontRate is reset to 0.75 on every run, so repeated ready events do not compound
                // the multiplication below.
                activity.fontRate = 0.75f
                if (activity.isPortrait) {
                    // speedScale holds the reference height here. In portrait it is the video's
                    // own pixel height and the box is the surface view; in landscape it is a fixed
                    // 1920 and the box is ivAudio.
                    activity.speedScale = activity.mExoPlayer.videoSize.height.toFloat()
                    activity.landscapeHeight = activity.binding.styledPlayerView.videoSurfaceView?.height ?: 0
                    activity.textPadding = activity.binding.styledPlayerView.videoSurfaceView?.width ?: 0
                } else {
                    activity.speedScale = 1920.0f
                    activity.landscapeHeight = activity.binding.ivAudio.height
                    activity.textPadding = activity.binding.ivAudio.width
                }
                // landscapeHeight is an Int divided by a Float, giving float division. For
                // example, a portrait video 1080 high shown 540 high gives 0.75 × 540 / 1080 =
                // 0.375.
                activity.fontRate *= activity.landscapeHeight / activity.speedScale
                // The button shows only when the video is wider than the reference. For example,
                // in landscape a 1920-wide video is not over 1920, so it is hidden.
                activity.showFullscreenButton = activity.mExoPlayer.videoSize.width > activity.speedScale
                activity.binding.llFullscreen.visibility =
                    if (activity.showFullscreenButton) View.VISIBLE else View.GONE
                // Dividing by a smaller fontRate gives a larger font size; a fontRate of 0 (zero
                // view height) makes the division infinite before toInt.
                // The default caption size is the screen's caption text size in pixels (the 12 sp
                // the caption views are created with, when none exists yet).
                val captionTextSize = activity.captionViews.firstOrNull()?.textSize
                    ?: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, activity.resources.displayMetrics)
                // For example, 36 px caption text with a fontRate of 0.375 gives a style font_size
                // of 96.
                activity.defaultCaptionStyle.font_size = (captionTextSize / activity.fontRate).toInt()
                Log.d(
                    activity.TAG,
                    "STATE_READY  defaultStyle font_size: " + captionTextSize + "  fontRate:" + activity.fontRate
                )
                val videoSurfaceViewLoc = IntArray(2)
                // If the surface view is null, the location stays 0,0 and the margin is only the
                // 5% inset.
                activity.binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(videoSurfaceViewLoc)
                val params = activity.binding.llText.layoutParams as FrameLayout.LayoutParams
                // caption text is inset by 5% of the video width on both sides
                params.leftMargin = videoSurfaceViewLoc[0] + (activity.textPadding * 0.05f).toInt()
                // The right margin copies the left one, including the surface's on-screen x
                // offset.
                params.rightMargin = params.leftMargin
                if (!activity.isPortrait) {
                    // For example, a screen width of 1080 and a videoAspectRatio of 0.5625 give a
                    // player height of 607.
                    activity.binding.flPlayer.layoutParams.height = (getScreenWidth() * activity.videoAspectRatio).toInt()
                }
                activity.applyCaptionStyle()
                val currentPosition = activity.mExoPlayer.currentPosition
                val duration = activity.mExoPlayer.duration
                // Both the portrait and the landscape seek bars get the same range and position,
                // in the player's milliseconds, narrowed from Long to Int.
                activity.binding.seekBar.max = duration.toInt()
                activity.binding.includeLandBottom.seekBar.max = duration.toInt()
                activity.binding.seekBar.progress = currentPosition.toInt()
                activity.binding.includeLandBottom.seekBar.progress = currentPosition.toInt()
                activity.binding.tvCurrentTime.text = FilePlayerActivity.formatTime(currentPosition)
                activity.binding.tvTotalTime.text = FilePlayerActivity.formatTime(duration)
                activity.binding.includeLandBottom.tvCurrentTime.text =
                    FilePlayerActivity.formatTime(currentPosition)
                activity.binding.includeLandBottom.tvTotalTime.text =
                    FilePlayerActivity.formatTime(duration)
                // A zero delay queues progressRunnable on the UI handler to run after this task
                // finishes, starting the periodic progress updates.
                activity.uiHandler.postDelayed(activity.progressRunnable, 0)
                FilePlayerActivity.syncVideoSize(activity)
            }
            else -> {
                // The player seeks back to 0 before the progress update, so the bars and labels
                // show the start before pausing.
                activity.mExoPlayer.seekTo(0)
                FilePlayerActivity.updatePlaybackProgress(activity)
                activity.pausePlayback()
                activity.updateSubtitles()
            }
        }
    }
}
