package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvovan.reccloud.R

/**
 * The app's "load more" footer for paged lists (BRVAH load-more view). Every caller passes
 * kind 0, the standard footer: a progress row while loading, a retry prompt on failure, and an
 * end row when there is no more data.
 */
class AdapterOptions(@JvmField val kind: Int) : BaseLoadMoreView() {

    /**
     * attachToRoot is false because the load-more adapter adds the footer to the list itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.brvah_quick_view_load_more, parent, false)

    /**
     * Each getter returns a child of the same layout, so these ids must stay in
     * brvah_quick_view_load_more or getView fails.
     */
    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
