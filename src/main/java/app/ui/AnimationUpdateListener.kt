/*
 * Drives several unrelated animated targets from one AnimatorUpdateListener: type picks a branch
 * in onAnimationUpdate, which casts target to that branch's class and pushes the animator's
 * current value or fraction into it each frame. The caller must pair type with a target of that
 * class and an animator of that value type, or the first frame throws ClassCastException; a type
 * with no branch does nothing.
 */
package app.ui

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import com.melvovan.reccloud.customview.AuroraPlaceholderView
import com.melvovan.reccloud.customview.SubtitleCompareSliderView
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.widgets.RhythmView
import kotlin.math.PI

class AnimationUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            // Kinds 3, 5, 6, 8, 9, 11, 13 and the old else branch are library internals, moved to
            // AnimationUpdateListenerLibraryInternals.kt (kept out of the build).
            // phase is wall-clock time over duration, not the animator's value, so it keeps
            // growing past 1 across repeats.
            0 -> {
                with(target as AuroraPlaceholderView) {
                    // startTime must come from the same uptimeMillis clock; the division is
                    // floating point, so a zero duration gives Infinity or NaN rather than
                    // throwing.
                    val elapsed = SystemClock.uptimeMillis() - startTime
                    phase = elapsed.toFloat() / duration
                    postInvalidateOnAnimation()
                }
            }
            1 -> {
                with(target as SubtitleCompareSliderView) {
                    setLineX(animation.animatedValue as Float)
                }
            }
            2 -> {
                with(target as RhythmView) {
                    phase = (animation.animatedValue as Float).toDouble()
                    // Amplitude falls linearly with phase: 0 gives the full halfHeight *
                    // perHeight, π gives half and 2π gives zero.
                    amplitude = (halfHeight * perHeight) * (1 - phase / (2 * PI))
                    postInvalidate()
                }
            }
            4 -> {
                with(target as DrawerArrowDrawable) {
                    setProgress(animation.animatedValue as Float)
                }
            }
            7 -> {
                with(target as ImageButton) {
                    setAlpha(animation.animatedValue as Float)
                }
            }
            10 -> {
                with(target as View) {
                    val horizontalOffset =
                        -30f * (1f - animation.animatedFraction)
                    translationX = horizontalOffset
                }
            }
            12 -> {
                with(target as AIVideoActivity) {
                    binding.layoutPrompt.apply {
                        // Reassigning layoutParams, not only changing height, makes the view
                        // request layout so the new height shows this frame; the animator must
                        // produce Int values.
                        layoutParams = layoutParams.apply {
                            height = animation.animatedValue as Int
                        }
                    }
                }
            }
        }
    }
}
