/*
 * Animator listener that writes each animated value into one bar of a visualizer view and redraws
 * that view. animatorType picks the view class: 0 for AudioVisualizerView, 1 for
 * CircleEqualizerView, any other value for RecordWaveView.
 */
package app.ui.langchoose

import android.animation.ValueAnimator
import android.view.View
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView
import com.melvovan.reccloud.ui.widgets.CircleEqualizerView
import com.melvovan.reccloud.ui.widgets.RecordWaveView

class VisualizerAnimatorListener(
    private val target: View,
    private val index: Int,
    private val animatorType: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * target must be the class that animatorType selects, and the animator must produce Float
     * values, or the casts throw. index must lie inside that view's barHeights.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animatorType) {
            0 -> {
                val audioVisualizerView = target as AudioVisualizerView
                audioVisualizerView.barHeights[index] = animation.animatedValue as Float
                audioVisualizerView.invalidate()
            }
            1 -> {
                val circleEqualizerView = target as CircleEqualizerView
                circleEqualizerView.barHeights[index] = animation.animatedValue as Float
                circleEqualizerView.invalidate()
            }
            else -> {
                val recordWaveView = target as RecordWaveView
                recordWaveView.barHeights[index] = animation.animatedValue as Float
                recordWaveView.invalidate()
            }
        }
    }
}
