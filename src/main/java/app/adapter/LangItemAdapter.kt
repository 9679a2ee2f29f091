/*
 * Binds the rows of a language picker in one of two modes fixed at construction. TYPE_NONE rows
 * show LanguageBeanCreate names and may show a create icon; every other mode shows LangBeanVT
 * titles and always hides that icon. Each row holds a multi-line layout and a single-line layout,
 * and singleMode picks which one is visible. Inside each layout, a plain name view and a
 * highlighted name view are swapped by comparing the row with selectedPosition. Callers change the
 * highlight and the layout through updateSelection, which redraws every row.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT

/**
 * The mode comes only from the two secondary constructors. Items must match the mode, or the cast
 * in convert throws.
 */
class LangItemAdapter private constructor(
    val mode: Int,
    layoutResId: Int, data: List<Any>
) :
    BaseRecyclerAdapter<Any>(layoutResId, data) {
    /**
     * Adapter position of the highlighted row. The default 0 highlights the first row, while the
     * TYPE_NONE constructor sets -1 so that no row starts highlighted.
     */
    var selectedPosition: Int = 0

    // 非 TYPE_NONE 模式绑定 LangBeanVT
    constructor(layoutResId: Int, data: List<Any>) : this(1, layoutResId, data)

    companion object {
        // Mode that binds LanguageBeanCreate items with the fixed video_sub_lang_item_mul layout.
        const val TYPE_NONE = 0
    }

    constructor(data: ArrayList<Any>) : this(TYPE_NONE, R.layout.video_sub_lang_item_mul, data) {
        selectedPosition = -1
    }

    /**
     * Read on each bind, so a new value shows only after rows rebind; 0 keeps the layout's own row
     * height.
     */
    var parentHeight = 0 //父布局的高度
    /**
     * True shows llSingle and hides llMul in every row, and false does the reverse.
     */
    var singleMode = false

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (mode) {
            TYPE_NONE -> {
                val bean: LanguageBeanCreate = item as LanguageBeanCreate
                // Integer division makes each row a fifth of the parent, e.g. 1000 px gives 200 px
                // rows, so five rows fill it; the existing layout params are edited in place.
                if (parentHeight != 0) {
                    holder.itemView.layoutParams.height = parentHeight / 5
                }
                var llSingle = holder.getView<LinearLayout>(R.id.llSingle)
                llSingle.visibility = if (singleMode) View.VISIBLE else View.GONE
                var llMul = holder.getView<LinearLayout>(R.id.llMul)
                llMul.visibility = if (singleMode) View.GONE else View.VISIBLE
                holder.setText(R.id.tv_lang_name, bean.name)
                holder.setText(R.id.tv_lang_name_choose, bean.name)
                holder.setText(R.id.tv_lang_name_single, bean.name)
                holder.setText(R.id.tv_lang_name_choose_single, bean.name)
                // Anything other than true sends the row to the branch that hides both create
                // icons.
                if (bean.isCreate == true) {
                    holder.setVisible(R.id.tv_create, true)
                    holder.setVisible(R.id.tv_create_single, true)
                } else {
                    holder.getView<ImageView>(R.id.tv_create).visibility = View.GONE
                    holder.getView<ImageView>(R.id.tv_create_single).visibility = View.GONE
                }
                // Both name views in both layouts are set on every bind, because a recycled holder
                // keeps the visibility it had for its previous row.
                if (selectedPosition == holder.layoutPosition) {
                    holder.getView<TextView>(R.id.tv_lang_name).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_choose).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_single).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_choose_single).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tv_lang_name).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_choose).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_single).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_choose_single).visibility = View.GONE
                }
            }

            else -> {
                val bean: LangBeanVT = item as LangBeanVT
                if (parentHeight != 0) {
                    holder.itemView.layoutParams.height = parentHeight / 5
                }
                var llSingle = holder.getView<LinearLayout>(R.id.llSingle)
                llSingle.visibility = if (singleMode) View.VISIBLE else View.GONE
                var llMul = holder.getView<LinearLayout>(R.id.llMul)
                llMul.visibility = if (singleMode) View.GONE else View.VISIBLE
                holder.setText(R.id.tv_lang_name, bean.title)
                holder.setText(R.id.tv_lang_name_choose, bean.title)
                holder.setText(R.id.tv_lang_name_single, bean.title)
                holder.setText(R.id.tv_lang_name_choose_single, bean.title)
                // LangBeanVT rows never show the create icon, in either layout.
                holder.getView<ImageView>(R.id.tv_create).visibility = View.GONE
                holder.getView<ImageView>(R.id.tv_create_single).visibility = View.GONE
                if (selectedPosition == holder.layoutPosition) {
                    holder.getView<TextView>(R.id.tv_lang_name).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_choose).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_single).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_choose_single).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tv_lang_name).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_choose).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_lang_name_single).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_lang_name_choose_single).visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null showSingle keeps the current layout mode. A position that matches no row, such as -1,
     * leaves every row unhighlighted.
     */
    fun updateSelection(position: Int, showSingle: Boolean?) {
        showSingle?.let {
            singleMode = it
        }
        selectedPosition = position
        // A full rebind is needed because the previously highlighted row must redraw, and so must
        // every row when singleMode changes.
        notifyDataSetChanged()
    }
}
