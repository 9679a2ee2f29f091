/*
 * Drives a crop-box animation one frame at a time, and the animator must emit Float values. On
 * each update it moves the view's current rectangle in place by the animated fraction. It then
 * rebuilds the display matrix from the base matrix, with a scale and a shift that map endRect onto
 * the current rectangle, and redraws.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import com.melvovan.reccloud.customview.CropImageView

// 自定义动画监听器
class CropRectAnimator(
    val view: CropImageView,
    val startRect: RectF,
    val endRect: RectF
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        // Each edge moves the given fraction of its remaining distance toward startRect, measured
        // from the current value rather than a fixed origin. For example, left 100 with start 0
        // becomes 50 at fraction 0.5, then 25 if the next frame is also 0.5.
        val currentRect = view.currentRect

        // 计算并更新当前裁剪框的位置和大小
        currentRect.left = (startRect.left - currentRect.left) * fraction + currentRect.left
        currentRect.top = (startRect.top - currentRect.top) * fraction + currentRect.top
        currentRect.right = (startRect.right - currentRect.right) * fraction + currentRect.right
        currentRect.bottom = (startRect.bottom - currentRect.bottom) * fraction + currentRect.bottom

        // 获取显示矩阵
        val transformMatrix: Matrix = view.displayMatrix
        transformMatrix.set(view.baseMatrix)  // 重置为原始矩阵，避免多次调用 refreshDisplay() 时的累积影响

        // 计算缩放比例和平移量
        val scaleX = currentRect.width() / endRect.width()
        val scaleY = scaleX  // 假设等比例缩放
        val deltaX = currentRect.centerX() - endRect.centerX()
        val deltaY = currentRect.centerY() - endRect.centerY()

        // 使用 postScale 和 postTranslate 累积变换
        transformMatrix.postScale(scaleX, scaleY, endRect.centerX(), endRect.centerY())
        transformMatrix.postTranslate(deltaX, deltaY)

        // 更新图像渲染
        view.refreshDisplay()
        view.invalidate()
    }
}
