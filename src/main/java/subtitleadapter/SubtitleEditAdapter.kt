/*
 * Binds each Subtitle to a row in convert, which the base adapter calls for every row it shows.
 * withinHourLimit is read at bind time, so rows already shown keep their time text until they are
 * bound again.
 */
package subtitleadapter

import android.app.Activity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.Subtitle

/**
 * The single-language editor's caption list (row video_subtitles_list): each caption's start time
 * and text. [itemClick], given at construction, hears a row's tap, as does [itemListener] when set.
 */
class SubtitleEditAdapter(
    val activity: Activity,
    data: List<Subtitle>,
    itemClick: OnItemClickListener,
) : BaseRecyclerAdapter<Subtitle>(R.layout.video_subtitles_list, data) {

    /** Whether the media is within one hour; longer media show hours in the start time. */
    var withinHourLimit = true

    var itemListener: OnItemClickListener? = null
        set(value) {
            field = value
            // The new value goes to the same setOnItemClickListener call that init used for
            // itemClick.
            setOnItemClickListener(value)
        }

    init {
        setOnItemClickListener(itemClick)
    }

    /** Shows [list] in place of the rows. */
    fun showSubtitles(list: List<Subtitle>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: Subtitle) {
        // start is in milliseconds, and integer division drops the fraction; e.g. 3725400 gives
        // 3725 s, shown as "02:05" within the hour limit (the hour is dropped by % 3600) or
        // "01:02:05" otherwise.
        val seconds = (item.start / 1000).toInt()
        holder.setText(
            R.id.tv_time_start,
            if (withinHourLimit) String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60)
            else String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        )
        holder.setText(R.id.tv_content, item.text)
        // This editor's rows have no edit or delete action: their icons stay hidden.
        holder.setGone(R.id.iv_edit, false)
        holder.setGone(R.id.iv_del, false)
    }
}
