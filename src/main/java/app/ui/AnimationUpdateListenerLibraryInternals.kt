// Material (drawer scrim, search view, text field, clippable layout, indicator, fade) and floatingx
// internals that R8 merged into AnimationUpdateListener as kinds 3, 5, 6, 8, 9, 11, 13 and else; moved
// out verbatim and kept out of the build: they name R8-renamed library classes (or members that
// material 1.12 lacks), the libraries run these updates themselves, and no app code passes these kinds.
package app.ui

import android.animation.ValueAnimator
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

/**
 * This applies one animation frame to target. The type picks the cast, a target of the wrong class
 * throws ClassCastException, and every unlisted type is treated as a FloatingAnimator.
 */
internal fun libraryAnimationUpdate(target: Any, type: Int, animation: ValueAnimator) {
        when (type) {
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
            8 -> {
                with(target as j_2) {
                    d_3.setAlpha(animation.animatedValue as Float)
                }
            }
            9 -> {
                with(target as ClippableRoundedCornerLayout) {
                    // The animated value must be a FloatArray of radii. The view's current bounds
                    // are passed with it unchanged.
                    val cornerRadii = animation.animatedValue as FloatArray
                    a(left, top, right, bottom, cornerRadii)
                }
            }
            11 -> {
                with(target as InterpolatedAnimator) {
                    // This reads the fraction from the target's own animator rather than from the
                    // update argument.
                    state.fraction = interpolator.getInterpolation(animator.animatedFraction)
                }
            }
            13 -> {
                with(target as FadingElement) {
                    // Below, toInt truncates, so 0.999 gives 254 and only 1.0 reaches 255.
                    // alphaFraction keeps the unscaled value.
                    val alphaValue = animation.animatedValue as Float
                    // This maps 0..1 onto the 0..255 alpha range, so 0.5 gives 127.
                    alphaTarget.alpha = (255 * alphaValue).toInt()
                    alphaFraction = alphaValue
                }
            }
            else -> {
                with(target as FloatingAnimator) {
                    // Both axes use the same progress, so they reach their ends on the same frame.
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
                    // With a null container the positions are computed but nothing moves.
                    container?.updateXY(currentX, currentY)
                }
            }
        }
}
