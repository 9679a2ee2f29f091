/*
 * Keeps a character portrait dialog's thumbnail strip and its main pager in step once scrolling
 * settles. When the strip goes idle, it asks the snap helper which thumbnail is snapped. If that
 * thumbnail is already the dialog's selection, only the adapter highlight moves. Otherwise the
 * dialog's selection is updated and the pager jumps to that page without animation.
 */
package app.agent

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.DialogCharacterPortraitBinding

class PortraitPagerScrollListener(
    private val portraitDialog: CharacterPortraitDialog,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Acting only at idle means intermediate drag and fling frames never change the selection.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val snapHelper: PagerSnapHelper = portraitDialog.snapHelper
        val manager = portraitDialog.thumbLayoutManager
        // If no child is snapped, for example with an empty list, nothing happens.
        val snapView = snapHelper.findSnapView(manager) ?: return
        val position = manager.getPosition(snapView)
        if (position == portraitDialog.selectedIndex) {
            val adapter = portraitDialog.thumbAdapter
            val prevSelected = adapter.selectedPosition
            adapter.selectedPosition = position
            // Both rows are redrawn so the old highlight clears and the new one appears, e.g.
            // going from 2 to 3 refreshes rows 2 and 3.
            if (prevSelected != position) {
                adapter.notifyItemChanged(prevSelected)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            return
        }
        portraitDialog.setSelectedPosition(position)
        val binding = portraitDialog.binding as DialogCharacterPortraitBinding
        // The page change is skipped when the pager already shows the position, so no redundant
        // change is made.
        if (binding.vpCharacter.currentItem != position) {
            binding.vpCharacter.setCurrentItem(position, false)
        }
    }
}
