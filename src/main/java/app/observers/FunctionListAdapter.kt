/*
 * Binds rows for one of several list styles, chosen by viewType, which each constructor fixes
 * together with the layout. The selected field holds a different object per type. Type 0 reads a
 * DoubleTapCallback (through TextTapListener), type 1 a LanguageBeanCreate, type 2 an
 * OnFunctionClickListener, and any other type a list of checked positions. convert casts both the
 * item and selected by type, so the data and selected must match viewType. setItemChecked
 * maintains the position list, and convert reads it back by layout position.
 */
package app.observers

import android.graphics.Color
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import account.OnFunctionClickListener
import java.util.ArrayList

class FunctionListAdapter : BaseRecyclerAdapter<Any?> {
    var selected: Any? = null
    val viewType: Int


    /**
     * Type 3 list: the rows are Strings, and selected starts as an empty list of checked
     * positions.
     */
    constructor(data: ArrayList<Any?>) : super(
        R.layout.item_report_reason_b,
        data
    ) {
        this.viewType = 3
        this.selected = ArrayList<Any?>()
    }

    /**
     * Type 2 function grid: selected is the listener that receives row clicks.
     */
    constructor(data: ArrayList<Any?>, selected: OnFunctionClickListener) : super(
        R.layout.home_item_function_ai,
        data
    ) {
        this.viewType = 2
        this.selected = selected
    }

    /**
     * Any other type. selected stays null here, so the caller assigns whatever that type's convert
     * reads.
     */
    constructor(layoutResId: Int, type: Int, data: List<Any?>) : super(layoutResId, data) {
        this.viewType = type
    }

    /**
     * Multi-select list (type 3): marks or clears [item]'s row, stored by its position in [data]
     * as convert expects, and redraws that row. An item not in the list changes nothing.
     */
    fun setItemChecked(item: Any?, checked: Boolean) {
        val position = data.indexOf(item)
        if (position < 0) return
        @Suppress("UNCHECKED_CAST")
        val positions = selected as ArrayList<Any?>
        if (checked) {
            // The contains check keeps each position stored once, so checking the same row twice
            // adds nothing.
            if (!positions.contains(position)) positions.add(position)
        } else {
            // The cast makes this remove the stored Int value, not the element at index position.
            positions.remove(position as Any?)
        }
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (viewType) {
            0 -> {
                val realtime = item as RealtimeKeyPoint
                // Row clicks are disabled, so touches on the texts reach only the gesture
                // detectors set below.
                holder.itemView.setClickable(false)
                holder.itemView.setLongClickable(false)
                val textTitle: TextView = holder.getView<View>(R.id.tv_title) as TextView
                val textContent: TextView = holder.getView<View>(R.id.tv_content) as TextView
                textTitle.setVisibility(View.VISIBLE)
                textContent.setVisibility(View.VISIBLE)

                val content = StringBuilder()
                // Points are numbered from 1, one per line. For example, ["a", "b"] becomes
                // "1.a\n2.b\n". A null points list throws here.
                for (indexedValue in realtime.points!!
                    .withIndex()) {
                    val index = indexedValue.index
                    val `element` = indexedValue.value
                    content.append((index + 1).toString() + "." + `element` + "\n")
                }
                textContent.setText(content.toString())
                textTitle.setText(realtime.topic)

                // 标题与内容分别监听双击
                val textTitleDetector = GestureDetector(
                    textTitle.getContext(), TextTapListener(
                        textTitle,
                        this,
                        holder,
                        1
                    )
                )
                // Each bind installs a new detector and listener, which replaces the one left on a
                // recycled view. The title's listener has kind 1, which reports a title tap.
                textTitle.setOnTouchListener { _, event ->
                    textTitleDetector.onTouchEvent(
                        event
                    )
                }

                // The content detector uses kind 0, so its double taps are reported as not being
                // on the title.
                val textDetector = GestureDetector(
                    textContent.getContext(), TextTapListener(
                        textContent,
                        this,
                        holder,
                        0
                    )
                )
                textContent.setOnTouchListener { _, event ->
                    textDetector.onTouchEvent(
                        event
                    )
                }


                // The style tasks are posted, so they run after the views are laid out. Kind 0 is
                // for the content and kind 1 for the title.
                textContent.post(TextStyleTask(textContent, 0))
                textTitle.post(TextStyleTask(textTitle, 1))
            }

            1 -> {
                val o = item as LanguageBeanCreate
                val textView: GradientTextViewEnable = holder
                    .getView<View>(R.id.tv_language) as GradientTextViewEnable
                holder.setText(R.id.tv_language, o.name)
                // Rows match the selection by code, not by identity.
                val selectedLanguage = this.selected as LanguageBeanCreate?
                if (selectedLanguage?.code == o.code) {
                    // The matching row gets a tinted background and gradient text. The else branch
                    // resets both, because a recycled holder keeps its last styling.
                    holder.setBackgroundColor(R.id.ll_content, Color.parseColor("#1AFFFFFF"))
                    textView.setGradientEnabled(true)
                } else {
                    textView.setGradientEnabled(false)
                    holder.setBackgroundColor(R.id.ll_content, Color.TRANSPARENT)
                }
            }

            2 -> {
                val listItemBean = item as ListItemBean
                holder.setImageResource(R.id.ivIcon, listItemBean.res)
                holder.setText(R.id.tvTitle, listItemBean.name)
                val ivHot = holder.getView<View>(R.id.ivHot)
                ivHot.visibility =
                    if (listItemBean.isHot) View.VISIBLE else View.GONE
                // The listener reads layoutPosition when the click happens, not when the row is
                // bound. With a null listener, the click does nothing.
                holder.getView<View>(R.id.rl_item)
                    .setOnClickListener {
                        (selected as OnFunctionClickListener?)?.onClick(holder.layoutPosition, listItemBean)
                    }
                (holder.getView<View>(R.id.tvTitle) as TextView).setTextColor(
                    if (listItemBean.funcName == AIFunName.ACTIVITY_SUMMMARY)
                        (holder.getView<View>(R.id.tvTitle) as TextView).context
                            .getColor(R.color.home_bg_year_summary)
                    else  (holder.getView<View>(R.id.tvTitle) as TextView).context
                        .getColor(R.color.white_transparent_80)
                )
            }

            else -> {
                // A row counts as checked when its layout position is in the position list that
                // setItemChecked fills. That list is not updated when items move.
                val summary = item as String
                holder.setText(R.id.tvSummaryShort, summary)
                if ((this.selected as ArrayList<*>)
                        .contains(
                            holder.getLayoutPosition()
                        )
                ) {
                    val tvSummary =
                        holder.getView<View>(R.id.tvSummaryShort) as GradientTextViewEnable?
                    tvSummary!!.setGradientEnabled(true)
                    holder.setBackgroundResource(
                        R.id.llSummaryShort,
                        R.drawable.bg_grey_10_t_10_select
                    )
                } else {
                    val tvSummary =
                        holder.getView<View>(R.id.tvSummaryShort) as GradientTextViewEnable?
                    tvSummary!!.setGradientEnabled(false)
                    holder.setBackgroundResource(
                        R.id.llSummaryShort,
                        R.drawable.bg_grey_10_t_10
                    )
                }
            }
        }
    }
}
