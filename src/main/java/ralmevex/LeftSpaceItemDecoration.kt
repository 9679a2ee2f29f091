/*
 * Puts a dp_8 left gap before each RecyclerView item except the first, so the spacing falls only
 * between items.
 */
package ralmevex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class LeftSpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Position 0 gets no offset, and neither does NO_POSITION (-1), which is returned for
        // views being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = parent.resources.getDimensionPixelSize(R.dimen.dp_8)
        }
    }
}
