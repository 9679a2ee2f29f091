/*
 * Binds each text-to-speech history task to a list row and holds the playback state that the rows
 * read. convert formats the task's duration and update time and picks which views show from the
 * task state and edit mode. It also paints the selection border, play icon and seek bar from the
 * adapter fields playingItem, playProgress, maxProgress, selectedItems, editMode and
 * actionsVisible. These fields are plain vars that are read only at bind time, so a change shows
 * only after the affected rows are rebound. Row taps go out through addOnClickListener ids, a
 * ClickDispatchListener on the play icon and a MultiCallback on the seek bar, each given this
 * adapter.
 */
package app.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder as RecyclerViewHolder
import app.speechtext2.MultiCallback
import app.quavenia.ui.DispatchRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

class TextSpeechHistoryAdapter(
    val activity: FragmentActivity, data: ArrayList<ItemSTMul>,

    ) :
    BaseRecyclerAdapter<Any>(R.layout.item_text_speech_mul_history, data) {

    /**
     * Layout position of the row whose more icon may use the highlighted image; -1 matches no row,
     * so every more icon starts plain.
     */
    var expandedPosition = -1
    /**
     * Read only for the row at expandedPosition, where it picks ic_speech_text_more_select over
     * video_more.
     */
    var showMoreHighlight = false // 是否显示切换图标
    /**
     * Uses the device's default locale and time zone; convert passes it updated_at multiplied by
     * 1000, so updated_at is read as seconds.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When true and edit mode is off, rows show their more and delete icons; edit mode hides both
     * whatever this holds.
     */
    var actionsVisible = false // 编辑可见

    /**
     * Matched against each row by task_id: the matching row gets the stop icon and the live
     * playProgress, and every other row gets the play icon and progress 0.
     */
    var playingItem: ItemSTMul? = null

    /**
     * Switches rows to selection: shows iv_select, hides more and delete, and gives tv_content a
     * dp_28 right margin.
     */
    var editMode = false
    /**
     * Membership uses ItemSTMul equality; a contained item gets the gradient border and the
     * ic_mic_open_w image.
     */
    val selectedItems = ArrayList<ItemSTMul>()

    /**
     * Shared by all rows: every seek bar gets maxProgress as its max, and only the playing row
     * gets this value as its progress.
     */
    var playProgress = 0

    var maxProgress = 0

    // 播放器状态由 PlayerStateListener 处理，初始状态记为 "state"
    val player = ExoPlayer.Builder(activity).build().apply {
        // A mutable holder starting at "state" is handed to PlayerStateListener together with the
        // adapter, so the listener can read and replace the value across callbacks.
        val state = Ref.ObjectRef<String>()
        state.element = "state"
        addListener(PlayerStateListener(this@TextSpeechHistoryAdapter, state))
    }

    val progressTicker = DispatchRunnable(this, 16)

    override fun convert(helper: RecyclerViewHolder, item: Any) {
        // The base class stores rows as Any, so each item is cast here, and a non-ItemSTMul entry
        // throws ClassCastException.
        val taskItem: ItemSTMul = item as ItemSTMul
        helper.setText(R.id.state, taskItem.state.toString())
        helper.addOnClickListener(R.id.taskID)
        val tvContent: TextView = helper.getView(R.id.tv_content)
        helper.setText(R.id.tv_content, taskItem.summary ?: "")
        val llPlay: View = helper.getView(R.id.llPlay)
        val resUrl = taskItem.url
        // The play row appears only for tasks with a non-empty url.
        if (resUrl.isNotEmpty() && resUrl != "") {
            llPlay.visibility = View.VISIBLE
        } else {
            llPlay.visibility = View.GONE
        }

        // The duration is truncated to whole seconds and split into h/m/s: 3725 gives 1, 2, 5 and
        // shows "1:02:05", while 125 gives 0, 2, 5 and shows "02:05" with no hour part.
        val duration = taskItem.duration.toInt()
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60

        val time = if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
        helper.setText(R.id.tv_duration, time)
        val progressBar: RecSeekBarGradient = helper.getView(R.id.seek_bar)
        val iv_play: ImageView = helper.getView(R.id.iv_play)
        if (playingItem != null && playingItem?.task_id == taskItem.task_id) {
            iv_play.setImageResource(R.mipmap.space_add_stop_ts)
        } else {
            iv_play.setImageResource(R.mipmap.space_add_play_ts)
        }
        progressBar.max = maxProgress
        // Every row is set here, so a recycled view never keeps another task's progress.
        progressBar.progress = if (playingItem?.task_id == taskItem.task_id) playProgress else 0
        // 获取外层的ViewGroup

        val flContent: GradientBorderFrameLayout = helper.getView(R.id.fl_content)
        // Both branches set radius, border width and colours because a recycled view can arrive
        // with either look; the unselected branch uses bg_list_item for all four colours, so its
        // border blends into the fill.
        if (selectedItems.contains(taskItem)) {
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
            // 如果选中，添加自定义背景
            flContent.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_10))
            flContent.setBorderWidth(2f)
            flContent.setColors(
                context.resources.getColor(R.color.bg_list_item_start, null),
                context.resources.getColor(R.color.bg_list_item_end, null),
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )


        } else {
            // 如果未选中，设置默认背景
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
            flContent.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_10))

            flContent.setColors(
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null)
            )
            flContent.setBorderWidth(2f)
        }
        // Assumes tv_content sits in a LinearLayout; the right margin is set in both branches and
        // requestLayout applies it. ll_retry is wired for clicks only outside edit mode.
        if (editMode) {
            helper.setVisible(R.id.iv_select, true)
            helper.setVisible(R.id.iv_more, false)
            helper.setVisible(R.id.iv_del, false)
            val layoutParams = tvContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_28)
            tvContent.requestLayout()
        } else {

            helper.setVisible(R.id.iv_select, false)
            helper.addOnClickListener(R.id.ll_retry)

            helper.setVisible(R.id.iv_more, actionsVisible)
            helper.setVisible(R.id.iv_del, actionsVisible)
            val layoutParams = tvContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = 0
            tvContent.requestLayout()
        }
        // Runs after the edit-mode block, so for state 100 and the in-progress states its
        // iv_select call overrides the visibility chosen above.
        when (taskItem.state) {

            // States 0 and 1 make the content and date visible next to the title.
            0, 1 -> {
                helper.setGone(R.id.tvCancel, false)
                helper.setText(R.id.tv_title, if (taskItem.title == null) "" else taskItem.title)
                helper.setVisible(R.id.tv_content, true)
                helper.setVisible(R.id.ll_date, true)
                helper.setGone(R.id.tv_running, false)
                helper.setGone(R.id.ll_retry, false)
            }

            else -> {
                // Negative states make the retry row visible. State 100 differs from the remaining
                // states only in tvCancel and in showing a fixed label instead of the wait text
                // followed by localProgress, e.g. "42%".
                if (taskItem.state < 0) {
                    helper.setGone(R.id.tvCancel, false)
                    helper.setText(R.id.tv_title, if (taskItem.title == null) "" else taskItem.title)
                    helper.setGone(R.id.tv_content, false)
                    helper.setGone(R.id.ll_date, false)
                    helper.setGone(R.id.tv_running, false)
                    helper.setVisible(R.id.ll_retry, true)
                } else if (taskItem.state == 100) {
                    helper.setText(R.id.tv_title, if (taskItem.title == null) "" else taskItem.title)
                    helper.setGone(R.id.tvCancel, true)

                    helper.setGone(R.id.tv_content, false)

                    helper.setGone(R.id.ll_date, false)
                    helper.setVisible(R.id.tv_running, true)
                    helper.setGone(R.id.ll_retry, false)
                    helper.setGone(R.id.iv_select, false)
                    helper.setText(
                        R.id.tv_running,
                        activity.getString(R.string.ts_mul_edit_history_line_to)
                    )
                } else {
                    helper.setText(R.id.tv_title, if (taskItem.title == null) "" else taskItem.title)
                    helper.setGone(R.id.tvCancel, false)
                    helper.setGone(R.id.tv_content, false)

                    helper.setGone(R.id.ll_date, false)
                    helper.setVisible(R.id.tv_running, true)
                    helper.setGone(R.id.ll_retry, false)
                    helper.setGone(R.id.iv_select, false)
                    helper.setText(
                        R.id.tv_running,
                        activity.getString(R.string.ai_ts_music_wait_true) + "${taskItem.localProgress}%"
                    )
                }
            }
        }

        helper.setText(
            R.id.tv_date,
            dateFormat.format(Date(taskItem.updated_at * 1000))
        )

        helper.addOnClickListener(R.id.iv_del)
        helper.addOnClickListener(R.id.tvCancel)
        val ivMore: ImageView = helper.getView(R.id.iv_more)
        helper.addOnClickListener(R.id.iv_more)
        // Only the expanded row can show the highlighted icon; every other row is reset to
        // video_more, so a recycled view drops the highlight.
        if (helper.layoutPosition == expandedPosition) {
            ivMore.setImageResource(if (showMoreHighlight) R.mipmap.ic_speech_text_more_select else R.mipmap.video_more)
        } else {
            ivMore.setImageResource(R.mipmap.video_more)
        }

        // 播放按钮点击处理
        iv_play.setOnClickListener(ClickDispatchListener(7, this, taskItem))
        // Both listeners are replaced on every bind, so a play tap on a recycled row carries the
        // task now bound to it.
        progressBar.setOnSeekBarChangeListener(MultiCallback(this, 6))
        val layoutParams = helper.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // The last data row gets a 100dp bottom margin only when the footer flag is on; every
            // other row is reset to 10dp so a recycled former last row loses the gap. Reassigning
            // layoutParams makes the view apply the change.
            if (helper.adapterPosition == data.size - 1 && footerEnabled == true) {
                // 只针对最后一个条目设置底部外边距100dp
                layoutParams.bottomMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_100) // 底部外边距100dp
            } else {
                layoutParams.bottomMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_10)
            }
            helper.itemView.layoutParams = layoutParams
        }
    }

    // 重写 setFooterEnabled() 以记录 footerEnabled
    override fun setFooterEnabled(enabled: Boolean) {
        // The base class records the flag in footerEnabled.
        super.setFooterEnabled(enabled)
    }
}
