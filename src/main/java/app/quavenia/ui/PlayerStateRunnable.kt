/*
 * Runs one of several player-screen UI updates on demand, selected by the action code given at
 * construction. Codes 0 to 2 hide the playback controls, clear the user-scrolling flag, or move
 * the timeline to the player's position. Any other code performs a one-time layout pass. That pass
 * derives the caption font scale from the rendered height, applies the caption style, prepares the
 * style dialog and positions the caption overlay.
 */
package app.quavenia.ui

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.agent.DismissHandler
import app.callbacks.ActionDispatcher as StyleChangeHandler
import app.subtitle.ChooseSubtitleStyleDialog
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBinding
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class PlayerStateRunnable(
    val activity: QuaveNiaEditMoreActivity,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val binding = activity.binding as ActivityQuaveNiaEditMoreBinding
                binding.ivPlay.visibility = View.GONE
                binding.ivPause.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                return
            }

            1 -> {
                activity.isUserScrolling = false
                return
            }

            2 -> {
                activity.binding.recVideoTimeLine.setCurrentTime(activity.mExoPlayer.currentPosition.toInt())
                return
            }

            else -> {
                // Only set up the layout once, the first time the player is ready
                if (activity.speedFactor == 0.0f) {
                    activity.fontScale = 0.75f
                    val binding = activity.binding as ActivityQuaveNiaEditMoreBinding
                    if (activity.isAudioDefault) {
                        // Video mode scales against the source video height, while otherwise a
                        // fixed 1080 reference and the audio image size are used. A reported
                        // height of 0 leaves speedFactor at 0, so this block runs again next time.
                        activity.speedFactor = activity.mExoPlayer.videoSize.height.toFloat()
                        activity.containerHeight = binding.styledPlayerView.videoSurfaceView?.height ?: 0
                        activity.viewWidth = binding.styledPlayerView.videoSurfaceView?.width ?: 0
                    } else {
                        activity.speedFactor = 1080.0f
                        activity.containerHeight = binding.ivAudio.height
                        activity.viewWidth = binding.ivAudio.width
                    }
                    // Example: a surface height of 540 against a video height of 1080 gives 540 /
                    // 1080 * 0.75 = 0.375.
                    activity.fontScale = (activity.containerHeight / activity.speedFactor) * 0.75f
                    Log.d(activity.TAG, "STATE_READY  defaultStyle font_size: ${binding.tvEditShowContent.textSize}  fontRate:${activity.fontScale}")
                    val captionStyle = activity.captionStyle
                    if (activity.isMerging) {
                        // Converts the preview's on-screen text size back to the source scale, for
                        // example 24 / 0.375 = 64.
                        captionStyle?.font_size = (binding.tvEditShowContent.textSize / activity.fontScale).toInt()
                    }
                    Log.d(activity.TAG, "STATE_READY  changeStyle font_size: ${captionStyle?.font_size}")
                    val taskInfo = activity.taskJobInfo
                    // A missing task info counts as not type 0, so the style is applied and the
                    // text stays visible.
                    if (taskInfo == null || taskInfo.subtitle_type != 0) {
                        activity.applyCaptionStyle()
                    }
                    val taskInfo2 = activity.taskJobInfo
                    activity.isTextVisible = !(taskInfo2 != null && taskInfo2.subtitle_type == 0)
                    val style = activity.captionStyle
                    if (style != null) {
                        // Display mode 1 passes the original language and any other mode the
                        // translation language, defaulting to en when either is absent.
                        val transLang = if (activity.displayMode == 1) {
                            activity.taskJobInfo?.origin_lang ?: "en"
                        } else {
                            activity.taskJobInfo?.translation_lang ?: "en"
                        }
                        // The dialog is only built and stored here, not shown, and it uses a
                        // transparent, undimmed window.
                        activity.textUpdater = ChooseSubtitleStyleDialog(activity, style, activity.isTextVisible, false, transLang).apply {
                            styleChangeListener = { style, selected, shown -> StyleChangeHandler(activity, 12)(style, selected, shown) }
                            setOnDismissListener(DismissHandler(activity, 6))
                            requestWindowFeature(1)
                            window?.setBackgroundDrawableResource(android.R.color.transparent)
                            window?.setDimAmount(0.0f)
                        }
                    }
                    binding.llBottom.visibility = View.VISIBLE
                    val location = IntArray(2)
                    binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(location)
                    val layoutParams = binding.rlText.layoutParams as FrameLayout.LayoutParams
                    Log.d("TAG", "onPlaybackStateChanged: " + location[0])
                    // Insets the caption box on both sides by the surface's screen x plus 5% of
                    // its width, so x 0 and width 1080 give 54 px. If the surface is null, the
                    // location stays 0.
                    layoutParams.leftMargin = location[0] + (activity.viewWidth * 0.05f).toInt()
                    layoutParams.rightMargin = layoutParams.leftMargin
                    binding.flPlayer.layoutParams.height = activity.containerHeight
                }
                return
            }
        }
    }
}
