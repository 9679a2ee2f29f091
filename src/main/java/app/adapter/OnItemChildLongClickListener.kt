package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener

/**
 * Long-press listener of the app's list adapters: the row position and the pressed view. It can be
 * set as a BRVAH 3 onItemChildLongClickListener or onItemLongClickListener; either long press is
 * passed on and reported as handled.
 */
interface OnItemChildLongClickListener :
    com.chad.library.adapter.base.listener.OnItemChildLongClickListener, OnItemLongClickListener {

    fun onItemChildLongClick(position: Int, view: View)

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        onItemChildLongClick(position, view)
        // Always true, so the long press is consumed and no click follows it.
        return true
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // A row long press reaches the same handler, so implementers can tell the two kinds apart
        // only by the view.
        onItemChildLongClick(position, view)
        return true
    }
}
