package app.download

import android.animation.ValueAnimator
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.callbacks.RealtimeKeypointsFragment
import app.dialog5.CustomerServiceFragment
import app.exportfile.ExportFileFragment
import app.gesture.FlingRunner
import app.keypoints.KeyPointAdapter
import androidx.core.math.MathUtils
import app.observers.RealtimeSourceFragment
import app.player.LoadingDialog
import app.player.SpaceAddFileDialog
import app.subtitle.TextInputDialog
import app.toggle.ToggleTarget
import app.ui.CropAnimatorListener
import app.ui.CropRectAnimator
import app.util.ToastUtils
import com.pelnemex.common.oss.helper.ProgressNotifyUtil
import com.pelnemex.common.oss.upload.CompleteHandler
import com.blankj.utilcode.util.d
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.AuroraPlaceholderView
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.melvovan.reccloud.ui.widgets.RecMediaPreview

/**
 * One Runnable serves many call sites, and taskId selects the branch. target must be the type that
 * branch casts to, or a ClassCastException is thrown. Any taskId not listed treats target as a
 * KeyPointAdapter.
 */
class EditRunnable(@JvmField val target: Any?, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            1 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            2 -> {
                val runner = target as FlingRunner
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
                if (fraction < 1f) {
                    runner.view.postOnAnimation(runner.frameCallback)
                } else {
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
            5 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            6 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            7 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            8 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            9 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            10 -> {
                AuroraPlaceholderView.runUpdateAnimation(target as AuroraPlaceholderView)
            }
            11 -> {
                val view = target as CropImageView
                val newCrop = RectF()
                // Calculate new Rect
                val centerX = view.width / 2f
                val centerY = view.height / 2f
                val rect = view.cropRect
                // cropRect must be non-null here.
                val ratio = rect!!.width() / rect.height()
                val newW: Float
                val newH: Float
                // The new rectangle keeps the crop's aspect ratio and fits inside the view less
                // padding on each side, centered. In a 1000x800 view with padding 20, a 200x100
                // crop (ratio 2 > 1.25) becomes 960x480 at (20, 160, 980, 640).
                if (ratio > view.width * 1.0f / view.height) {
                    newW = (view.width - 2 * view.padding).toFloat()
                    newH = newW / ratio
                } else {
                    newH = (view.height - 2 * view.padding).toFloat()
                    newW = newH * ratio
                }
                newCrop.set(centerX - newW / 2, centerY - newH / 2, centerX + newW / 2, centerY + newH / 2)
                // The start rect is reset from the end rect before the new animation begins.
                view.startRect.set(view.endRect)
                val startCopy = RectF(rect)
                val endCopy = newCrop
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 500L
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(CropRectAnimator(view, endCopy, startCopy))
                animator.addListener(CropAnimatorListener(view, 0))
                animator.start()
                // The animator is kept on the view so it can be reached after it starts.
                view.animator = animator
            }
            12 -> {
                (target as ExpandableTextView).updateText()
            }
            13 -> {
                val preview = target as RecMediaPreview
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
                val layoutParams = preview.binding.llBottom.layoutParams as FrameLayout.LayoutParams
                // The bottom bar is inset by the surface's on-screen x to line up with the video.
                // The text row gets a further 10 px on each side.
                layoutParams.leftMargin = x
                layoutParams.rightMargin = x
                val llTextLayoutParams = preview.binding.llText.layoutParams as FrameLayout.LayoutParams
                llTextLayoutParams.leftMargin = x + 10
                llTextLayoutParams.rightMargin = x + 10
            }
            14 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            15 -> {
                (target as RealtimeSourceFragment).scrolling = false
            }
            16 -> {
                ProgressNotifyUtil.notifyComplete(target as CompleteHandler)
            }
            17 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            18 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            19 -> {
                (target as ToggleTarget).setToggled(true)
            }
            20 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            21 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            22 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            23 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            24 -> {
                val dialog2 = target as SpaceAddFileDialog
                dialog2.binding.viewPager.setCurrentItem(dialog2.fileType, false)
            }
            25 -> {
                val loadingDialog = target as LoadingDialog
                loadingDialog.onDismissAction?.invoke()
            }
            26 -> {
                val fragment2 = target as RealtimeKeypointsFragment
                val binding = fragment2.binding
                val isExpanded = binding.flowLayout.isExpanded
                // The expand button shows when the layout is expanded or truncated. The icon shows
                // the action for the current state.
                var shouldShowExpandBtn = isExpanded || binding.flowLayout.isTruncated
                binding.ivExpand.isVisible = shouldShowExpandBtn
                binding.ivExpand.setImageResource(
                    if (isExpanded) {
                        R.mipmap.ic_realtime_keywords_collapse
                    } else {
                        R.mipmap.ic_realtime_keywords_expand
                    }
                )
                if (!isExpanded) {
                    shouldShowExpandBtn = binding.ivExpand.isVisible
                }
            }
            27 -> {
                (target as RealTimeSTTDetailActivity).popupWindow?.dismiss()
            }
            28 -> {
                val customerServiceFragment = target as CustomerServiceFragment
                customerServiceFragment.dismiss()
            }
            else -> {
                val keyPointAdapter = target as KeyPointAdapter
                keyPointAdapter.handlingNewline = false
            }
        }
    }
}
