/*
 * Defers one of many small UI or completion actions until a posted Runnable runs, choosing the
 * action by an integer kind and casting the stored target to the type that kind expects. The
 * object is built with a target and a kind, and run() later switches on the kind. Some branches
 * only touch a flag or dismiss a window, while the crop branch works out a fitted rectangle and
 * animates toward it.
 */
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
import app.keypoints.KeyPointAdapter
import app.observers.RealtimeSourceFragment
import app.player.LoadingDialog
import app.player.SpaceAddFileDialog
import app.ui.CropAnimatorListener
import app.ui.CropRectAnimator
import app.util.ToastUtils
import com.pelnemex.common.oss.helper.ProgressNotifyUtil
import com.pelnemex.common.oss.upload.CompleteHandler
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.AuroraPlaceholderView
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsBinding
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

/**
 * Both fields are exposed to Java as plain fields, and the target's runtime type must match the
 * cast in the branch that taskId selects, or run() throws at that cast.
 */
class EditRunnable(@JvmField val target: Any?, @JvmField val taskId: Int) : Runnable {

    /**
     * Has no return value, and branches that touch views must run on the thread that owns those
     * views, as Android requires.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            1 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            2 -> {
                // no app file constructs this kind: see EditRunnableUnusedKinds.kt
            }
            3 -> {
                // no app file constructs this kind: see EditRunnableUnusedKinds.kt
            }
            4 -> {
                // no app file constructs this kind: see EditRunnableUnusedKinds.kt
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
                // Hands the cast view to a static helper, which performs the whole update.
                AuroraPlaceholderView.runUpdateAnimation(target as AuroraPlaceholderView)
            }
            11 -> {
                // Fits the current crop's aspect ratio inside the view minus padding, then centres
                // it; cropRect must be non-null, or the !! below throws.
                val view = target as CropImageView
                val newCrop = RectF()
                // Calculate new Rect
                val centerX = view.width / 2f
                val centerY = view.height / 2f
                val rect = view.cropRect
                val ratio = rect!!.width() / rect.height()
                val newW: Float
                val newH: Float
                // If the crop is wider than the view, width is the limit. For example, a 1000x800
                // view with padding 50 and a 400x200 crop gives ratio 2 > 1.25, so newW=900 and
                // newH=450, centred at (500,400) as (50,175,950,625).
                if (ratio > view.width * 1.0f / view.height) {
                    newW = (view.width - 2 * view.padding).toFloat()
                    newH = newW / ratio
                } else {
                    newH = (view.height - 2 * view.padding).toFloat()
                    newW = newH * ratio
                }
                newCrop.set(centerX - newW / 2, centerY - newH / 2, centerX + newW / 2, centerY + newH / 2)
                // Copies endRect into startRect before the animation begins.
                view.startRect.set(view.endRect)
                // A copy of the current crop, so the start point stays fixed even if cropRect
                // changes while the animation runs.
                val startCopy = RectF(rect)
                val endCopy = newCrop
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 500L
                animator.interpolator = LinearInterpolator()
                // The updater receives the end rectangle before the start rectangle, over a linear
                // 0 to 1 fraction lasting 500 ms.
                animator.addUpdateListener(CropRectAnimator(view, endCopy, startCopy))
                animator.addListener(CropAnimatorListener(view, 0))
                animator.start()
                // Keeps a reference to the running animator on the view.
                view.animator = animator
            }
            12 -> {
                (target as ExpandableTextView).updateText()
            }
            13 -> {
                // no app file constructs this kind: see EditRunnableUnusedKinds.kt
            }
            14 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            15 -> {
                (target as RealtimeSourceFragment).scrolling = false
            }
            16 -> {
                // Passes the completion handler to the notifier's complete call.
                ProgressNotifyUtil.notifyComplete(target as CompleteHandler)
            }
            17 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            18 -> {
                // library internals: see EditRunnableLibraryInternals.kt
            }
            19 -> {
                // no app file constructs this kind: see EditRunnableUnusedKinds.kt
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
                // Passing false jumps straight to the page at index fileType without a smooth
                // scroll.
                dialog2.binding.viewPager.setCurrentItem(dialog2.fileType, false)
            }
            25 -> {
                val loadingDialog = target as LoadingDialog
                // The safe call skips the action when no dismiss callback is set.
                loadingDialog.onDismissAction?.invoke()
            }
            26 -> {
                val fragment2 = target as RealtimeKeypointsFragment
                // The fragment's binding must be this keypoints layout binding, or the cast
                // throws.
                val binding = fragment2.binding as FragmentRealtimeDetailKeypointsBinding
                val isExpanded = binding.flowLayout.isExpanded
                // The toggle is shown when the keywords are expanded, so they can collapse, or
                // when they are truncated, so they can expand.
                var shouldShowExpandBtn = isExpanded || binding.flowLayout.isTruncated
                binding.ivExpand.isVisible = shouldShowExpandBtn
                // The icon shows the action the tap will take: collapse while expanded, expand
                // otherwise.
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
                // Closes the customer-service fragment when the posted step runs.
                customerServiceFragment.dismiss()
            }
            else -> {
                // Catches every kind not listed above, including negative values and any above 28,
                // so the target must then be a KeyPointAdapter.
                val keyPointAdapter = target as KeyPointAdapter
                // Resets the adapter's newline-handling flag once the deferred step runs.
                keyPointAdapter.handlingNewline = false
            }
        }
    }
}
