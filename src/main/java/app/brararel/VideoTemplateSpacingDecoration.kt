/*
 * Spaces a two-column template grid, with dp_16 gaps at the outer edges, between the columns,
 * above the first row and below every item.
 */
package app.brararel

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.melvovan.reccloud.R

class VideoTemplateSpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val context = recyclerView
        val spacingBetweenColumns = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        val spacingBetweenRows = context.resources.getDimensionPixelSize(R.dimen.dp_16)

        val layoutParams = view.layoutParams
        val staggeredLayoutManagerLayoutParams = layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Without staggered layout params, even positions are taken as the left column.
        val spanIndex = staggeredLayoutManagerLayoutParams?.spanIndex ?: (position % 2)

        // Outer edges get the full value and inner edges half, so two neighbours add up to one
        // full gap. With dp_16 as 48 px, the left item gets 48 on the left and 24 on the right,
        // and the right item gets 24 and 48.
        outRect.left = if (spanIndex == 0) spacingBetweenRows else spacingBetweenColumns / 2
        outRect.right = if (spanIndex == 1) spacingBetweenRows else spacingBetweenColumns / 2
        outRect.top = if (position < 2) spacingBetweenRows else 0
        outRect.bottom = spacingBetweenColumns
    }

}
