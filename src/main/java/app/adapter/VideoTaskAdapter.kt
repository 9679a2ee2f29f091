/*
 * Renders video generation tasks as cards whose controls depend on download status, moderation
 * state, task state and edit-mode selection. convert fills a row and records its holder in
 * currentHolder, and updateItemVisibility then toggles progress, action and failure views on that
 * same holder, so it only works when called while convert is binding. Progress-only updates arrive
 * as a "progress" payload and refresh just the percentage text and the circle. selectedTaskIds
 * must be assigned before the first bind, and editMode and showBottomPadding are read at bind
 * time, so rows need rebinding after they change.
 */
package app.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.FileSaver
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.customview.ProgressCircleView
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.widgets.DownloadAnimationView
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.text.SimpleDateFormat
import java.util.Date

class VideoTaskAdapter(layoutId: Int, data: List<TVInfo>?) :
    BaseRecyclerAdapter<TVInfo>(layoutId, data) {
    /**
     * Holds the task ids of checked cards, compared with each item's task_id to pick the check
     * icon and border colours; it is lateinit, so reading it before assignment throws.
     */
    lateinit var selectedTaskIds: ArrayList<String?> // 添加选中状态集合
    /**
     * When true, action buttons are hidden and selection icons can appear; it is read on each
     * bind.
     */
    var editMode = false

    /**
     * Set through setBottomPaddingEnabled, and it adds a bottom margin to the last row only.
     */
    var showBottomPadding = false //底部留白
    /**
     * Holds the holder being bound right now, is overwritten by every convert call and is the
     * target of updateItemVisibility.
     */
    var currentHolder: BaseViewHolder? = null

    override fun convert(holder: BaseViewHolder, item: TVInfo) {
        // Must come first, because updateItemVisibility below acts on currentHolder rather than
        // taking a holder argument.
        currentHolder = holder

        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_process, item.progress.toString())
        (holder.getView(R.id.progressCircle) as ProgressCircleView).progress = item.progress

        val created_at: Long = item.created_at
        // created_at is in seconds, so multiplying by 1000 gives the milliseconds Date expects;
        // for example 86400 becomes 86,400,000.
        val date = Date(created_at * 1000)
        val format = SimpleDateFormat("yyyy-MM-dd")
        val timestamp2String = format.format(date)
        holder.setText(R.id.tv_data, timestamp2String)

        //处理长视频标签显示
        val isLongVideo = (item.task_type == 1)
        holder.getView<View>(R.id.tv_label_long_video).visibility = if (isLongVideo) View.VISIBLE else View.GONE

        // Rows default to recyclable, and only an active download below turns this off; resetting
        // it here restores recycling once that status changes.
        holder.setIsRecyclable(true)

        // An empty cover_url falls back to vod_url, and to an empty string when vod_url is null.
        val cover_url = if (item.cover_url.isNotEmpty()) {
            item.cover_url
        } else {
            item.vod_url ?: ""
        }
        Glide.with(holder.itemView.context)
            .load(MyGlideUrl(cover_url))
            .dontAnimate()
            .into(holder.getView(R.id.iv_icon) as ImageView)

        //图片为制作中的icon
        Glide.with(holder.itemView.context)
            .load(R.drawable.ic_vt_process)
            .into(holder.getView(R.id.iv_creating) as ImageView)

        //显示下载状态
        if (item.downloadStatus != 0) {   // 文件下载逻辑
            // Runs before iv_down, iv_del and iv_rename are hidden below, so those end hidden even
            // though updateItemVisibility may have shown them.
            updateItemVisibility(false, true, item)
            // A null or zero size leaves the old text in place, but updateItemVisibility has
            // already hidden tv_size in that case.
            if (item.size != null && item.size != 0L) {
                holder.setText(
                    R.id.tv_size,
                    FileSaver.formatSize(
                        item.size
                    )
                )
            }
            if (item.duration != null && item.duration != 0L) {
                holder.setText(
                    R.id.tv_time,
                    FileSaver.formatDuration(
                        item.duration!!
                    )
                )
            }
            holder.getView<View>(R.id.iv_down).visibility = View.GONE
            holder.getView<View>(R.id.iv_del).visibility = View.GONE
            holder.getView<View>(R.id.iv_rename).visibility = View.GONE
            holder.getView<View>(R.id.fl_download).visibility = View.GONE
            holder.getView<View>(R.id.tv_wait).visibility = View.GONE
            holder.getView<View>(R.id.ll_down_fail).visibility = View.GONE
            holder.getView<View>(R.id.llViolation).visibility = View.GONE
            // A value of 1 is an active download, -1 a failed one, and any other nonzero value is
            // waiting.
            when (item.downloadStatus) {
                1 -> {  //开始下载
                    // Keeps the animating download view tied to this position while the download
                    // runs.
                    holder.setIsRecyclable(false)

                    val tv_wait = holder.getView<TextView>(R.id.tv_wait)
                    (holder.getView(R.id.iv_download) as DownloadAnimationView)
                        .startAnimation()
                    holder.getView<View>(R.id.fl_download).visibility = View.VISIBLE
                    tv_wait.visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_play).visibility = View.GONE
                    // Progress 0 reads as queued; otherwise the text is the downloading label plus
                    // the percentage, so 42 gives the label followed by "42%".
                    tv_wait.setText(
                        if (item.downloadProgress == 0) context.getString(R.string.key_download_queue)
                        else context.getString(R.string.key_downloading) + item.downloadProgress + "%"
                    )

                }

                -1 -> { // 下载失败

                    holder.getView<View>(R.id.ll_down_fail).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_play).visibility = if (!editMode) View.VISIBLE else View.GONE
                }

                else -> {   //等待下载
                    holder.getView<View>(R.id.tv_play).visibility = if (!editMode) View.VISIBLE else View.GONE

                }
            }
        } else {
            // With no download, every optional control is hidden first and the state branches
            // below reveal only what applies, so recycled holders carry nothing over.
            holder.getView<View>(R.id.fl_download).visibility = View.GONE

            holder.getView<View>(R.id.tv_wait).visibility = View.GONE
            holder.getView<View>(R.id.ll_down_fail).visibility = View.GONE

            val iv_down = holder.getView(R.id.iv_down) as LinearLayout
            iv_down.visibility = View.GONE
            iv_down.gravity = Gravity.START or Gravity.BOTTOM
            (holder.getView(R.id.ll_video_edit) as LinearLayout).gravity = Gravity.START or Gravity.BOTTOM
            holder.getView<View>(R.id.ll_video_edit).visibility = View.GONE //音视频编辑区域显示隐藏
            holder.getView<View>(R.id.iv_edit).visibility = View.GONE
            holder.getView<View>(R.id.tv_play).visibility = View.GONE
            holder.getView<View>(R.id.iv_rename).visibility = View.GONE
            holder.getView<View>(R.id.llViolation).visibility = View.GONE
            // A video_state of 4 to 7 wins over state, and the card shows the violation notice
            // with delete but without retry.
            if (item.video_state != null && item.video_state == 4 || item.video_state != null && item.video_state == 5 || item.video_state != null && (item.video_state == 6) || item.video_state != null && (item.video_state == 7)) { //音视频违规
                holder.getView<View>(R.id.llViolation).visibility = View.VISIBLE
                updateItemVisibility(false, false, item)
                holder.getView<View>(R.id.iv_retry).visibility = View.GONE
            } else if (2 <= item.state && item.state < 6 || item.state == 0) { //任务生成中2/3/4/5
                val s = context.resources.getString(R.string.home_tv_history_create_tips)
                if (item.task_type == 1) {
                    // Only type 1 tasks with progress_type 1 show the scene text, and every other
                    // generating task shows the generic tip.
                    if (item.progress_type != null && item.progress_type == 1) {

                        val s = context.resources.getString(R.string.key_scene_creating)
                        holder.setText(R.id.tv_video_process, s)
                    } else {
                        holder.setText(R.id.tv_video_process, s)
                    }
                } else {
                    holder.setText(R.id.tv_video_process, s)
                }
                updateItemVisibility(true, false, item)
            } else if (item.state < 0) { //任务生成失败
                // Passing false, false selects the failure layout in updateItemVisibility, which
                // shows retry unless edit mode is on; the lines below then narrow that by task
                // type.
                updateItemVisibility(false, false, item)
                var s = context.resources.getString(R.string.key_video_generation_fail)
                val ll_video_edit = holder.getView(R.id.ll_video_edit) as LinearLayout
                ll_video_edit.visibility = View.GONE
                if (item.task_type == 1) {
                    // Type 1 tasks without progress_type 1 get no retry but keep the edit area
                    // visible, with rename held invisible so its space stays reserved.
                    if (item.progress_type == null || item.progress_type != 1) {
                        holder.getView<View>(R.id.iv_retry).visibility = View.GONE
                        ll_video_edit.gravity = Gravity.START or Gravity.BOTTOM
                        holder.getView<View>(R.id.iv_rename).visibility = View.INVISIBLE
                        ll_video_edit.visibility = View.VISIBLE
                    } else {
                        holder.getView<View>(R.id.iv_retry).visibility = View.VISIBLE
                        s = context.resources.getString(R.string.key_scene_fail)
                        holder.getView<View>(R.id.iv_rename).visibility = View.GONE
                        ll_video_edit.visibility = View.INVISIBLE
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the edit area's space in the layout.
                    ll_video_edit.visibility = View.INVISIBLE
                }

                // State -16 overrides the message chosen above: type 3 tasks get the
                // image-sensitive text, other types the content-sensitive text, and retry is
                // hidden.
                if (item.state == -16) {
                    s =
                        if (item.task_type == 3) context.resources.getString(R.string.key_img_sensitive) else context.resources.getString(
                            R.string.key_content_sensitive
                        )
                    ll_video_edit.gravity = Gravity.START or Gravity.BOTTOM
                    ll_video_edit.visibility = View.INVISIBLE
                    holder.getView<View>(R.id.iv_rename).visibility = View.INVISIBLE
                    holder.getView<View>(R.id.iv_retry).visibility = View.GONE
                }
                holder.setText(R.id.tv_fail_msg, s)
            } else if (item.state == 1) { // 任务已完成
                // Shows size, duration and the play, rename, download and delete actions unless
                // edit mode is on; the branches below then adjust them for audio or video.
                updateItemVisibility(false, true, item)
                val isAudio: Boolean = (item.task_type == 1)
                // A non-empty vod_url means an audio task already has a video attached.
                val hasVideo = item.vod_url != null && item.vod_url!!.isNotEmpty()
                if (item.size != null && item.size != 0L) {
                    holder.setText(
                        R.id.tv_size,
                        FileSaver.formatSize(
                            item.size
                        )
                    )
                }
                if (item.duration != null && item.duration != 0L) {
                    holder.setText(
                        R.id.tv_time,
                        FileSaver.formatDuration(
                            item.duration!!
                        )
                    )
                }

                // Audio with a video offers play and download, and audio without one offers edit
                // and rename instead.
                if (isAudio) {  //音频布局
                    holder.getView<View>(R.id.tv_play).visibility = if (hasVideo) View.VISIBLE else View.GONE
                    holder.getView<View>(R.id.ll_video_edit).visibility = View.VISIBLE //音视频编辑区域显示隐藏
                    holder.getView<View>(R.id.iv_edit).visibility = if (hasVideo) View.GONE else View.VISIBLE
                    holder.getView<View>(R.id.iv_down).visibility = if (hasVideo) View.VISIBLE else View.GONE
                    holder.getView<View>(R.id.iv_rename).visibility = if (hasVideo) View.GONE else View.VISIBLE

                    if (hasVideo) {
                        // Centres the download button horizontally; every other bind resets it to
                        // start and bottom above.
                        iv_down.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                } else {  //视频布局
                    holder.getView<View>(R.id.iv_down)
                        .setVisibility(View.VISIBLE)
                    holder.getView<View>(R.id.tv_play)
                        .setVisibility(View.VISIBLE)
                }
            }
        }
        val cl_content = holder.getView(R.id.fl_content) as GradientBorderFrameLayout
        // Selected and unselected cards share the corner radius and border width and differ only
        // in icon and colours, so toggling a selection needs only a rebind.
        if (selectedTaskIds.contains(item.task_id)) {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
            cl_content.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            cl_content.borderWidth = 2f

            cl_content.setColors(
                context.resources.getColor(R.color.bg_list_item_start, null),
                context.resources.getColor(R.color.bg_list_item_end, null),
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )
        } else {
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
            cl_content.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            cl_content.borderWidth = 2f

            cl_content.setColors(
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null),
                context.resources.getColor(R.color.bg_list_item, null)
            )
        }

        // Click listeners for these children are registered on every bind.
        holder.addOnClickListener(R.id.iv_down)
        holder.addOnClickListener(R.id.iv_del)
        holder.addOnClickListener(R.id.iv_rename)
        holder.addOnClickListener(R.id.ll_video_edit)
        holder.addOnClickListener(R.id.iv_retry)
        holder.addOnClickListener(R.id.rl_play)

        // Applied last so edit mode hides these actions whatever the branches above showed.
        if (editMode) {
            val ll_video_edit = holder.getView<View>(R.id.ll_video_edit)
            ll_video_edit.visibility = View.GONE
            holder.getView<View>(R.id.iv_edit).visibility = View.GONE
            holder.getView<View>(R.id.iv_down).visibility = View.GONE
            holder.getView<View>(R.id.tv_play).visibility = View.GONE
            holder.getView<View>(R.id.iv_rename).visibility = View.GONE
            holder.getView<View>(R.id.iv_retry).visibility = View.GONE
        }

        //留白处理
        val layoutParams = holder.itemView.layoutParams
        var marginLayoutParams: ViewGroup.MarginLayoutParams? = null
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            marginLayoutParams = layoutParams
        }
        if (marginLayoutParams != null) {
            // Only the last row matches data.size - 1; with 5 items the row at position 4 gets
            // dp_100 when padding is on, and every other row gets 0, which also clears a margin
            // left on a recycled view.
            val marginSize = if (holder.adapterPosition == data.size - 1 && showBottomPadding) {
                context.resources.getDimensionPixelSize(R.dimen.dp_100)
            } else {
                0
            }
            marginLayoutParams.bottomMargin = marginSize
            holder.itemView.layoutParams = marginLayoutParams
        }
    }

    /**
     * Keeps the flag that convert reads in step with the base class setting.
     */
    override fun setBottomPaddingEnabled(hasBottomPadding: Boolean) {
        super.setBottomPaddingEnabled(hasBottomPadding)
        showBottomPadding = hasBottomPadding
    }

    override fun bindViewHolderPayloads(
        holder: BaseViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // The bounds check skips stale positions, and only the progress text and circle
                // are refreshed, leaving the rest of the row untouched.
                if (payload == "progress" && position >= 0 && position < data.size) {
                    holder.setText(R.id.tv_process, (data[position]).progress.toString())

                    val progressCircleView =
                        holder.getView(R.id.progressCircle) as ProgressCircleView
                    progressCircleView.progress = data[position].progress
                }
            }
        } else {
            // An empty payload list means a full bind through the base class.
            super.bindViewHolderPayloads(holder, position, payloads)
        }
    }


    /**
     * A true isProgressRunning shows the generating progress, a true state shows the finished
     * layout, and both false show the failure layout; it acts on currentHolder, so it affects only
     * the row convert is binding.
     */
    fun updateItemVisibility(isProgressRunning: Boolean, state: Boolean, item: TVInfo) {
        currentHolder?.let { holder ->
            holder.getView<View>(R.id.tv_process).visibility =
                if (isProgressRunning == true) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.iv_process).visibility =
                if (isProgressRunning == true) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.iv_del).visibility =
                if (isProgressRunning == true) View.GONE else View.VISIBLE

            holder.getView<View>(R.id.ll_process).visibility =
                if (isProgressRunning==true) View.VISIBLE else View.GONE

            // Time shows only with a nonzero duration, and size and its separator show only with a
            // nonzero size.
            if (state == true) {
                val isTimeVisible = item.duration != null && item.duration != 0L
                holder.getView<View>(R.id.tv_time).visibility =
                    if (isTimeVisible) View.VISIBLE else View.GONE
                val isSizeVisible = item.size != null && item.size != 0L
                holder.getView<View>(R.id.tv_temp).visibility =
                    if (isSizeVisible) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.tv_size).visibility =
                    if (isSizeVisible) View.VISIBLE else View.GONE
                // Every call from convert that passes a true state also passes a false
                // isProgressRunning, so in practice this depends only on editMode.
                var shouldShowActions = !isProgressRunning && !editMode
                holder.getView<View>(R.id.tv_play).visibility =
                    if (shouldShowActions) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_rename).visibility =
                    if (shouldShowActions) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_down).visibility =
                    if (shouldShowActions) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_del).visibility =
                    if (shouldShowActions) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.ll_process).visibility =
                    if (false) View.VISIBLE else View.GONE
            }else{
                // Generating and failed cards hide details and actions and show ll_process, and
                // the failure check below hides it again for failed cards.
                holder.getView<View>(R.id.tv_time).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.tv_temp).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.tv_size).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.tv_play).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_rename).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_down).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_del).visibility =
                    if (false) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.ll_process).visibility =
                    if (true) View.VISIBLE else View.GONE
            }
            // For example, false and false (rejected or failed task) give isFailed, while true and
            // false (generating) do not.
            val isFailed = !isProgressRunning && !state

            if (isFailed){
                holder.getView<View>(R.id.ll_process).visibility =
                    if (false) View.VISIBLE else View.GONE

                holder.getView<View>(R.id.ll_process_fail).visibility =
                    if (true) View.VISIBLE else View.GONE
            }else{
                holder.getView<View>(R.id.ll_process_fail).visibility =
                    if (false) View.VISIBLE else View.GONE
            }

            // In edit mode a failed card shows neither retry nor delete, because iv_del stays
            // hidden from the branch above.
            if (isFailed && !editMode){
                holder.getView<View>(R.id.iv_retry).visibility =
                    if (true) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.ll_process_fail).visibility =
                    if (true) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_del).visibility =
                    if (true) View.VISIBLE else View.GONE
            }else{
                holder.getView<View>(R.id.iv_retry).visibility =
                    if (false) View.VISIBLE else View.GONE
            }

            // The select icon appears only in edit mode, and never for a row that is generating or
            // actively downloading.
            val shouldShowsSelect: Boolean =
                (editMode && (item.downloadStatus != 1) && !(isProgressRunning))
            holder.getView<View>(R.id.iv_select).visibility =
                if (shouldShowsSelect) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every bind with payloads goes through bindViewHolderPayloads, which falls back to the base
     * full bind when the list is empty.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindViewHolderPayloads(
            holder,
            position,
            payloads
        )
    }
}
