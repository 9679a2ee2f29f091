/*
 * Keeps the 2.x entry points of BRVAH by forwarding them to their 3.x counterparts, so subclasses
 * can override either form. Row holders are built through getItemView and then
 * createBaseViewHolder(view), which sets each holder's adapter, and payload binds all pass through
 * bindViewHolderPayloads. The end-of-list footer is driven by footerEnabled and the one footerView
 * it creates: setFooterEnabled records the flag and switches paging, and applyFooter adds or
 * removes the view once a RecyclerView is attached. Paging itself stays in BRVAH's load-more
 * module, which attach turns on by setting a listener.
 */
package app.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.melvovan.reccloud.R

/**
 * Single-layout list adapter of the app on top of BRVAH 3: rows are [BaseViewHolder]s with the
 * 2.x helpers. An ArrayList passed in is used as the adapter's data itself, so changes the
 * caller makes to it show after a notify call.
 */
abstract class BaseRecyclerAdapter<T>(@LayoutRes layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, toMutable(data)), LoadMoreModule {

    /** 2.x name of [getContext]. */
    val mContext: Context
        get() = context

    /** The context of the RecyclerView this adapter is attached to (same as [getContext]). */
    val hostContext: Context
        get() = context

    /** Whether the "no more data" footer is shown under the rows. */
    var footerEnabled = false
        /**
         * Changed only through setFooterEnabled, which also switches paging to match.
         */
        private set

    /**
     * The footer currently added, or null; applyFooter uses it to avoid adding a second footer or
     * removing one it never added.
     */
    private var footerView: View? = null

    /** Inflates the row layout; subclasses may wrap or replace the row view. */
    open fun getItemView(@LayoutRes layoutResId: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

    /**
     * Routes through getItemView so a subclass override reaches every row this adapter creates.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder =
        createBaseViewHolder(getItemView(layoutResId, parent))

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        val holder = BaseViewHolder(view)
        // Every holder made here points back to this adapter before BRVAH receives it.
        holder.adapter = this
        return holder
    }

    /**
     * Forwards to the 2.x-order overload so a subclass override of that one is used; its default
     * calls BRVAH's version directly, which avoids looping back into this override.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateDefViewHolder(viewType, parent)

    /** 2.x argument order of the row holder factory; subclasses may override this one. */
    open fun onCreateDefViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder =
        super.onCreateDefViewHolder(parent, viewType)

    /**
     * 2.x name of the holder factory (arguments in 2.x order); builds the holder the way
     * BRVAH does, for subclasses that route [onCreateViewHolder] through it.
     */
    open fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder =
        super.onCreateViewHolder(parent, viewType)

    /**
     * Shows or removes the "no more data" footer under the rows; with the footer shown paging
     * stops, so a later [loadMoreComplete] does not ask for the next page again.
     */
    open fun setFooterEnabled(enabled: Boolean) {
        footerEnabled = enabled
        // Paging is off exactly while the footer is shown and back on when it is removed.
        loadMoreModule.isEnableLoadMore = !enabled
        // Before attachment only the flag is kept; onAttachedToRecyclerView applies it later.
        val recyclerView = recyclerViewOrNull ?: return
        applyFooter(recyclerView)
    }

    /** Same as [setFooterEnabled]; subclasses may mirror the flag for their last row. */
    open fun updateFooter(hasFooter: Boolean) = setFooterEnabled(hasFooter)

    /** Whether the last row should keep extra bottom space; subclasses apply it in convert. */
    var bottomPaddingEnabled = false
        private set

    open fun setBottomPaddingEnabled(hasBottomPadding: Boolean) {
        // Setting the current value again rebinds nothing.
        if (bottomPaddingEnabled == hasBottomPadding) return
        bottomPaddingEnabled = hasBottomPadding
        // Header rows come first, so the last data row sits at headerLayoutCount + size - 1: one
        // header and five items give position 5. With no data nothing is notified.
        if (data.isNotEmpty()) notifyItemChanged(headerLayoutCount + data.size - 1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // All payload binds go through the open hook so subclasses can intercept them.
        bindViewHolderPayloads(holder, position, payloads)
    }

    /**
     * Binds a row with change payloads; an empty list means a full bind. Subclasses may handle
     * their own payloads and call this for the rest.
     */
    open fun bindViewHolderPayloads(holder: BaseViewHolder, position: Int, payloads: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        super.onBindViewHolder(holder, position, payloads as MutableList<Any>)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A footer enabled before the adapter was attached is added here.
        applyFooter(recyclerView)
    }

    private fun applyFooter(recyclerView: RecyclerView) {
        val current = footerView
        // Adds only when wanted and absent and removes only when unwanted and present, so repeated
        // calls change nothing.
        if (footerEnabled && current == null) {
            val footer = TextView(recyclerView.context).apply {
                setText(R.string.brvah_load_end)
                gravity = Gravity.CENTER
                // Sixteen density-independent pixels as whole pixels, truncated: a density of 1.33
                // gives 21.28, stored as 21.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            footerView = footer
            addFooterView(footer)
        } else if (!footerEnabled && current != null) {
            footerView = null
            removeFooterView(current)
        }
    }

    /**
     * The footer view shown while paging (see app.common.AdapterOptions). Paging stays off until
     * [attach] sets a load-more listener.
     */
    var adapterOptions: BaseLoadMoreView
        get() = loadMoreModule.loadMoreView
        set(value) {
            loadMoreModule.loadMoreView = value
        }

    /** 2.x setOnLoadMoreListener(listener, recyclerView): turns paging on for this adapter. */
    fun attach(listener: OnLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreModule.setOnLoadMoreListener(listener)
    }

    /** 2.x name of [attach]. */
    fun setOnLoadMoreListener(listener: OnLoadMoreListener, recyclerView: RecyclerView) =
        attach(listener, recyclerView)

    /** The page finished loading; the footer goes back to waiting for the next scroll. */
    fun loadMoreComplete() = loadMoreModule.loadMoreComplete()

    /** No more pages; with [gone] the end footer is hidden instead of shown. */
    fun loadMoreEnd(gone: Boolean = false) = loadMoreModule.loadMoreEnd(gone)

    /** The page failed to load; the footer offers a retry. */
    fun loadMoreFail() = loadMoreModule.loadMoreFail()

    /** Reports a click on a child view of row [position] to the OnItemChildClickListener. */
    fun dispatchItemChildClick(v: View, position: Int) {
        setOnItemChildClick(v, position)
    }

    private companion object {
        /**
         * Null stays null and an ArrayList is kept as the same instance, so the caller's later
         * changes show in the adapter; any other list is copied, so listOf(1, 2) becomes a new
         * mutable list that later changes to the original never reach.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> toMutable(data: List<T>?): MutableList<T>? = when (data) {
            null -> null
            is ArrayList<*> -> data as MutableList<T>
            else -> data.toMutableList()
        }
    }
}
