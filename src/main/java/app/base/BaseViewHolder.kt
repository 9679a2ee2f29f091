package app.base

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of [BaseRecyclerAdapter]: BRVAH 3's holder plus the 2.x helpers the app's adapters
 * call. [setGone] keeps the 2.x meaning (true shows the view, false hides it).
 */
open class BaseViewHolder(view: View) : com.chad.library.adapter.base.viewholder.BaseViewHolder(view) {

    /** The adapter that created this holder; child clicks are reported to its listener. */
    var adapter: BaseRecyclerAdapter<*>? = null

    /**
     * Makes the views clickable and reports their clicks to the adapter's
     * OnItemChildClickListener with the row position.
     */
    fun addOnClickListener(@IdRes vararg viewIds: Int): BaseViewHolder {
        for (id in viewIds) {
            // An id missing from this row's layout is skipped rather than failing.
            val view = getViewOrNull<View>(id) ?: continue
            if (!view.isClickable) view.isClickable = true
            view.setOnClickListener { v ->
                val owner = adapter ?: return@setOnClickListener
                // The position is read at click time, so a row moved after binding reports where
                // it is now. NO_POSITION drops the click.
                var position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener gets the data index, e.g. 1 header and adapter position 3 give 2.
                position -= owner.headerLayoutCount
                owner.dispatchItemChildClick(v, position)
            }
        }
        return this
    }

    /** Same as [addOnClickListener]: clicks on these views go to the OnItemChildClickListener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int): BaseViewHolder = addOnClickListener(*viewIds)

    /**
     * Unlike addOnClickListener, this uses getView, so an id absent from the layout is not
     * skipped.
     */
    fun setBackgroundRes(@IdRes viewId: Int, @DrawableRes backgroundRes: Int): BaseViewHolder {
        getView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    /** 2.x meaning: [visible] true shows the view, false makes it GONE. */
    override fun setGone(@IdRes viewId: Int, visible: Boolean): BaseViewHolder {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
