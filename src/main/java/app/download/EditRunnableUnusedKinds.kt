// Branches 2, 3, 4, 13 and 19 of app.download.EditRunnable.run(), moved here verbatim: no file of
// the app constructs EditRunnable with these kinds (kind 2 only from app.gesture.FlingRunner, a
// zoomimage fling helper that nothing constructs and that needs obfuscated cl.c/cl.a_2 types).
// The members they touch are private or missing in their owners, so this file stays out of the
// build.
package app.download

import android.util.Log
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import app.exportfile.ExportFileFragment
import app.gesture.FlingRunner
import app.subtitle.TextInputDialog
import app.toggle.ToggleTarget
import app.util.ToastUtils
import com.blankj.utilcode.util.d
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.widgets.RecMediaPreview

/**
 * The target is cast to the type each kind expects, so a target of the wrong type throws
 * ClassCastException. A taskId not listed here does nothing.
 */
internal fun editRunnableUnusedKinds(target: Any?, taskId: Int) {
        when (taskId) {
            2 -> {
                val runner = target as FlingRunner
                // A stopped runner returns without calling onUpdate or reposting, which ends the
                // frame loop.
                if (!runner.running) return
                val duration = runner.flingDuration
                val fraction = when {
                    // A duration of zero or less finishes on the first frame. A negative elapsed
                    // time, from the clock moving back, counts as 0.
                    duration <= 0 -> 1f
                    else -> {
                        val elapsed = System.currentTimeMillis() - runner.startTime
                        val raw = (if (elapsed >= 0L) elapsed else 0L).toFloat() / duration
                        // The fraction is clamped before interpolation. For example, 150 ms into a
                        // 300 ms run gives 0.5.
                        runner.interpolator.getInterpolation(MathUtils.clamp(raw, 0f, 1f))
                    }
                }
                // Velocity goes from velocityX at fraction 0 to velocityY at fraction 1. With
                // velocityX 100 and velocityY 0, a fraction of 0.25 gives 75.
                val velocity = (runner.velocityY - runner.velocityX) * fraction + runner.velocityX
                runner.onUpdate.invoke(velocity)
                // The callback is reposted every frame until the interpolated fraction reaches 1.
                // An interpolator that never returns 1 at the end keeps the loop running.
                if (fraction < 1f) {
                    runner.view.postOnAnimation(runner.frameCallback)
                } else {
                    // running is cleared before onEnd, so onEnd sees a stopped runner. If onEnd
                    // starts the runner again, that new state is kept.
                    runner.running = false
                    runner.onEnd.invoke()
                }
            }
            3 -> {
                val dialog = target as TextInputDialog
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT. Nothing happens if there is no
                // input method manager.
                dialog.inputMethodManager?.showSoftInput(dialog.binding.etContentInputMain, 1)
            }
            4 -> {
                val activity = target as ExportFileFragment
                (activity.progressDialog)?.dismiss()
                // The reference is nulled after dismiss so later code does not reuse a dismissed
                // dialog.
                activity.progressDialog = null
                ToastUtils.showStringResource(activity.requireActivity(), R.string.key_download_fail, false)
            }
            13 -> {
                val preview = target as RecMediaPreview
                // A video height of 0 makes fontRate Infinity, or NaN when the surface height is
                // also 0.
                preview.containerHeight = preview.mExoPlayer.videoSize.height
                val videoSurfaceViewHeight = (preview.binding.styledPlayerView.videoSurfaceView?.height) ?: 0
                // fontRate is the surface height over the video height, times 0.75. A 1080 px
                // surface over 720 px video gives 1.125. A missing surface gives 0.
                preview.fontRate = videoSurfaceViewHeight.toFloat() / preview.containerHeight * 3.0f / 4
                val builder = StringBuilder()
                builder.append("STATE_READY  defaultStyle font_size: ")
                builder.append(d.j())
                builder.append("  fontRate:")
                builder.append(preview.fontRate)
                Log.d(preview.logTag, builder.toString())
                // A font_size of 0 means unset. It is then derived as d.j() divided by fontRate,
                // truncated to Int.
                if (preview.captionStyle.font_size == 0) {
                    preview.captionStyle.font_size = (d.j() / preview.fontRate).toInt()
                }
                // This runs after the font_size fallback, so captions are drawn with the derived
                // size.
                preview.renderCaptionsStyle()
                // A delay of 0 queues the progress updates on the handler instead of running them
                // inline.
                preview.mainHandler.postDelayed(preview.progressRunnable, 0L)
                preview.binding.llBottom.visibility = View.VISIBLE
                val currentPosition = preview.mExoPlayer.currentPosition
                val duration = preview.mExoPlayer.duration
                // The player reports duration and position in Long milliseconds, and these are
                // truncated to Int for the SeekBar.
                preview.binding.seekBar.max = duration.toInt()
                preview.binding.seekBar.progress = currentPosition.toInt()
                preview.binding.tvCurrentTime.text = RecMediaPreview.formatTime(currentPosition)
                preview.binding.tvTotalTime.text = RecMediaPreview.formatTime(duration)
                val viewLocation = IntArray(2)
                // With no surface view the location stays (0, 0), so every margin below becomes 0
                // or 10.
                preview.binding.styledPlayerView.videoSurfaceView?.getLocationOnScreen(viewLocation)
                val x = viewLocation[0]
                Log.d("TAG", "onPlaybackStateChanged: $x")
                // The cast assumes llBottom sits directly in a FrameLayout. Any other parent
                // throws here.
                val layoutParams = preview.binding.llBottom.layoutParams as FrameLayout.LayoutParams
                // The bottom bar is inset by the surface's on-screen x to line up with the video.
                // The text row gets a further 10 px on each side.
                layoutParams.leftMargin = x
                layoutParams.rightMargin = x
                val llTextLayoutParams = preview.binding.llText.layoutParams as FrameLayout.LayoutParams
                llTextLayoutParams.leftMargin = x + 10
                llTextLayoutParams.rightMargin = x + 10
            }
            // Kind 19 only ever turns the toggle on and never off.
            19 -> {
                (target as ToggleTarget).setToggled(true)
            }
        }
}
