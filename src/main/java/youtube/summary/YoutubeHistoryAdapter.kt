/*
 * Binds each YoutubeSummaryInfo row of the summary history list. It first hides the optional
 * views, then fills in the title, processing label, date, content and source icon, and finally
 * shows the views that the item's state calls for. Two fields that the owning fragment sets drive
 * the rest: isSelectMode swaps the select icon in for the delete and more buttons, and
 * selectedItems picks the highlighted or plain style. selectedItems must be assigned before the
 * first bind, because convert dereferences it with !!. Changes to either field show only after the
 * owner calls a notify method.
 */
package youtube.summary

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.text.SimpleDateFormat
import java.util.Date

class YoutubeHistoryAdapter(layoutResId: Int, data: List<YoutubeSummaryInfo>) :
    BaseRecyclerAdapter<YoutubeSummaryInfo>(layoutResId, data) {
    /**
     * Rows checked in batch selection; membership is tested with contains, so it depends on
     * YoutubeSummaryInfo equality.
     */
    var selectedItems: ArrayList<YoutubeSummaryInfo>? = null
    var isSelectMode: Boolean = false

    override fun convert(helper: BaseViewHolder, item: YoutubeSummaryInfo) {
        // The last row gets a 120 px bottom margin and every other row gets 16. Both branches
        // assign the margin because holders are recycled and would otherwise keep a stale value.
        if (helper.layoutPosition == data.size - 1) {
            val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
            lp.bottomMargin = 120
        } else {
            val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
            lp.bottomMargin = 16
        }

        // 初始化默认状态：隐藏所有可能动态显示的视图
        val llRetry = helper.getView<LinearLayout>(R.id.ll_retry)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val llDate = helper.getView<LinearLayout>(R.id.ll_date)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        val tvRunning = helper.getView<TextView>(R.id.tv_running)


        // Every bind resets these views to GONE, so a recycled holder never keeps the previous
        // item's visibility; the state switch below turns on only the views that are needed.
        llRetry!!.visibility = View.GONE
        tvContent!!.visibility = View.GONE
        llDate!!.visibility = View.GONE
        tvRunning!!.visibility = View.GONE
        ivSelect!!.visibility = View.GONE

        // 绑定数据到 UI（不根据 state 改变已有字段）
        helper.setText(R.id.tv_title, item.title)

        helper.setText(R.id.tv_running, context.resources.getString(R.string.key_youtube_processing))

        // createdAt is in seconds and Date needs milliseconds, so 1000 seconds becomes 1000000 ms.
        // The format below uses the default locale and time zone.
        val createdAtMillis = 1000L * item.createdAt
        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(Date(createdAtMillis))
        helper.setText(R.id.tv_date, dateStr)
        helper.setText(R.id.tv_content, item.content)

        // origin_type 12 selects ic_ins and 13 selects ic_facebook; any other value falls back to
        // the YouTube icon.
        val icon = when (item.origin_type) {
            12 -> R.mipmap.ic_ins
            13 -> R.mipmap.ic_facebook
            else -> R.mipmap.ic_youtube
        }
        helper.setImageResource(R.id.iv_play, icon)

        // 是否处于选择模式
        if (isSelectMode) {
            helper.setVisible(R.id.iv_select, true)
            helper.setVisible(R.id.iv_del, false)
            helper.setVisible(R.id.iv_more, false)
        } else {
            helper.setVisible(R.id.iv_select, false)
            helper.setVisible(R.id.iv_del, true)
            helper.setVisible(R.id.iv_more, true)
        }

        // 根据 state 决定显示哪些视图（不修改已有文本内容）
        when (item.state) {

            // States 0 and 4 show the processing label and hide iv_select even in select mode,
            // overriding the block above, so such rows cannot be visibly checked.
            4, 0 -> {
                helper.setVisible(R.id.iv_select, false)
                tvRunning.visibility = View.VISIBLE

            }

            1 -> {
                tvContent.visibility = View.VISIBLE
                llDate.visibility = View.VISIBLE
            }
            else -> {
                // 默认显示重试布局
                llRetry.visibility = View.VISIBLE
            }
        }

        // --- batch-select styling ---
        val content =
            helper.getView<GradientBorderFrameLayout>(R.id.fl_content)
        // Both branches set the radius, border width and colours, so a recycled row never keeps
        // the other style. Unselected rows use bg_list_item for all four colours.
        if (selectedItems!!.contains(item)) {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
            content.setCornerRadius(
                context.resources.getDimensionPixelSize(R.dimen.dp_10)
            )
            content.setBorderWidth(2f)
            content.setColors(
                context.resources.getColor(R.color.bg_list_item_start, null),
                context.resources.getColor(R.color.bg_list_item_end, null),
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
            content.setCornerRadius(
                context.resources.getDimensionPixelSize(R.dimen.dp_10)
            )

            content.setColors(
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null)
            )
            content.setBorderWidth(2f)
        }

        // 注册子 View 点击事件
        helper.addOnClickListener(R.id.iv_more)
        helper.addOnClickListener(R.id.iv_del)
    }
}
