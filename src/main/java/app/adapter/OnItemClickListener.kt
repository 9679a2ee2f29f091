package app.adapter

import android.view.View
import app.base.BaseRecyclerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Row-tap listener of the app's list adapters in the 2.x shape (adapter, view, position). It is a
 * BRVAH 3 listener too, so it can be set as an adapter's onItemClickListener; BRVAH's call is
 * passed on with the adapter as a [BaseRecyclerAdapter] (null for other adapters).
 */
interface OnItemClickListener : com.chad.library.adapter.base.listener.OnItemClickListener {

    fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Adapters that do not extend BaseRecyclerAdapter arrive as null, so implementations
        // cannot assume a non-null adapter.
        onItemClick(adapter as? BaseRecyclerAdapter<*>, view, position)
    }
}
