/*
 * Runs as a task posted against the keypoints fragment's binding. The first pass decides whether
 * the expand button shows and which icon it carries. When the button is visible while collapsed,
 * it posts a second pass that sets the button's bottom margin from the flow layout's row metrics.
 */
package app.observers

import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melvovan.reccloud.R

// kind 0 updates the expand button's icon and visibility; any other kind aligns it with the first row of keywords.
class ExpandButtonUpdater(
    private val owner: RealtimeKeypointsFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                with(owner) {
                    val isExpanded = binding.flowLayout.isExpanded
                    // The button shows while expanded, or while collapsed when the flow layout
                    // reports truncated content; otherwise it is gone.
                    val shouldShow = isExpanded || (!binding.flowLayout.isExpanded && binding.flowLayout.isTruncated)
                    binding.ivExpand.isGone = !shouldShow
                    binding.ivExpand.setImageResource(
                        if (isExpanded) R.mipmap.ic_realtime_keywords_collapse else R.mipmap.ic_realtime_keywords_expand
                    )
                    if (!isExpanded && binding.ivExpand.isVisible) {
                        binding.ivExpand.post(ExpandButtonUpdater(this, 1))
                    }
                }
            }
            else -> {
                with(owner) {
                    val params = binding.ivExpand.layoutParams as FrameLayout.LayoutParams
                    val firstItemHeight = binding.flowLayout.itemHeightPx
                    val vSpacing = binding.flowLayout.verticalSpacingPx
                    val btnHeight = binding.ivExpand.height
                    // Centres the button on a row and adds half the spacing. For a 60px row, a
                    // 40px button and 20px spacing this gives 10 + 10 = 20px; a negative result is
                    // clamped to 0 below.
                    val margin = ((firstItemHeight - btnHeight) / 2f + vSpacing / 2f).toInt()
                    params.bottomMargin = margin.coerceAtLeast(0)
                    binding.ivExpand.layoutParams = params
                }
            }
        }
    }
}
