package app.ui

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.animation.AnimationMath
import app.fade.FadingElement
import app.floating.FloatingAnimator
import app.interpolator.InterpolatedAnimator
import app.math.FloatInterpolation
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.g
import com.google.android.material.search.n
import com.google.android.material.textfield.j_2
import com.melvovan.reccloud.customview.AuroraPlaceholderView
import com.melvovan.reccloud.customview.SubtitleCompareSliderView
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.widgets.RhythmView
import kotlin.math.PI

/**
 * One listener serves many animation kinds. type picks the branch, and target must be of the type
 * that branch casts to, or the cast throws ClassCastException.
 */
class AnimationUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            // phase is wall-clock time over duration, not the animator's value, so it keeps
            // growing past 1 across repeats.
            0 -> {
                with(target as AuroraPlaceholderView) {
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
                    phase = animation.animatedValue as Float
                    // Amplitude falls linearly with phase. At phase 0 it is halfHeight*perHeight,
                    // and at phase 2π it is 0.
                    amplitude = ((halfHeight * perHeight) * (1 - phase / (2 * PI))).toFloat()
                    postInvalidate()
                }
            }
            3 -> {
                with(target as DrawerLayout) {
                    setScrimColor(
                        ColorUtils.setAlphaComponent(
                            // 0x99000000: translucent black scrim
                            -1728053248,
                            AnimationMath.lerp(
                                animation.animatedFraction,
                                com.google.android.material.navigation.c.a,
                                0
                            )
                        )
                    )
                }
            }
            4 -> {
                with(target as DrawerArrowDrawable) {
                    setProgress(animation.animatedValue as Float)
                }
            }
            5 -> {
                with(target as g) {
                    a(animation.animatedValue as Float)
                }
            }
            6 -> {
                with(target as n) {
                    j.setAlpha(animation.animatedValue as Float)
                    // The two alphas are complementary, so as one fades in the other fades out.
                    p.textView.alpha = (1 - (animation.animatedValue as Float))
                }
            }
            7 -> {
                with(target as ImageButton) {
                    setAlpha(animation.animatedValue as Float)
                }
            }
            8 -> {
                with(target as j_2) {
                    d_3.setAlpha(animation.animatedValue as Float)
                }
            }
            9 -> {
                with(target as ClippableRoundedCornerLayout) {
                    val cornerRadii = animation.animatedValue as FloatArray
                    a(left, top, right, bottom, cornerRadii)
                }
            }
            10 -> {
                with(target as View) {
                    // The view slides in from 30px left. At fraction 0 it sits at -30, at 0.5 at
                    // -15, and at 1 at 0.
                    val horizontalOffset =
                        -30f * (1f - animation.animatedFraction)
                    translationX = horizontalOffset
                }
            }
            11 -> {
                with(target as InterpolatedAnimator) {
                    // This reads the fraction from the target's own animator rather than from the
                    // update argument.
                    state.fraction = interpolator.getInterpolation(animator.animatedFraction)
                }
            }
            12 -> {
                with(target as AIVideoActivity) {
                    binding.layoutPrompt.apply {
                        // Reassigning layoutParams, not just mutating it, makes the view request a
                        // new layout with the height.
                        layoutParams = layoutParams.apply {
                            height = animation.animatedValue as Int
                        }
                    }
                }
            }
            13 -> {
                with(target as FadingElement) {
                    val alphaValue = animation.animatedValue as Float
                    // This maps 0..1 onto the 0..255 alpha range, so 0.5 gives 127.
                    alphaTarget.alpha = (255 * alphaValue).toInt()
                    alphaFraction = alphaValue
                }
            }
            else -> {
                with(target as FloatingAnimator) {
                    val progress = animation.animatedValue as Float
                    var currentX = startX
                    // Interpolation is skipped when an axis is already at its target, which leaves
                    // it at startX or startY.
                    if (currentX != targetX) {
                        currentX = FloatInterpolation.interpolate(targetX, startX, progress, currentX)
                    }
                    var currentY = startY
                    if (currentY != targetY) {
                        currentY = FloatInterpolation.interpolate(targetY, startY, progress, currentY)
                    }
                    container?.updateXY(currentX, currentY)
                }
            }
        }
    }
}
