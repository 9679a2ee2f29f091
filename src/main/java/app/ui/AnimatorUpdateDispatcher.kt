package app.ui

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.RectF
import color.ColorBlender
import com.google.android.material.appbar.AppBarLayout
import com.melvovan.reccloud.customview.CropImageView
import events.MathUtils
import progress.IndicatorAnimator
import progress.IndicatorDrawable
import shape.ElevationDrawable

class AnimatorUpdateDispatcher(
    val caseId: Int, val first: Any?, val second: Any?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Case 1 takes the target rect first and the view second.
     */
    constructor(view: CropImageView, rectF: RectF) : this(
        1,
        rectF,
        view
    )

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (caseId) {
            // Translates from baseMatrix by offset×fraction, rebuilding from the base each frame
            // so steps don't pile up. For example, an offset of (100, 40) at 0.5 gives a move of
            // (50, 20).
            0 -> {
                val value = animation.animatedValue as Float
                val offset = first as Pair<*, *>
                val dx = (offset.first as Number).toFloat() * value
                val dy = (offset.second as Number).toFloat() * value
                val view = second as CropImageView
                view.drawMatrix.set(view.baseMatrix)
                view.drawMatrix.postTranslate(dx, dy)
                if (view.notifyMatrixChange) {
                    view.onMatrixChanged()
                }
                view.invalidate()
            }

            1 -> {
                val value = animation.animatedValue as Float
                val view = second as CropImageView
                val rect = view.cropRect
                val target = first as RectF
                // Each edge moves between the target and the current crop edge by the animated
                // fraction.
                val left = MathUtils.lerp(target.left, rect.left, value, rect.left)
                val top = MathUtils.lerp(target.top, rect.top, value, rect.top)
                val right = MathUtils.lerp(target.right, rect.right, value, rect.right)
                rect.set(left, top, right, MathUtils.lerp(target.bottom, rect.bottom, value, rect.bottom))
                val bitmap = view.imageBitmap
                if (bitmap != null) {
                    // 让图片按比例填满裁剪区域并居中
                    val crop = view.cropRect
                    val ratio = crop.width() / crop.height()
                    val width: Float
                    val height: Float
                    val scale: Float
                    // An image narrower than the crop ratio is fitted to the crop width, otherwise
                    // to its height. For example, a 1000×500 bitmap in a 400×400 crop gives a
                    // height of 400, a width of 800 and a scale of 0.4.
                    if (bitmap.width * 1.0f / bitmap.height < ratio) {
                        width = crop.width()
                        height = bitmap.height * width / bitmap.width
                        scale = width / bitmap.width
                    } else {
                        height = crop.height()
                        width = bitmap.width * height / bitmap.height
                        scale = height / bitmap.height
                    }
                    val dx = (view.width - width) * 0.5f
                    val dy = (view.height - height) * 0.5f
                    val matrix = view.drawMatrix
                    // Resetting first makes the matrix depend only on the new crop. Scaling about
                    // (dx, dy) keeps the top-left corner at the centred offset.
                    matrix.reset()
                    matrix.postTranslate(dx, dy)
                    matrix.postScale(scale, scale, dx, dy)
                    // The result becomes the new base, so later translate animations start from
                    // it.
                    view.baseMatrix.set(matrix)
                    view.onMatrixChanged()
                    view.invalidate()
                }
            }

            2 -> {
                val layout = first as AppBarLayout
                val value = animation.animatedValue as Float
                (second as ElevationDrawable).setElevation(value)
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
}
