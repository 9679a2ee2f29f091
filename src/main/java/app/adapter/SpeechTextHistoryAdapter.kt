/*
 * Binds speech-to-text history entries, either local files or server results, into bordered cards.
 * item.state and isLocalFile decide whether the card shows content and date, a running progress
 * text, a retry row or the AI section. Checkbox selection is kept as item objects in
 * selectedItems. Separately, selectedPosition with moreSelected marks the one row whose more icon
 * is highlighted. selectMode, showMore and hasFooter are read on each bind; enterSelectMode and
 * toggleSelection change state and then rebind the whole list.
 */
package app.adapter

import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SpeechTextHistoryAdapter(val activity: FragmentActivity, data: ArrayList<SpeechTextResultItem>) :
    BaseRecyclerAdapter<SpeechTextResultItem>(R.layout.item_speech_text_history_b, data) {

    /**
     * While true, rows show the select icon, hide the more and delete icons and get a 28dp right
     * margin on the content.
     */
    var selectMode = false
    var moreSelected = false
    var showMore = false
    var hasFooter = false
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Membership is tested with contains and remove, so it follows the item's equals. Equal items
     * in data show as selected together.
     */
    val selectedItems = ArrayList<SpeechTextResultItem>()
    /**
     * -1 means no row has its more icon highlighted.
     */
    var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: SpeechTextResultItem) {
        // The content TextView; its right margin is adjusted below for select mode.
        val ll = holder.getView<TextView>(R.id.tv_content)
        holder.setText(R.id.tv_content, item.content)
        holder.setGone(R.id.ll_ai_take, false)

        val card = holder.getView<GradientBorderFrameLayout>(R.id.fl_content)

        // Selected cards get the gradient fill and border colors. Unselected cards use
        // bg_list_item for all four colors, so they look flat even though the border width is 2
        // either way.
        if (selectedItems.contains(item)) {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w) // 使用选中状态的图标
            card.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            card.borderWidth = 2f
            card.setColors(
                context.resources.getColor(R.color.bg_list_item_start, null),
                context.resources.getColor(R.color.bg_list_item_end, null),
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close) // 使用未选中状态的图标
            card.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            card.setColors(
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null)
            )
            card.borderWidth = 2f
        }

        // Both branches reset the margin and request layout, so a recycled view never keeps the
        // other mode's spacing.
        if (selectMode) {
            holder.setVisible(R.id.iv_select, true)
            holder.setVisible(R.id.iv_more, false)
            holder.setVisible(R.id.iv_del, false)
            val layout = ll.layoutParams as LinearLayout.LayoutParams
            layout.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_28)
            ll.requestLayout();
        } else {
            holder.setVisible(R.id.iv_select, false)
            holder.addOnClickListener(R.id.ll_retry)
            holder.setVisible(R.id.iv_more, showMore)
            holder.setVisible(R.id.iv_del, showMore)
            val layout = ll.layoutParams as LinearLayout.LayoutParams
            layout.rightMargin = 0
            ll.requestLayout();
        }
        // Local files: a negative state with createTask 1 shows the retry row, state 1 or 2 with
        // createTask 1 shows the running text, and anything else shows the AI section. Server
        // items: state 0 or 4 is running, 1 shows content and date, and any other value shows
        // retry.
        val state = item.state
        if (item.isLocalFile) {
            holder.setText(R.id.tv_title, item.localFileBean.title)
            if (state < 0 && item.localFileBean.createTask == 1) {
                holder.setGone(R.id.tv_content, false)
                holder.setGone(R.id.ll_date, false)
                holder.setGone(R.id.tv_running, false)
                holder.setGone(R.id.llFalseDel, true)
                holder.setText(
                    R.id.tv_retry,
                    activity.getString(R.string.key_stt_create_fail_retry)
                )
            } else if ((state == 1 || state == 2) && item.localFileBean.createTask == 1) {
                holder.setGone(R.id.tv_content, false)
                holder.setGone(R.id.ll_date, false)
                holder.setGone(R.id.llFalseDel, false)
                holder.setGone(R.id.iv_select, false)
                holder.setVisible(R.id.tv_running, true)
                holder.setGone(R.id.ll_ai_take, false)
            } else {
                holder.setGone(R.id.tv_content, false)
                holder.setGone(R.id.ll_date, false)
                holder.setGone(R.id.tv_running, false)
                holder.setGone(R.id.ll_ai_take, true)
                holder.setGone(R.id.llFalseDel, false)
            }
        } else {
            holder.setText(R.id.tv_title, item.title ?: "")
            when (state) {
                0, 4 -> {
                    holder.setGone(R.id.tv_content, false)
                    holder.setGone(R.id.ll_date, false)
                    holder.setVisible(R.id.tv_running, true)
                    holder.setGone(R.id.llFalseDel, false)
                    holder.setGone(R.id.iv_select, false)
                }

                1 -> {
                    holder.setVisible(R.id.tv_content, true)
                    holder.setVisible(R.id.ll_date, true)
                    holder.setGone(R.id.tv_running, false)
                    holder.setGone(R.id.llFalseDel, false)
                }

                else -> {
                    holder.setGone(R.id.tv_content, false)
                    holder.setGone(R.id.ll_date, false)
                    holder.setGone(R.id.tv_running, false)
                    holder.setGone(R.id.llFalseDel, true)
                    holder.setText(R.id.tv_retry, activity.getString(R.string.key_stt_create_fail_retry))
                }
            }
        }
        // updatedAt is in seconds, so it is multiplied by 1000 for Date.
        holder.setText(R.id.tv_date, dateFormat.format(Date(item.updatedAt * 1000)))
        // Sets the content again with an empty-string fallback when it is null.
        holder.setText(R.id.tv_content, item.content ?: "")

        // Click targets are registered on every bind, whatever their current visibility.
        holder.addOnClickListener(R.id.iv_del)
        holder.addOnClickListener(R.id.iv_ai_take_del)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        holder.addOnClickListener(R.id.iv_more)

        // In select mode the AI delete icon is hidden and the AI text gets no click registration.
        if (selectMode) {
            holder.setVisible(R.id.iv_ai_take_del, false)
        } else {
            holder.addOnClickListener(R.id.ll_ai_take_text)
            holder.setVisible(R.id.iv_ai_take_del, true)
        }

        // The more icon is highlighted only on the selectedPosition row while moreSelected is
        // true; all other rows are reset to normal.
        if (holder.layoutPosition == selectedPosition) {
            if (moreSelected) {
                ivMore.setImageResource(R.mipmap.ic_speech_text_more_select)
            } else {
                ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
            }
        } else {
            ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
        }

        // Local progress is divided by 10, so 450 shows 45%.
        if (item.isLocalFile) {
            holder.setText(
                R.id.tv_running,
                activity.getString(R.string.home_st_changing) + "${(item.progress * 1.0f / 10.0f).toInt()}%," + activity.getString(
                    R.string.key_stt_keep_app
                )
            )
        } else {
            // Server progress is scaled into the 10 to 100 range: 0 shows 10%, 50 shows 55% and
            // 100 shows 100%.
            val per = (item.progress * 90.0f / 100.0f).toInt() + 10
            holder.setText(
                R.id.tv_running,
                activity.getString(R.string.home_st_changing) + "${per}%"
            )
        }
        // The last row gets a dp_100 bottom margin only while a footer is present; every other row
        // gets dp_10. The params are reassigned so the change takes effect.
        val lp = holder.itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            if ((holder.adapterPosition == data.size - 1) && hasFooter) {
                lp.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_100)
            } else {
                lp.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            }
            holder.itemView.layoutParams = lp
        }
    }

    /**
     * Keeps a local copy of the footer flag, which convert reads for the last row's bottom margin.
     */
    override fun updateFooter(hasFooter: Boolean) {
        super.updateFooter(hasFooter)
        this.hasFooter = hasFooter
    }

    /**
     * Switches every row to the selection layout at once through a full rebind.
     */
    fun enterSelectMode() {
        selectMode = true
        notifyDataSetChanged()
    }

    /**
     * Adds or removes the item at position and then rebinds everything. A position outside data
     * throws IndexOutOfBoundsException.
     */
    fun toggleSelection(position: Int) {
        if (selectedItems.contains(data[position])) {
            selectedItems.remove(data[position])
        } else {
            selectedItems.add(data[position])
        }
        notifyDataSetChanged()
    }
}
