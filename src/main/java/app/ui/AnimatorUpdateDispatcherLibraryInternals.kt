// Material internals (app bar lift-on-scroll elevation and search bar tint, search view clip bounds,
// progress indicator redraw) that R8 merged into AnimatorUpdateDispatcher as cases 2, 3 and else;
// moved out verbatim and kept out of the build: they name R8-renamed library classes and members,
// the library runs these updates itself, and the app only uses cases 0 and 1 (CropImageView).
package app.ui

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Rect
import color.ColorBlender
import com.google.android.material.appbar.AppBarLayout
import progress.IndicatorAnimator
import progress.IndicatorDrawable
import shape.ElevationDrawable

/**
 * The casts of first and second depend on caseId, and a mismatch throws. Every caseId other than 2
 * and 3 is treated as an indicator redraw.
 */
internal fun libraryAnimatorUpdate(caseId: Int, first: Any?, second: Any?, animation: ValueAnimator) {
        when (caseId) {
            2 -> {
                val layout = first as AppBarLayout
                val value = animation.animatedValue as Float
                (second as ElevationDrawable).setElevation(value)
                // The background gets the same elevation only when it is an ElevationDrawable, and
                // any other background is left unchanged.
                val background = layout.x
                if (background is ElevationDrawable) {
                    background.setElevation(value)
                }
                val iterator = layout.r.iterator()
                // Any registered listener here makes this throw.
                if (iterator.hasNext()) {
                    throw androidx.recyclerview.widget.a_2.k(iterator)
                }

                // 搜索栏背景渐变
                for (callback in layout.s as LinkedHashSet<com.google.android.material.search.a_2>) {
                    // This is the elevation as a fraction of the layout's z value, used to blend
                    // the search bar tint.
                    val fraction = value / layout.z
                    val searchBar = callback.a
                    val backgroundTint = searchBar.f
                    // A search bar without a background tint keeps its colours.
                    if (backgroundTint != null) {
                        val combinedColor = ColorBlender.blend(fraction, searchBar.d_3, backgroundTint.defaultColor)
                        searchBar.r.r(ColorStateList.valueOf(combinedColor))
                    }
                }
            }

            // It widens or shrinks the clip from the right edge only, reusing the same Rect.
            3 -> {
                val view = first as com.google.android.material.search.n
                val right = animation.animatedValue as Int
                val rect = second as Rect
                rect.right = right
                view.j.setClipBounds(rect)
            }

            else -> {
                val drawable = first as IndicatorDrawable
                val animator = second as IndicatorAnimator
                // It redraws only while animating in a non-zero mode and visible, so hidden
                // indicators don't invalidate.
                if (animator.isAnimating(true) && animator.mode != 0 && drawable.isVisible) {
                    drawable.invalidateSelf()
                }
            }
        }
}
