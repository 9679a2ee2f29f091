/*
 * One adapter serves two lists, and the constructor picks which. Mode 0 binds
 * SpeechTextNoteListItem note rows and mode 1 binds CaptionsMul subtitle rows for
 * VelvoRioEditMulActivity. Items are stored as Any and cast inside convert, so the data must match
 * the mode or binding throws. host does double duty: in mode 0 the caller must set it to a
 * SimpleDateFormat before any bind, and in mode 1 it is the activity used to resolve colors.
 * selectedIndex and showSelection drive the highlight, and selectPosition clamps the index and
 * rebinds the whole list.
 */
package app.adapter

import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import java.text.SimpleDateFormat
import java.util.Date

class MultiListAdapter : BaseRecyclerAdapter<Any> {
    /**
     * The default 0 means that in caption mode the first row starts out highlighted, with its edit
     * icon shown.
     */
    var selectedIndex = 0
    /**
     * In note mode this enables the highlighted more icon on the selected row. In caption mode it
     * switches the start time between HH:MM:SS and MM:SS.
     */
    var showSelection = false
    // 0：笔记列表；1：多语字幕列表
    val viewType: Int
    var host: Any? = null

    /** Caption mode: whether the media is within the one-hour editing limit (set by the editor). */
    var isWithinLimit = true

    /**
     * Note-list mode. host stays null here and must be assigned a SimpleDateFormat before rows are
     * bound.
     */
    constructor(layoutResId: Int, data: List<Any>?) : super(layoutResId, data) {
        viewType = 0
    }

    /**
     * Caption mode always uses the fixed black subtitle layout and keeps the activity as host for
     * color lookups.
     */
    constructor(host: VelvoRioEditMulActivity, data: ArrayList<Any>) : super(
        R.layout.video_subtitles_list_black,
        data
    ) {
        viewType = 1
        this.host = host
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                // A smart cast that throws ClassCastException if the data holds anything other
                // than note items.
                item as SpeechTextNoteListItem
                holder.getView<View>(R.id.llReference)
                    .setVisibility(if (item.reference.isEmpty()) View.GONE else View.VISIBLE)
                holder.setText(R.id.tvReference, item.reference ?: "")

                // updated_at is in seconds and is multiplied by 1000 for Date. The cast fails if
                // host is null or is not a SimpleDateFormat.
                holder.setText(
                    R.id.tvDate,
                    (host as SimpleDateFormat).format(Date(item.updated_at * 1000))
                )
                holder.setText(R.id.tvContent, item.content)
                holder.addOnClickListener(R.id.ivMore)
                // Both branches set the margin because views are recycled. The last row gets
                // dp_160 and every other row dp_20, and the params object is changed in place.
                if (holder.layoutPosition == data.size - 1) {
                    val old =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    old.bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.dp_160)
                } else {
                    val old =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    old.bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.dp_20)
                }
                val ivMore = holder.getView<ImageView>(R.id.ivMore)
                // The selected icon appears only when selection is shown and this row is
                // selectedIndex; every other row is reset to the normal icon.
                val resId = if (showSelection && selectedIndex == holder.layoutPosition) {
                    R.mipmap.ic_speech_text_more_select
                } else {
                    R.mipmap.ic_speech_text_list_more_normal_w
                }
                ivMore.setImageResource(resId)
            }


            else -> {
                item as CaptionsMul
                val tv_content_mul = holder.getView<TextView>(R.id.tv_content_mul)

                //时间
                if (showSelection) {

                    // start is in milliseconds. For example, start 3725000 gives 3725 s, which
                    // shows as 01:02:05.
                    holder.setText(
                        R.id.tv_time_start,
                        String.format(
                            "%02d:%02d:%02d",
                            (item.start / 1000).toInt() / 3600,
                            (item.start / 1000).toInt() % 3600 / 60,
                            (item.start / 1000).toInt() % 60
                        )
                    )
                } else {
                    // The short form drops the hour: 3725000 ms shows as 02:05, and anything at or
                    // past one hour wraps around.
                    holder.setText(
                        R.id.tv_time_start,
                        String.format(
                            "%02d:%02d",
                            (item.start / 1000).toInt() % 3600 / 60,
                            (item.start / 1000).toInt() % 60
                        )
                    )
                }


                holder.setText(
                    R.id.tv_content,
                    item.main_text
                )
                // The second-language line is shown only when both secondary_Lang and
                // secondary_text are non-null; otherwise it is removed from layout.
                if (item.secondary_Lang != null && item.secondary_text != null) {
                    tv_content_mul.visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_content_mul,
                        item.secondary_text
                    )
                } else {
                    tv_content_mul.visibility = View.GONE
                }
                var ll_language = holder.getView<LinearLayout>(R.id.ll_language)
                // The selected row gets the white_10 background and the edit icon. The delete icon
                // appears only when the list holds more than one caption.
                if (selectedIndex == holder.layoutPosition) {
                    ll_language.setBackgroundColor(
                        ContextCompat.getColor(
                            host as VelvoRioEditMulActivity,
                            R.color.white_10
                        )
                    )
                    if (data.size <= 1) {
                        holder.setVisible(R.id.iv_del, false)
                    } else {
                        holder.setVisible(R.id.iv_del, true)
                    }
                    holder.setVisible(R.id.iv_edit, true)
                } else {
                    ll_language.setBackgroundColor(
                        ContextCompat.getColor(
                            host as VelvoRioEditMulActivity,
                            R.color.vs_bg_blake
                        )
                    )
                    holder.setVisible(R.id.iv_edit, false)
                    holder.setVisible(R.id.iv_del, false)
                }
                // Both click targets are registered on every bind, even while their icons are
                // hidden.
                holder.addOnClickListener(R.id.iv_edit)
                holder.addOnClickListener(R.id.iv_del)
            }
        }
    }


    /**
     * Positions past the end clamp to the last index: with 3 items, position 5 becomes 2. Negative
     * positions pass through unchanged, and empty data gives -1. Every row is then rebound.
     */
    fun selectPosition(position: Int) {
        this.selectedIndex = if (position < data.size) position else data.size - 1
        notifyDataSetChanged()
    }
}
