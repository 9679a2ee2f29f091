package app.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 添加预留空间间距
 * @param skipCount 跳过不加底部间距的条数
 */
class SpaceItemDecoration(private val skipCount: Int, private val spacing: Int): RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Gives a grid list [padding] px on both sides; the content may scroll under the padding.
         */
        @JvmStatic
        fun setGridConfig(recyclerView: RecyclerView, padding: Int) {
            recyclerView.clipToPadding = false
            recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Positions being removed or not yet bound return NO_POSITION and get no offset.
        val id = parent.getChildAdapterPosition(view)
        if (id == RecyclerView.NO_POSITION) {
            return
        }

        // The last skipCount items get no bottom space, e.g. 10 items with skipCount 2 leave
        // positions 8 and 9 at 0.
        outRect.bottom = if (id >= state.itemCount-skipCount) 0 else spacing
    }
}
