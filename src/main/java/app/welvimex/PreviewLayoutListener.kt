/*
 * Sizes the source preview card once its container has been laid out, keeping the video's aspect
 * ratio. The width is capped by a dimension resource and by 42% of the container width, and the
 * height follows from the ratio; if that is too tall, the height is clamped to the space left and
 * the width recomputed.
 */
package app.welvimex

import android.view.View
import android.widget.LinearLayout
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import kotlin.math.min
import kotlin.math.roundToInt

internal class PreviewLayoutListener(
    private val activity: NewQuaveRioActivity,
    private val videoWidth: Float,
    private val videoHeight: Float
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaches first, so the layout pass caused by the new layout params does not run this
        // again.
        view.removeOnLayoutChangeListener(this)
        val availableWidth = view.width
        val availableHeight = view.height - view.paddingTop - view.paddingBottom
        val videoMaxWidth = min(
            activity.resources.getDimensionPixelSize(R.dimen.dp_120),
            (availableWidth * 0.42f).roundToInt()
        )
        // Skips resizing while the container has no usable size yet.
        if (videoMaxWidth <= 0 || availableHeight <= 0) {
            return
        }
        // Fit the preview card to the video's aspect ratio within the available space
        val videoRatio = videoWidth / videoHeight
        // Example: with the cap resolving to 360 px, a 1080×1920 video (ratio 0.5625) gives
        // 360×640; with only 500 px of height available it becomes 281×500.
        var resolvedWidth = videoMaxWidth
        var resolvedHeight = (videoMaxWidth / videoRatio).roundToInt()
        if (resolvedHeight > availableHeight) {
            resolvedHeight = availableHeight
            resolvedWidth = (resolvedHeight * videoRatio).roundToInt()
        }
        val mediaCard = activity.binding.cardSourcePreviewMedia
        val mediaLayoutParams = mediaCard.layoutParams as LinearLayout.LayoutParams
        // Clamped to at least 1 px so an extreme ratio cannot round a side down to zero.
        mediaLayoutParams.width = resolvedWidth.coerceAtLeast(1)
        mediaLayoutParams.height = resolvedHeight.coerceAtLeast(1)
        mediaCard.layoutParams = mediaLayoutParams
    }
}
