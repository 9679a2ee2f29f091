package app.adapter

import android.view.View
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

/**
 * Serves two layouts chosen by constructor; viewType is fixed for the adapter's lifetime.
 */
class MultiListAdapter : j2.h<Any> {
    var selectedIndex = 0
    var showSelection = false
    // 0：笔记列表；1：多语字幕列表
    val viewType: Int
    /**
     * In note mode host must be set to a SimpleDateFormat before binding, or the cast throws; in
     * caption mode it is the activity.
     */
    var host: Any? = null

    constructor(layoutResId: Int, data: List<Any>?) : super(layoutResId, data) {
        viewType = 0
    }

    constructor(host: VelvoRioEditMulActivity, data: ArrayList<Any>) : super(
        R.layout.video_subtitles_list_black,
        data
    ) {
        viewType = 1
        this.host = host
    }

    override fun b(holder: j2.i_2, item: Any) {
        when (viewType) {
            0 -> {
                item as SpeechTextNoteListItem
                holder.b<View>(R.id.llReference)
                    .setVisibility(if (item.reference.isEmpty()) View.GONE else View.VISIBLE)
                holder.g(R.id.tvReference, item.reference ?: "")

                holder.g(
                    R.id.tvDate,
                    (host as SimpleDateFormat).format(Date(item.updated_at * 1000))
                )
                holder.g(R.id.tvContent, item.content)
                holder.a(R.id.ivMore)
                // The last note gets a wider bottom margin so it can scroll clear of content
                // overlaid at the bottom.
                if (holder.layoutPosition == o.size - 1) {
                    val old =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    old.bottomMargin =
                        l.resources.getDimensionPixelSize(R.dimen.dp_160)
                } else {
                    val old =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    old.bottomMargin =
                        l.resources.getDimensionPixelSize(R.dimen.dp_20)
                }
                val ivMore = holder.b<ImageView>(R.id.ivMore)
                // The highlighted "more" icon needs both showSelection and a matching position.
                val resId = if (showSelection && selectedIndex == holder.layoutPosition) {
                    R.mipmap.ic_speech_text_more_select
                } else {
                    R.mipmap.ic_speech_text_list_more_normal_w
                }
                ivMore.setImageResource(resId)
            }


            else -> {
                item as CaptionsMul
                val tv_content_mul = holder.b<TextView>(R.id.tv_content_mul)

                //时间
                if (showSelection) {

                    // start is in milliseconds; 3725000 shows as 01:02:05 here.
                    holder.g(
                        R.id.tv_time_start,
                        String.format(
                            "%02d:%02d:%02d",
                            (item.start / 1000).toInt() / 3600,
                            (item.start / 1000).toInt() % 3600 / 60,
                            (item.start / 1000).toInt() % 60
                        )
                    )
                } else {
                    // Hours are dropped, so 3725000 shows as 02:05.
                    holder.g(
                        R.id.tv_time_start,
                        String.format(
                            "%02d:%02d",
                            (item.start / 1000).toInt() % 3600 / 60,
                            (item.start / 1000).toInt() % 60
                        )
                    )
                }


                holder.g(
                    R.id.tv_content,
                    item.main_text
                )
                // The secondary line appears only when both language and text exist.
                if (item.secondary_Lang != null && item.secondary_text != null) {
                    tv_content_mul.visibility = View.VISIBLE
                    holder.g(
                        R.id.tv_content_mul,
                        item.secondary_text
                    )
                } else {
                    tv_content_mul.visibility = View.GONE
                }
                var ll_language = holder.b<LinearLayout>(R.id.ll_language)
                if (selectedIndex == holder.layoutPosition) {
                    ll_language.setBackgroundColor(
                        ContextCompat.getColor(
                            host as VelvoRioEditMulActivity,
                            R.color.white_10
                        )
                    )
                    // Delete is hidden when only one caption remains, so the list never becomes
                    // empty through this button.
                    if (o.size <= 1) {
                        holder.h(R.id.iv_del, false)
                    } else {
                        holder.h(R.id.iv_del, true)
                    }
                    holder.h(R.id.iv_edit, true)
                } else {
                    ll_language.setBackgroundColor(
                        ContextCompat.getColor(
                            host as VelvoRioEditMulActivity,
                            R.color.vs_bg_blake
                        )
                    )
                    holder.h(R.id.iv_edit, false)
                    holder.h(R.id.iv_del, false)
                }
                holder.a(R.id.iv_edit)
                holder.a(R.id.iv_del)
            }
        }
    }


    fun selectPosition(position: Int) {
        // Out-of-range positions clamp to the last index; an empty list gives -1.
        this.selectedIndex = if (position < o.size) position else o.size - 1
        notifyDataSetChanged()
    }
}
