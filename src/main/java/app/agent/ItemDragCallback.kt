/*
 * Lets the user reorder ScriptEditDialog's adapter items by dragging up or down, with swipe off.
 * Long-press drag is disabled, so a drag starts only when it is requested through the attached
 * ItemTouchHelper. Each move shifts the item within adapter.items and renumbers every item's
 * 1-based index field. The held row is lifted with a short animation, which clearView undoes.
 */
package app.agent

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlin.math.abs

class ItemDragCallback(
    private val fragment: ScriptEditDialog,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val adapter = fragment.adapter
        // Rejects no-op moves and positions outside the list, including the -1 reported for a
        // holder no longer bound.
        if (from == to || from < 0 || from >= adapter.items.size || to < 0 || to >= adapter.items.size) {
            return false
        }
        // Adjacent swaps shift the items in between; moving 1 to 4 puts that item at 4 and moves
        // the items from 2 to 4 up by one.
        if (from < to) {
            for (index in from until to) {
                Collections.swap(adapter.items, index, index + 1)
            }
        } else {
            for (index in from downTo to + 1) {
                Collections.swap(adapter.items, index, index - 1)
            }
        }
        // Keeps each item's index equal to its position plus one, copying only the items whose
        // number is now wrong.
        adapter.items.forEachIndexed { index, item ->
            if (item.index != index + 1) {
                adapter.items[index] = item.copy(index = index + 1)
            }
        }
        adapter.notifyItemMoved(from, to)
        // Rebinds every row whose number changed; for a move from 4 to 1 that is 4 rows starting
        // at 1.
        adapter.notifyItemRangeChanged(minOf(from, to), abs(from - to) + 1)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.animate().cancel()
            // Lifts the row by 4 dp, scales it up by 2% and fades it slightly while it is held.
            viewHolder.itemView.animate()
                .translationY(-fragment.resources.displayMetrics.density * 4f)
                .scaleX(1.02f)
                .scaleY(1.02f)
                .alpha(0.96f)
                .setDuration(80)
                .start()
            viewHolder.itemView.elevation = fragment.resources.displayMetrics.density * 8f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Cancels any running lift animation first so the reset is not overridden.
        viewHolder.itemView.animate().cancel()
        viewHolder.itemView.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(100)
            .start()
        viewHolder.itemView.elevation = 0f
    }
}
