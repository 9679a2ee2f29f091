package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Child-view tap listener of the app's list adapters: the row position and the tapped view (the
 * views registered with the holder's addOnClickListener). Set as a BRVAH 3 onItemChildClickListener.
 */
interface OnItemChildClickListener : com.chad.library.adapter.base.listener.OnItemChildClickListener {

    fun onItemChildClick(position: Int, view: View)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // BRVAH's order (adapter, view, position) becomes (position, view), and the adapter is
        // dropped.
        onItemChildClick(position, view)
    }
}
