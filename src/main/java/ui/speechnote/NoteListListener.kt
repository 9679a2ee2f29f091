/*
 * Handles the fragment's note list events. Item taps only hide the keyboard, pull-to-refresh calls
 * refreshNotes, and load-more fetches the next page. Tapping a row's ivMore view highlights that
 * row in the adapter. It then binds the popup's modify, copy and delete views to
 * ActionListenerWrapper instances for that note, with actions 0, 1 and 2. Finally it shows the
 * shared popupWindow beside the tapped view. The adapter, note list, popup and paging counters all
 * live on the fragment. Each new tap rebinds the same popup views to the newly chosen note.
 */
package ui.speechnote

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem

class NoteListListener(private val fragment: NoteDialog) : OnItemClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, index: Int) {
        fragment.hideKeyboard()
    }

    override fun onItemChildClick(index: Int, view: View) {
        fragment.hideKeyboard()
        when (view.id) {
            R.id.ivMore -> {
                Log.d("OnItemChildClickListener", "OnItemChildClickListener")

                // The selection state is set before notifyDataSetChanged, so the full rebind draws
                // the tapped row as selected.
                fragment.speechTextNoteItemAdapter.showSelection = true
                fragment.speechTextNoteItemAdapter.selectedIndex = index
                fragment.speechTextNoteItemAdapter.notifyDataSetChanged()

                // index must be a valid position in noteList, or this lookup throws.
                val item: SpeechTextNoteListItem = fragment.noteList[index]

                fragment.rlModify.setOnClickListener(ActionListenerWrapper(fragment, item, 0))
                fragment.rlCopy.setOnClickListener(ActionListenerWrapper(fragment, item, 1))
                fragment.llDel.setOnClickListener(ActionListenerWrapper(fragment, item, 2))

                // A popup already open for another row is closed first, so it can be shown again
                // at the new anchor.
                if (fragment.popupWindow.isShowing) {
                    fragment.popupWindow.dismiss()
                }
                fragment.popupWindow.animationStyle = R.anim.anim_pop
                fragment.popupWindow.isTouchable = true
                // The interceptor consumes nothing, so touches reach the popup as usual.
                fragment.popupWindow.setTouchInterceptor { _, _ -> false }

                fragment.popupWindow.setBackgroundDrawable(ColorDrawable(0))
                val arr = IntArray(2)
                view.getLocationOnScreen(arr)
                val x = arr[0]
                val y = arr[1]
                // Offsets in dp, converted to pixels; the popup opens to the left of the anchor
                val yOffset = (0 * fragment.resources.displayMetrics.density + 0.5f).toInt()
                // At density 2.0, xOffset is -(400.5).toInt() = -400 px, so an anchor at x=900
                // places the popup at x=500.
                val xOffset = -(200 * fragment.resources.displayMetrics.density + 0.5f).toInt()
                // When popupEnabled is false, the row stays highlighted and the buttons stay
                // rebound, but no popup appears.
                if (fragment.popupEnabled) {
                    fragment.popupWindow.showAtLocation(view, Gravity.TOP, x + xOffset, y + yOffset)
                }
            }
        }
    }

    override fun onLoadMore() {
        // The page counter is incremented before the request, so after page 1 this loads page 2
        // with 10 items.
        fragment.page++
        fragment.pageSize = 10
        fragment.loadNotes(fragment.page, fragment.pageSize)
    }

    override fun onRefresh() {
        fragment.refreshNotes()
    }
}
