/*
 * Binds subtitle rows, each showing its start time beside its text.
 */
package youtube.summary

import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.R.id as IdRes
import com.melvovan.reccloud.http.data.youtube.YoutubeSubtitle

class YoutubeSubtitleAdapter(
    layoutResId: Int,
    data: List<YoutubeSubtitle>?
) : BaseRecyclerAdapter<YoutubeSubtitle>(layoutResId, data) {
    var isMoreThanHour = false

    override fun convert(helper: BaseViewHolder, item: YoutubeSubtitle) {
        // The flag, not the item, picks the width, so every row gets the same time-column width;
        // both branches set it, so a recycled view never keeps the other width.
        if (isMoreThanHour) {
            helper.getView<TextView>(IdRes.tv_time).getLayoutParams().width =
                context.getResources()
                    .getDimensionPixelSize(R.dimen.dp_60)
        } else {
            helper.getView<TextView>(IdRes.tv_time).getLayoutParams().width =
                context.getResources()
                    .getDimensionPixelSize(R.dimen.dp_46)
        }
        // start is divided by 1000 and then treated as whole seconds. For example, 3725000 gives
        // 3725 s, so hour 1, _minute 2, second 5 and "01:02:05", while 65000 gives "01:05".
        val start = item.start / 1000
        val minute = start / 60
        val second = start % 60
        val hour = minute / 60
        val _minute = minute % 60
        val time: String?
        if (hour > 0) {
            time = String.format("%02d:%02d:%02d", hour, _minute, second)
        } else {
            time = String.format("%02d:%02d", _minute, second)
        }
        helper.setText(IdRes.tv_time, time)
        helper.setText(IdRes.tv_content, item.text)
    }
}
