/*
 * Binds saved speech-to-text records into a list showing date, title and content, with a
 * multi-select mode and a per-row more button. Rows found in the caller-owned selectedItems get a
 * gradient background, a border and a selected icon. When selectMode is on, the select icon
 * replaces the more button. selectedPosition and moreSelected together highlight one row's more
 * icon. selectedItems and dateFormat must be assigned before the first bind.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.text.SimpleDateFormat
import java.util.Date

class SttHistoryAdapter(
    layoutId: Int, data: MutableList<ItemRealTimeSTT>
) : BaseRecyclerAdapter<ItemRealTimeSTT>(layoutId, data) {
    lateinit var selectedItems: ArrayList<ItemRealTimeSTT>
    var selectedPosition = 0
    var selectMode = false
    var moreSelected = false
    lateinit var dateFormat: SimpleDateFormat
    var hasFooter = false

    /**
     * The base footer flag is mirrored here so that convert can give the last row extra room above
     * the footer.
     */
    override fun setFooterEnabled(has: Boolean) {
        super.setFooterEnabled(has)
        hasFooter = has
    }

    override fun convert(helper: BaseViewHolder, item: ItemRealTimeSTT) {
        val tvContent = helper.getView(R.id.tv_content) as TextView
        val frameLayout = helper.getView(R.id.fl_content) as GradientBorderFrameLayout
        // created_at is in seconds and Date expects milliseconds, so 1700000000 becomes
        // 1700000000000.
        helper.setText(R.id.tv_date, dateFormat.format(Date(item.created_at * 1000)))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.content)
        // Both branches reset the corner radius, colours and border width, so a recycled view
        // never keeps another row's selected look. Unselected rows use one flat colour for all
        // four gradient stops.
        if (selectedItems.contains(item)) {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
            frameLayout.cornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.dp_10)
            frameLayout.borderWidth = 2f
            frameLayout.setColors(
                context.resources.getColor(R.color.bg_list_item_start, null),
                context.resources.getColor(R.color.bg_list_item_end, null),
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
            frameLayout.cornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.dp_10)
            frameLayout.setColors(
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null)
            )
            frameLayout.borderWidth = 2f
        }
        if (selectMode) {
            helper.setVisible(R.id.iv_select, true)
            helper.setVisible(R.id.iv_more, false)
            // The LayoutParams are changed in place, so requestLayout is needed for the new right
            // margin to be measured.
            val params = tvContent.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dp_28)
            tvContent.requestLayout()
        } else {
            helper.setVisible(R.id.iv_select, false)
            helper.setVisible(R.id.iv_more, true)
            val params = tvContent.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = 0
            tvContent.requestLayout()
        }
        val ivMore = helper.getView(R.id.iv_more) as ImageView
        // Only the row at selectedPosition shows the highlighted more icon, and only while
        // moreSelected is true. All other rows are reset to the normal icon.
        if (helper.layoutPosition == selectedPosition) {
            if (moreSelected) {
                ivMore.setImageResource(R.mipmap.ic_speech_text_more_select)
            } else {
                ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
            }
        } else {
            ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
        }
        helper.addOnClickListener(R.id.iv_more)
        val layoutParams = helper.itemView.layoutParams
        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else {
            null
        }
        if (params != null) {
            // When a footer is shown, the last data row gets a 100dp bottom margin. For example,
            // with 5 records the row at position 4 receives it. Reassigning layoutParams applies
            // the change.
            if (helper.adapterPosition == data.size - 1 && hasFooter) {
                params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_100)
            } else {
                params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            }
            helper.itemView.layoutParams = params
        }
    }

}
