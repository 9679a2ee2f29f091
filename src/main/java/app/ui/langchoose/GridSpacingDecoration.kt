/*
 * Adds spacing only between the rows and columns of a three-span grid and leaves the outer edges
 * flush. Left and right offsets are always zero.
 */
package app.ui.langchoose

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    private val spanCount = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no offsets. Layout
        // managers that are not a GridLayoutManager get none either.
        if (itemPosition == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                // 竖向滚动处理
                val column = itemPosition % spanCount
                val row = itemPosition / spanCount
                val itemCount = state.itemCount
                // Example: 7 items give (7 + 2) / 3 = 3 rows. Item 0 gets top 0, item 6 sits in
                // row 2 and gets bottom 0, and every other edge gets spacing.
                val totalRows = (itemCount + spanCount - 1) / spanCount

                outRect.left = 0
                outRect.right = 0
                outRect.top = if (row == 0) 0 else spacing
                outRect.bottom = if (row == totalRows - 1) 0 else spacing
            } else {
                // 横向滚动处理
                val column = itemPosition % spanCount
                val row = itemPosition / spanCount
                val itemCount = state.itemCount
                val totalRows = (itemCount + spanCount - 1) / spanCount

                // In horizontal mode the span index picks the vertical gap. Span 0 has no top
                // offset, and the last span or the last item has no bottom offset.
                outRect.top = if (column == 0) 0 else spacing
                outRect.bottom = if (column == spanCount - 1 || itemPosition == itemCount - 1) 0 else spacing
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
