/*
 * Adds a left gap of dp_6 before every item of a RecyclerView except the first, which spaces items
 * apart.
 */
package ralmevex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class ItemOffsetDecoration(val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) get no offset, because the check requires a position
        // greater than zero.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = this.recyclerView.getResources().getDimensionPixelSize(R.dimen.dp_6)
        }
    }
}
