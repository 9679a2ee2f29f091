/*
 * Spaces a two-column grid so the columns are separated by one full spacing, the outer edges have
 * no inset, and every item gets a bottom gap.
 */
package app.agent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class GridSpacingDecoration(
    dialog: AgentMaterialLibraryDialog
) : RecyclerView.ItemDecoration() {
    val spacing: Int

    init {
        this.spacing = dialog.resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == -1) {
            return
        }
        // Even positions are treated as the left column. With a 12px spacing, the left item gets
        // 6px on its right and the right item gets 6px on its left, which makes a 12px gutter.
        val column = position % 2
        outRect.left = if (column == 0) 0 else this.spacing / 2
        outRect.right = if (column == 0) this.spacing / 2 else 0
        outRect.bottom = this.spacing
    }
}
