package app.adapter

import android.view.ViewGroup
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

/**
 * Binds speech-to-text history rows; one adapter tracks both a multi-select set and a single
 * highlighted "more" position.
 */
class SpeechTextHistoryAdapter(val activity: FragmentActivity, data: ArrayList<SpeechTextResultItem>) :
    j2.h<SpeechTextResultItem>(R.layout.item_speech_text_history_b, data) {

    var selectMode = false
    var moreSelected = false
    var showMore = false
    var hasFooter = false
    /**
     * Pattern without a locale uses the device default locale; the format is shared by every bind
     * on the same thread.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Selection is matched by item equality, so the set survives reordering but two equal items
     * toggle together.
     */
    val selectedItems = ArrayList<SpeechTextResultItem>()
    /**
     * -1 means no row has its "more" icon highlighted.
     */
    var selectedPosition = -1
    override fun b(holder: j2.i_2, item: SpeechTextResultItem) {
        val ll = holder.b<TextView>(R.id.tv_content)
        holder.g(R.id.tv_content, item.content)
        holder.e(R.id.ll_ai_take, false)

        val card = holder.b<GradientBorderFrameLayout>(R.id.fl_content)

        if (selectedItems.contains(item)) {
            holder.f(R.id.iv_select, R.mipmap.ic_mic_open_w) // 使用选中状态的图标
            // Both branches set radius and border width so a recycled view never keeps the other
            // state's styling.
            card.cornerRadius = l.resources.getDimensionPixelSize(R.dimen.dp_10)
            card.borderWidth = 2f
            card.setColors(
                l.resources.getColor(R.color.bg_list_item_start, null),
                l.resources.getColor(R.color.bg_list_item_end, null),
                l.resources.getColor(R.color.bg_list_item_border_start, null),
                l.resources.getColor(R.color.bg_list_item_border_end, null)
            )
        } else {
            holder.f(R.id.iv_select, R.mipmap.ic_mic_close) // 使用未选中状态的图标
            card.cornerRadius = l.resources.getDimensionPixelSize(R.dimen.dp_10)
            // Unselected rows paint fill and border in one color, so the 2f border stays invisible
            // while keeping the same size.
            card.setColors(
                l.resources.getColor(R.color.bg_list_item, null),
                l.resources.getColor(R.color.bg_list_item, null),
                l.resources.getColor(R.color.bg_list_item, null),
                l.resources.getColor(R.color.bg_list_item, null)
            )
            card.borderWidth = 2f
        }

        if (selectMode) {
            holder.h(R.id.iv_select, true)
            holder.h(R.id.iv_more, false)
            holder.h(R.id.iv_del, false)
            // Assumes tv_content sits in a LinearLayout; the cast throws otherwise.
            val layout = ll.layoutParams as LinearLayout.LayoutParams
            // Leaves room for the select icon shown in select mode.
            layout.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_28)
            ll.requestLayout();
        } else {
            holder.h(R.id.iv_select, false)
            holder.a(R.id.ll_retry)
            holder.h(R.id.iv_more, showMore)
            holder.h(R.id.iv_del, showMore)
            val layout = ll.layoutParams as LinearLayout.LayoutParams
            layout.rightMargin = 0
            ll.requestLayout();
        }
        val state = item.state
        if (item.isLocalFile) {
            holder.g(R.id.tv_title, item.localFileBean.title)
            // Local uploads: negative state with createTask == 1 means task creation failed and
            // shows the retry row.
            if (state < 0 && item.localFileBean.createTask == 1) {
                holder.e(R.id.tv_content, false)
                holder.e(R.id.ll_date, false)
                holder.e(R.id.tv_running, false)
                holder.e(R.id.llFalseDel, true)
                holder.g(
                    R.id.tv_retry,
                    activity.getString(R.string.key_stt_create_fail_retry)
                )
            } else if ((state == 1 || state == 2) && item.localFileBean.createTask == 1) {
                holder.e(R.id.tv_content, false)
                holder.e(R.id.ll_date, false)
                holder.e(R.id.llFalseDel, false)
                holder.e(R.id.iv_select, false)
                holder.h(R.id.tv_running, true)
                holder.e(R.id.ll_ai_take, false)
            } else {
                holder.e(R.id.tv_content, false)
                holder.e(R.id.ll_date, false)
                holder.e(R.id.tv_running, false)
                holder.e(R.id.ll_ai_take, true)
                holder.e(R.id.llFalseDel, false)
            }
        } else {
            holder.g(R.id.tv_title, item.title ?: "")
            // Remote states: 0 and 4 show progress, 1 shows the finished content and date, any
            // other value is treated as failed.
            when (state) {
                0, 4 -> {
                    holder.e(R.id.tv_content, false)
                    holder.e(R.id.ll_date, false)
                    holder.h(R.id.tv_running, true)
                    holder.e(R.id.llFalseDel, false)
                    holder.e(R.id.iv_select, false)
                }

                1 -> {
                    holder.h(R.id.tv_content, true)
                    holder.h(R.id.ll_date, true)
                    holder.e(R.id.tv_running, false)
                    holder.e(R.id.llFalseDel, false)
                }

                else -> {
                    holder.e(R.id.tv_content, false)
                    holder.e(R.id.ll_date, false)
                    holder.e(R.id.tv_running, false)
                    holder.e(R.id.llFalseDel, true)
                    holder.g(R.id.tv_retry, activity.getString(R.string.key_stt_create_fail_retry))
                }
            }
        }
        // updatedAt is in seconds; Date needs milliseconds, so 1700000000 becomes 1700000000000.
        holder.g(R.id.tv_date, dateFormat.format(Date(item.updatedAt * 1000)))
        // Rebinds content with a null fallback after the state branches only toggled visibility.
        holder.g(R.id.tv_content, item.content ?: "")

        holder.a(R.id.iv_del)
        holder.a(R.id.iv_ai_take_del)
        val ivMore = holder.b<ImageView>(R.id.iv_more)
        holder.a(R.id.iv_more)

        if (selectMode) {
            holder.h(R.id.iv_ai_take_del, false)
        } else {
            holder.a(R.id.ll_ai_take_text)
            holder.h(R.id.iv_ai_take_del, true)
        }

        // Only the remembered position can show the selected "more" icon; every other row is reset
        // for recycling.
        if (holder.layoutPosition == selectedPosition) {
            if (moreSelected) {
                ivMore.setImageResource(R.mipmap.ic_speech_text_more_select)
            } else {
                ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
            }
        } else {
            ivMore.setImageResource(R.mipmap.ic_speech_text_list_more_normal_w)
        }

        if (item.isLocalFile) {
            holder.g(
                R.id.tv_running,
                activity.getString(R.string.home_st_changing) + "${(item.progress * 1.0f / 10.0f).toInt()}%," + activity.getString(
                    R.string.key_stt_keep_app
                )
            )
        } else {
            // Remote progress maps 0..100 into 10..100, for example 50 gives 55%, so a started
            // task never reads 0%.
            val per = (item.progress * 90.0f / 100.0f).toInt() + 10
            holder.g(
                R.id.tv_running,
                activity.getString(R.string.home_st_changing) + "${per}%"
            )
        }
        val lp = holder.itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // The last row gets a larger bottom margin only while a footer is shown, leaving space
            // beneath the list.
            if ((holder.adapterPosition == o.size - 1) && hasFooter) {
                lp.bottomMargin = l.resources.getDimensionPixelSize(R.dimen.dp_100)
            } else {
                lp.bottomMargin = l.resources.getDimensionPixelSize(R.dimen.dp_10)
            }
            holder.itemView.layoutParams = lp
        }
    }

    /**
     * Keeps a local copy of the footer flag so bind can size the last row's margin.
     */
    override fun i(hasFooter: Boolean) {
        super.i(hasFooter)
        this.hasFooter = hasFooter
    }

    fun enterSelectMode() {
        selectMode = true
        notifyDataSetChanged()
    }

    /**
     * Rebinds the whole list because every row's icon and border depend on selectedItems.
     */
    fun toggleSelection(position: Int) {
        if (selectedItems.contains(o[position])) {
            selectedItems.remove(o[position])
        } else {
            selectedItems.add(o[position])
        }
        notifyDataSetChanged()
    }
}
