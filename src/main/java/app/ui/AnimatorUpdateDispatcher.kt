/*
 * Drives CropImageView frame updates from a ValueAnimator, with caseId choosing how first and
 * second are read. Kind 0 slides the image: each frame restarts drawMatrix from baseMatrix and
 * adds the pair's offset scaled by the animated fraction. Kind 1 moves the crop rectangle toward a
 * target RectF, then refits the bitmap to cover the new crop area. It stores that fit as the new
 * baseMatrix, so later kind 0 slides start from it. Any other caseId does nothing.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.RectF
import com.melvovan.reccloud.customview.CropImageView
import events.MathUtils

class AnimatorUpdateDispatcher(
    val caseId: Int, val first: Any?, val second: Any?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This constructor is a shortcut for kind 1. It swaps the argument order so the RectF lands in
     * first and the view in second, as kind 1 reads them.
     */
    constructor(view: CropImageView, rectF: RectF) : this(
        1,
        rectF,
        view
    )

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (caseId) {
            0 -> {
                val value = animation.animatedValue as Float
                val offset = first as Pair<*, *>
                // The offset scales with the fraction, so Pair(100, -40) at 0.5 translates by (50,
                // -20). The pair may hold any Number type.
                val dx = (offset.first as Number).toFloat() * value
                val dy = (offset.second as Number).toFloat() * value
                val view = second as CropImageView
                // Restarting from baseMatrix each frame stops translations from accumulating
                // across frames.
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
                // Each edge comes from MathUtils.lerp over the target and current crop edges with
                // the animated value. The result is written back into the view's own cropRect.
                val left = MathUtils.lerp(target.left, rect.left, value, rect.left)
                val top = MathUtils.lerp(target.top, rect.top, value, rect.top)
                val right = MathUtils.lerp(target.right, rect.right, value, rect.right)
                rect.set(left, top, right, MathUtils.lerp(target.bottom, rect.bottom, value, rect.bottom))
                val bitmap = view.imageBitmap
                // Without a bitmap, only the crop rectangle changes and nothing is invalidated
                // here.
                if (bitmap != null) {
                    // 让图片按比例填满裁剪区域并居中
                    val crop = view.cropRect
                    val ratio = crop.width() / crop.height()
                    val width: Float
                    val height: Float
                    val scale: Float
                    // Aspect ratios are compared so the bitmap covers the crop area. For a 400x200
                    // crop (ratio 2) and a 1000x1000 bitmap (ratio 1), the width is fitted, giving
                    // 400x400 at scale 0.4, so the image overflows vertically.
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
                    matrix.reset()
                    matrix.postTranslate(dx, dy)
                    // Scaling about (dx, dy) keeps the translated top-left corner fixed. The
                    // scaled image then spans dx to dx+width and is centered in the view.
                    matrix.postScale(scale, scale, dx, dy)
                    view.baseMatrix.set(matrix)
                    view.onMatrixChanged()
                    view.invalidate()
                }
            }
            // Cases 2, 3 and else were material internals (app bar lift, search view clip, progress
            // indicator); they are in AnimatorUpdateDispatcherLibraryInternals.kt (kept out of the build).
        }
    }
}
