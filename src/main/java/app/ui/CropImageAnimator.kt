/*
 * Animates a zoom-and-pan on a CropImageView: each frame rebuilds drawMatrix from baseMatrix,
 * applies a fraction of the translation, then scales about the translated bitmap's center.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.melvovan.reccloud.customview.CropImageView

class CropImageAnimator(
    val cropView: CropImageView,
    val baseScale: Float,
    val targetScale: Float,
    val translateX: Float,
    val translateY: Float,
    val bitmap: Bitmap
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        cropView.apply {
            drawMatrix.set(baseMatrix)
            // realScale runs from 1 to targetScale whatever baseScale is. For example, targetScale
            // 2 at value 0.5 gives 1.5.
            val scale = baseScale + (targetScale * baseScale - baseScale) * value
            val realScale = scale / baseScale
            drawMatrix.postTranslate(translateX * value, translateY * value)
            bitmapRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // Mapping the bitmap bounds through the translated matrix gives the pivot, so the zoom
            // centers on where the image currently sits.
            drawMatrix.mapRect(bitmapRect)
            drawMatrix.postScale(realScale, realScale, bitmapRect.centerX(), bitmapRect.centerY())
            if (notifyMatrixChange) {
                onMatrixChanged()
            }
            postInvalidate()
        }
    }
}
