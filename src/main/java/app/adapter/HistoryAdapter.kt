/*
 * Binds one history list to row views and tracks a multi-select edit mode over the rows. The
 * constructor's type picks the item kind that convert casts every row to: SubtitleHistory for 0,
 * SubtitleRemoverTaskListItem for 1, and VTItem for any other value. Each bind first resets the
 * row's status views, then shows the views for the item's download status or task state, and then
 * applies edit-mode and selection styling. The editing flag and the selected list are shared by
 * all rows, so every change to them is followed by notifyDataSetChanged to redraw the rows.
 * Callers should use toggleSelection, clearSelection or exitEditMode for these changes, because
 * writing editing or selectedList directly does not redraw anything.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.FileSaver
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.widgets.DownloadAnimationView
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryAdapter(
    layout: Int, type: Int, data: List<Any>
) : BaseRecyclerAdapter<Any>(layout, data) {
    /**
     * Fixed at construction and never changed afterwards. Any value other than 0 and 1 sends
     * convert to the VTItem branch.
     */
    val type: Int//0为转录历史，1为字幕擦除历史
    /**
     * Read on every bind. When true, convert shows the row's select marker where the state allows
     * it and hides the per-row action buttons.
     */
    var editing = false
    /**
     * Holds item objects rather than positions, so a selected row stays marked after items above
     * it are inserted or removed. Membership is tested with contains, which depends on the item's
     * equals.
     */
    var selected = ArrayList<Any>()
    /**
     * Copied from updateFooter. convert reads it to give the last row a taller bottom margin.
     */
    var hasFooter = false

    /** Edit (multi-select) mode under the names the history screens use. */
    var isSelectMode: Boolean
        get() = editing
        set(value) { editing = value }

    /**
     * Another name for editing. Setting it does not redraw rows, so callers must trigger a refresh
     * themselves.
     */
    var editMode: Boolean
        get() = editing
        set(value) { editing = value }

    /** The selected rows (the same list as [selected]). */
    val selectedItems: ArrayList<Any>
        get() = selected

    /**
     * The setter replaces the list that every bind checks. The new list is not redrawn until the
     * adapter is notified.
     */
    var selectedList: ArrayList<Any>
        get() = selected
        set(value) { selected = value }

    /** Same as [toggleSelection]. */
    fun toggleItem(position: Int) = toggleSelection(position)

    /** Drops the whole selection and redraws the rows; edit mode is left as it is. */
    fun clearSelection() {
        // Clearing the list in place keeps it as the same list object, so references taken earlier
        // through selectedItems also become empty.
        selected.clear()
        notifyDataSetChanged()
    }


    /**
     * type has no initializer, so this block is the only place it is set. Property initializers
     * and init blocks run in declaration order, so selected is replaced here by a fresh empty list
     * after its initializer has run.
     */
    init {
        this.type = type
        this.selected = ArrayList<Any>()
    }


    /**
     * The base class is updated first, then the flag is stored for later binds. Rows that are
     * already on screen keep their old bottom margin until they are bound again.
     */
    override fun updateFooter(hasFooter: Boolean) {
        super.updateFooter(hasFooter)
        this.hasFooter = hasFooter
    }

    /**
     * Flips the item at position in or out of selected and redraws every row. Both branches act
     * the same way for every type. The position must be within data, or the lookup throws.
     */
    fun toggleSelection(position: Int) {
        when (type) {
            0 -> {
                val currentItem = data[position]
                if (selected.contains(currentItem)) {
                    selected.remove(currentItem)
                } else {
                    selected.add(currentItem)
                }
                notifyDataSetChanged()
            }

            else -> {
                val currentItem = data[position]
                if (selected.contains(currentItem)) {
                    selected.remove(currentItem)
                } else {
                    selected.add(currentItem)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Turns off edit mode, drops the selection and redraws every row, so select markers disappear
     * and action buttons return on the next bind.
     */
    fun exitEditMode() {
        editing = false
        selected.clear()
        notifyDataSetChanged()
    }


    /**
     * Called once per bound row. Every branch sets the visibility of each status view it uses on
     * every bind, because recycled views still carry whatever a previous item left on them.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the data list holds a different type than
                // the one type promises.
                val data = item as SubtitleHistory
                helper.setText(R.id.tv_size, FileSaver.formatFileSizeBytes(data.size))
                val timestamp: Long = data.created_at
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd")
                // created_at is multiplied by 1000 before it goes into Date, so it is taken as
                // seconds. For example, 1000 becomes 1000000 ms. The pattern is formatted with the
                // default locale.
                val formattedDate: String = sdf.format(Date(timestamp * 1000))
                helper.setText(R.id.tv_data, formattedDate)
                helper.setText(R.id.tv_name, data.title)
                helper.setText(R.id.tv_time, FileSaver.formatTimestamp(data.duration))
                // Hides every status and action view first. The branches below then switch on only
                // what the current state needs.
                helper.setVisible(R.id.llFunc, false)
                helper.setVisible(R.id.iv_creating, false)
                helper.setVisible(R.id.iv_play, false)
                helper.setVisible(R.id.ll_retry, false)
                helper.setVisible(R.id.iv_select, false)
                helper.setVisible(R.id.tv_creating, false)
                helper.setVisible(R.id.iv_del, false)
                val url = data.cover
                // An empty URL or a local file is passed to Glide as a raw string. Only non-empty
                // remote covers are wrapped in MyGlideUrl.
                if (TextUtils.isEmpty(url) || data.isLocalFile) {
                    Glide.with(helper.itemView.context)
                        .load(url)
                        .dontAnimate()
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                } else {
                    Glide.with(helper.itemView.context)
                        .load(MyGlideUrl(url))
                        .dontAnimate()
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                }
                val flContent: GradientBorderFrameLayout = helper.getView(
                    R.id.fl_content
                )
                // A selected row gets the gradient fill and border colors. An unselected row gets
                // the single list color on all four slots. Both keep the same radius and border
                // width, so the row size does not change when selection toggles.
                if (selected.contains(item)) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setBorderWidth(2f)
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item_start, null),
                        context.getResources().getColor(R.color.bg_list_item_end, null),
                        context.getResources().getColor(R.color.bg_list_item_border_start, null),
                        context.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null)
                    )
                    flContent.setBorderWidth(2f)
                }
                // Shows the marker for all rows in edit mode. The processing and downloading paths
                // below hide it again, so they must run after this line.
                if (editing) {
                    helper.setVisible(R.id.iv_select, true)
                }
                val ivAnim: DownloadAnimationView? =
                    helper.getView(R.id.iv_download)
                // Resets recyclability on each bind. Without this, a row that was pinned while
                // downloading would stay non-recyclable after its download ends.
                helper.setIsRecyclable(true)
                // downloadStatus 0 means no download overlay, so the row shows the task state
                // instead. A failure in either status or state takes priority over processing,
                // which takes priority over done.
                if (data.downloadStatus == 0) {
                    helper.getView<View>(R.id.fl_download)
                        .setVisibility(View.GONE)
                    helper.getView<View>(R.id.tv_wait)
                        .setVisibility(View.GONE)
                    helper.getView<View>(R.id.ll_down_fail)
                        .setVisibility(View.GONE)
                    // A negative status or state shows retry and delete. For example, status 1
                    // with state -1 still lands here, because this check comes first.
                    if (data.status < 0 || data.state < 0) {
                        helper.setVisible(R.id.ll_retry, true)
                        helper.setVisible(R.id.iv_del, true)
                    } else if (data.status == 1 || data.state == 0 || data.state == 4) {
                        //处理中
                        helper.setVisible(R.id.iv_creating, true)
                        // A row that is still processing cannot be selected, so the marker shown
                        // for edit mode above is hidden again.
                        helper.setVisible(R.id.iv_select, false)
                        helper.setVisible(R.id.tv_creating, true)
                    } else {
                        // The remaining case: the task is done, so the function bar and play
                        // button are shown.
                        helper.setVisible(R.id.llFunc, true)
                        helper.setVisible(R.id.iv_play, true)
                    }
                } else {
                    // The overlay and wait text appear only for status 1, and the failure strip
                    // only for -1. Any other non-zero value hides all three.
                    helper.getView<View>(R.id.fl_download)
                        .setVisibility(if (data.downloadStatus === 1) View.VISIBLE else View.GONE)
                    helper.getView<View>(R.id.tv_wait)
                        .setVisibility(if (data.downloadStatus === 1) View.VISIBLE else View.GONE)
                    helper.getView<View>(R.id.ll_down_fail)
                        .setVisibility(if (data.downloadStatus === -1) View.VISIBLE else View.GONE)
                    if (data.downloadStatus === 1) {
                        helper.setVisible(R.id.iv_select, false)
                        // The !! means the layout must contain iv_download. The holder is pinned
                        // while the animation runs, so a recycled view does not show another
                        // item's animation.
                        ivAnim!!.startAnimation()
                        helper.setIsRecyclable(false)
                        helper.getView<View>(R.id.iv_play)
                            .setVisibility(View.GONE)
                        // A progress of 0 shows the queued text. Otherwise the downloading text
                        // plus the percent is shown, for example 37 gives the downloading label
                        // followed by "37%".
                        if (data.downloadProgress == 0) {
                            (helper.getView<View>(R.id.tv_wait) as TextView).text =
                                context.getString(R.string.key_download_queue)
                        } else {
                            (helper.getView<View>(R.id.tv_wait) as TextView).text =
                                context.getString(R.string.key_downloading) + data.downloadProgress + "%"
                        }
                    } else {
                        // The play button is hidden in edit mode so only the select marker stays
                        // active on a finished download.
                        helper.getView<View>(R.id.iv_play)
                            .setVisibility(if (editing) View.GONE else View.VISIBLE)
                    }
                }
                // Applied last in this branch so that edit mode overrides whatever the state logic
                // turned on.
                if (editing) {
                    helper.setVisible(R.id.ll_retry, false)
                    helper.setVisible(R.id.iv_del, false)
                    helper.setVisible(R.id.llFunc, false)
                }
                // The tappable children are registered on every bind. Which action each one
                // triggers depends on the code that receives the adapter's child clicks.
                helper.addOnClickListener(R.id.ll_edit)
                helper.addOnClickListener(R.id.ll_download)
                helper.addOnClickListener(R.id.ll_more)
                helper.addOnClickListener(R.id.rl_play)
                helper.addOnClickListener(R.id.iv_del)
                helper.addOnClickListener(R.id.ll_retry)
                // A local file with no task id shows a tenth of progress. For example, 455 gives
                // 45, because toInt truncates 45.5. A second line is added with the keep-app text.
                if (data.isLocalFile && data.task_id.length == 0) {
                    val percent = (data.progress * 1f / 10f).toInt()
                    helper.setText(
                        R.id.tv_creating,
                        helper.itemView.context.getString(R.string.home_ts_keyword_merging_create) + percent + "%" +
                                "\n" + context.getString(R.string.key_stt_keep_app)
                    )
                } else {
                    // Maps progress onto a scale that starts at 10. For example, 0 gives 10, 50
                    // gives 45 + 10 = 55, and 100 gives 100. The text is only visible when the
                    // processing state showed tv_creating.
                    var percent = (data.progress * 90f / 100f).toInt()
                    percent += 10
                    helper.setText(
                        R.id.tv_creating,
                        helper.itemView.context.getString(R.string.home_ts_keyword_merging_create) + percent + "%"
                    )
                }

                // The processing animation is loaded on every bind, even when iv_creating is
                // hidden, so it is ready whenever that view becomes visible.
                val imageView = helper.getView<ImageView>(R.id.iv_creating)
                Glide.with(helper.itemView.context)
                    .load(R.drawable.ic_vt_process)
                    .into(imageView)

                // Only margin-capable layout params are changed. Reassigning them to itemView
                // makes the new bottom margin take effect.
                val layoutParams = helper.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // The last row gets dp_100 when a footer exists, and every other row gets
                        // dp_10. For example, with 5 items and a footer, position 4 gets the large
                        // margin.
                        if (helper.getAdapterPosition() == this@HistoryAdapter.data.size - 1 && hasFooter) {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_10)
                        }
                        helper.itemView.layoutParams = params
                    }
                }
            }

            // This branch uses setGone for its status views, unlike the setVisible calls in the
            // other branches. Here, true shows a view and false removes it from layout.
            1 -> {
                val data = item as SubtitleRemoverTaskListItem
                val title: String? = data.title
                // A null title shows as an empty string instead of failing.
                helper.setText(R.id.tv_name, title ?: "")
                val createdAtSec: Long = data.createdAt ?: 0L
                val dateText = if (createdAtSec > 0) {
                    // Values below 100000000000 are treated as seconds and scaled to ms. Larger
                    // values are used as ms already. A null or non-positive createdAt shows no
                    // date at all.
                    val ts = if (createdAtSec < 100000000000L) createdAtSec * 1000 else createdAtSec
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(java.util.Date(ts))
                } else {
                    ""
                }
                helper.setText(R.id.tv_data, dateText)
                val durationSec: Long = (data.duration ?: 0).toLong()
                // Values from 1 to 99999 are scaled by 1000, and everything else is passed
                // unchanged. For example, 125 becomes 125000, while 150000 stays 150000 and 0
                // stays 0.
                val durationMs = if (durationSec in 1..99999) durationSec * 1000 else durationSec
                helper.setText(R.id.tv_time, FileSaver.formatTimestamp(durationMs))

                val cover = data.coverUrl
                if (!TextUtils.isEmpty(cover)) {
                    // Covers whose text starts with "http", in any letter case, are wrapped in
                    // MyGlideUrl. Any other non-empty string is loaded as is.
                    val loadUrl = if (cover != null && cover.startsWith("http", true)) MyGlideUrl(cover) else cover
                    Glide.with(helper.itemView.context)
                        .load(loadUrl)
                        .dontAnimate()
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                } else {
                    // With no cover, the list background color resource is loaded, which replaces
                    // any image a recycled view still shows.
                    Glide.with(helper.itemView.context)
                        .load(R.color.bg_list_item)
                        .dontAnimate()
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                }

                val flContent: GradientBorderFrameLayout = helper.getView(R.id.fl_content)
                // Only the colors depend on selection here. Radius and border width are set
                // afterwards in the same way for both cases.
                if (selected.contains(item)) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item_start, null),
                        context.getResources().getColor(R.color.bg_list_item_end, null),
                        context.getResources().getColor(R.color.bg_list_item_border_start, null),
                        context.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null)
                    )
                }
                flContent.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_10))
                flContent.setBorderWidth(2f)
                // In this branch the marker follows editing alone, whatever the task state is.
                helper.setVisible(R.id.iv_select, editing)

                // 处理状态显示
                helper.setGone(R.id.ll_process, false)
                // All state views start removed from layout, so each state below only has to add
                // back its own views.
                helper.setGone(R.id.tv_play, false)
                helper.setGone(R.id.ll_retry, false)
                helper.setGone(R.id.llTaskProcess, false)
                helper.setGone(R.id.llTaskFail, false)
                helper.setGone(R.id.iv_down, false)
                helper.setGone(R.id.iv_rename, false)
                helper.setGone(R.id.iv_del, false)

                // 下载相关处理
                val ivAnim: DownloadAnimationView? = helper.getView(R.id.iv_download)
                // Follows the same overlay rule as the other branches: status 1 shows the overlay
                // and wait text, and -1 shows the failure strip.
                helper.getView<View>(R.id.fl_download).setVisibility(if (data.downloadStatus == 1) View.VISIBLE else View.GONE)
                helper.getView<View>(R.id.tv_wait).setVisibility(if (data.downloadStatus === 1) View.VISIBLE else View.GONE)
                helper.getView<View>(R.id.ll_down_fail).setVisibility(if (data.downloadStatus === -1) View.VISIBLE else View.GONE)

                // While downloading, the task-state views stay hidden and the holder is pinned so
                // the animating view is not reused.
                if (data.downloadStatus == 1) {
                    helper.setIsRecyclable(false)
                    ivAnim!!.startAnimation()
                    (helper.getView<View>(R.id.tv_wait) as TextView).text = if (data.downloadProgress == 0) {
                        context.getString(R.string.key_download_queue)
                    } else {
                        context.getString(R.string.key_downloading) + data.downloadProgress + "%"
                    }
                } else {
                    // Recyclability is restored here, because the download path above is the only
                    // one that pins the holder.
                    helper.setIsRecyclable(true)
                    when {
                        // Any negative state counts as failure and takes priority over the other
                        // states.
                        data.state < 0 -> {
                            // 失败态：整块失败按钮
                            helper.setGone(R.id.llTaskFail, true)
                            helper.setGone(R.id.ll_retry, true)
                            helper.setGone(R.id.iv_down, false)
                            helper.setGone(R.id.iv_rename, false)
                            helper.setGone(R.id.iv_del, false)
                        }

                        // The play and action buttons appear only outside edit mode.
                        data.state == 1 -> {
                            // 成功态：显示播放按钮和功能按钮
                            helper.setGone(R.id.tv_play, !editing)
                            helper.setGone(R.id.iv_down, !editing)
                            helper.setGone(R.id.iv_rename, !editing)
                            helper.setGone(R.id.iv_del, !editing)
                        }

                        else -> {
                            // 处理态：显示进度
                            val progressVal = (data.progress ?: 0)
                            // Progress is shown as given, with null shown as 0, and not rescaled
                            // like in the other branches. For example, 42 shows as the removing
                            // label followed by "42%".
                            helper.setGone(R.id.ll_process, true)
                            helper.setGone(R.id.llTaskProcess, true)
                            helper.setText(R.id.tvTaskProcess, context.getString(R.string.key_video_subtitle_removing) + progressVal + "%")
                            // 加载动画
                            val pb = helper.getView<ImageView>(R.id.iv_creating)
                            Glide.with(helper.itemView.context).load(R.drawable.ic_vt_process).into(pb)
                        }
                    }
                    // Edit mode removes every action button after the state logic has run.
                    // ll_process and llTaskProcess are not in this list, so progress stays visible
                    // while editing.
                    if (editing) {
                        // 编辑模式隐藏按钮
                        helper.setGone(R.id.ll_retry, false)
                        helper.setGone(R.id.llTaskFail, false)
                        helper.setGone(R.id.iv_down, false)
                        helper.setGone(R.id.iv_rename, false)
                        helper.setGone(R.id.iv_del, false)
                        helper.setGone(R.id.tv_play, false)
                    }
                }

                // 点击事件
                helper.addOnClickListener(R.id.rl_play)
                // This branch registers only these tappable children, so the ll_edit, ll_download,
                // ll_more and ll_retry taps used by the other branches are not registered here.
                helper.addOnClickListener(R.id.iv_down)
                helper.addOnClickListener(R.id.iv_rename)
                helper.addOnClickListener(R.id.iv_del)
                helper.addOnClickListener(R.id.llTaskFail)

                val layoutParams = helper.itemView.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // This branch uses dp_8 for normal rows and dp_100 for the last row when a
                        // footer is shown.
                        if (helper.getAdapterPosition() == this@HistoryAdapter.data.size - 1 && hasFooter) {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_8)
                        }
                        helper.itemView.layoutParams = params
                    }
                }

            }

            else -> {
                // The cast throws if the list holds items of another type. Any type value other
                // than 0 or 1 leads here.
                val item = item as VTItem
                val state = item.state
                val step = item.step
                val llRetry = helper.getView<View>(R.id.ll_retry)
                // Resets the pin from an earlier download bind. The download branch below sets it
                // back to false while a download runs.
                helper.setIsRecyclable(true)

                val ivAnim: DownloadAnimationView? =
                    helper.getView(R.id.iv_download)
                // Without a download in progress, the row is driven by state: negative means
                // failure, 1 means done, and anything else means processing.
                if (item.downloadStatus == 0) {
                    helper.getView<View>(R.id.fl_download)
                        .setVisibility(View.GONE)
                    helper.getView<View>(R.id.tv_wait)
                        .setVisibility(View.GONE)
                    helper.getView<View>(R.id.ll_down_fail)
                        .setVisibility(View.GONE)

                    // 如果状态小于0，显示重试按钮
                    if (state < 0) {
                         // Shows the retry row and hides the play, edit and processing views.
                         llRetry.setVisibility(View.VISIBLE)
                         helper.setVisible(R.id.tv_creating, false)
                         helper.setVisible(R.id.llFunc, true)
                         helper.setVisible(R.id.iv_del, false)
                         helper.setVisible(R.id.iv_play, false)
                         helper.setVisible(R.id.iv_edit, false)
                         helper.setVisible(R.id.iv_edit_bg, false)
                         helper.setVisible(R.id.iv_creating, false)
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover_url))
                            .dontAnimate()
                            .into(helper.getView<ImageView>(R.id.iv_icon))
                        // Steps -10, -20 and -11 get one tip text, and every other step with a
                        // negative state gets the other. Both cases hide the same views and show
                        // delete.
                        if (step == -10 || step == -20 || step == -11) {
                            helper.setText(R.id.tv_retry,"${
                                helper.itemView.context.getString(
                                    R.string.vtran_tran_false_try_tips
                                )
                            }")
                            helper.setVisible(R.id.llTraned, false)
                            helper.setVisible(R.id.ll_edit, false)
                            helper.setVisible(R.id.ll_download, false)
                            helper.setVisible(R.id.ll_more, false)
                            helper.setVisible(R.id.iv_del, true)
                        } else {
                            helper.setText(R.id.tv_retry,"${
                                helper.itemView.context.getString(
                                    R.string.vtran_edit_merge_tips
                                )
                            }")
                            helper.setVisible(R.id.llTraned, false)
                            helper.setVisible(R.id.ll_edit, false)
                            helper.setVisible(R.id.ll_download, false)
                            helper.setVisible(R.id.ll_more, false)
                            helper.setVisible(R.id.iv_del, true)
                        }

                    } else if (state == 1) {
                         // Clears the failure and processing views a recycled row may still show.
                         // Play and the action buttons are then shown below.
                         llRetry.setVisibility(View.GONE)
                         helper.setVisible(R.id.llTraned, true)
                         helper.setVisible(R.id.tv_creating,false)
                         helper.setVisible(R.id.llFunc,true)
                         helper.setVisible(R.id.iv_del, false)
                        helper.setVisible(R.id.iv_play, false)
                          helper.setVisible(R.id.iv_edit, false)

                          helper.setVisible(R.id.iv_creating, false)
                          helper.setVisible(R.id.iv_edit_bg, false)

                        // These later calls decide what the row finally shows, so play ends up
                        // visible even though it was hidden a few lines above.
                        helper.setVisible(R.id.iv_play,true)
                        helper.setVisible(R.id.llTraned, true)
                        helper.setVisible(R.id.ll_edit, true)
                        helper.setVisible(R.id.ll_download, true)
                        helper.setVisible(R.id.ll_more, true)
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover_url))
                            .dontAnimate()
                            .into(helper.getView<ImageView>(R.id.iv_icon))
                    } else {
                        // Processing state: the progress text replaces the retry row.
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.cover_url))
                            .dontAnimate()
                            .into(helper.getView<ImageView>(R.id.iv_icon))
                         llRetry.setVisibility(View.GONE)


                         helper.setVisible(R.id.tv_creating, true)
                        // For a local file, the shown percent is a tenth of progress. For example,
                        // 455 gives 45. A second line with the keep-app text is added.
                        if (item.isLocalFile){
                            val percent = (item.progress * 1f / 10f).toInt()
                           helper.setText(
                                R.id.tv_creating,
                                "${helper.itemView.context.getString(R.string.vtran_tran_process)}$percent%\n" +
                                        context.getString(R.string.key_stt_keep_app)
                            )
                         } else {
                             // 获取百分比值
                             var percent: Int = (item.progress * 90f / 100f).toInt()

                             // Starts the scale at 10, so 0 shows 10% and 100 shows 100%. Step 40
                             // picks the merging label, and any other step the processing label.
                             percent = percent + 10


                             helper.setText(
                                 R.id.tv_creating,
                                 "${
                                     helper.itemView.context.getString(
                                         if (step == 40) R.string.home_ts_keyword_merging else R.string.vtran_tran_process
                                     )
                                 }$percent%"
                             )
                         }
                         helper.setVisible(R.id.llTraned, false)
                         helper.setVisible(R.id.llFunc,false)
                         helper.setVisible(R.id.iv_del, false)
                         helper.setVisible(R.id.iv_play, false)
                         helper.setVisible(R.id.iv_edit, false)

                         helper.setVisible(R.id.iv_edit_bg,false)
                         helper.setVisible(R.id.iv_creating, true)
                         // Hides the marker for processing rows. The edit-mode check further down
                         // applies the same rule again.
                         helper.setVisible(R.id.iv_select, false)


                         val imageView = helper.getView<ImageView>(R.id.iv_creating)
                         Glide.with(helper.itemView.context)
                             .load(R.drawable.ic_vt_process)
                             .into(imageView)
                    }

                    // Registered only when no download overlay is shown. The download path does
                    // not register these children.
                    helper.addOnClickListener(R.id.ll_edit)
                    helper.addOnClickListener(R.id.ll_download)
                    helper.addOnClickListener(R.id.ll_more)

                    helper.addOnClickListener(R.id.iv_del)

                    helper.addOnClickListener(R.id.rl_play)
                } else {
                    // While a download is shown, all state and action views are hidden, so only
                    // the overlay or the failure strip remains visible.
                    Glide.with(helper.itemView.context)
                        .load(MyGlideUrl(item.cover_url))
                        .dontAnimate()
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                    llRetry.setVisibility(View.GONE)
                    helper.setVisible(R.id.llTraned, false)
                    helper.setVisible(R.id.tv_creating, false)
                    helper.setVisible(R.id.llFunc, false)
                    helper.setVisible(R.id.iv_del, false)
                    helper.setVisible(R.id.iv_play, false)
                    helper.setVisible(R.id.iv_edit, false)
                    helper.setVisible(R.id.iv_creating, false)
                    helper.setVisible(R.id.iv_edit_bg,false)
                    helper.getView<View>(R.id.fl_download)
                        .setVisibility(if (item.downloadStatus === 1) View.VISIBLE else View.GONE)
                    helper.getView<View>(R.id.tv_wait)
                        .setVisibility(if (item.downloadStatus === 1) View.VISIBLE else View.GONE)
                    helper.getView<View>(R.id.ll_down_fail)
                        .setVisibility(if (item.downloadStatus === -1) View.VISIBLE else View.GONE)
                    // Same overlay handling as type 0: the holder is pinned, the animation starts
                    // (iv_download must exist), and the text shows either queued or the download
                    // percent.
                    if (item.downloadStatus === 1) {
                        helper.setIsRecyclable(false)
                        ivAnim!!.startAnimation()
                        helper.getView<View>(R.id.iv_play)
                            .setVisibility(View.GONE)
                        if (item.downloadProgress == 0) {
                            (helper.getView<View>(R.id.tv_wait) as TextView).text =
                                context.getString(R.string.key_download_queue)
                        } else {
                            (helper.getView<View>(R.id.tv_wait) as TextView).text =
                                context.getString(R.string.key_downloading) + item.downloadProgress + "%"
                        }
                    } else {
                        // Play returns once the download is no longer running, except in edit
                        // mode.
                        helper.getView<View>(R.id.iv_play)
                            .setVisibility(if (editing) View.GONE else View.VISIBLE)
                    }
                }


                if (editing) {
                    // The marker is hidden for processing rows (state 0 or above but not 1) and
                    // for rows that are downloading. For example, state 0 hides it, while state 1
                    // or -1 without a download shows it.
                    if ((item.state >= 0 && item.state != 1) || item.downloadStatus===1)  {
                        helper.setVisible(R.id.iv_select, false)
                    } else {
                        helper.setVisible(R.id.iv_select, true)
                    }
                    helper.setVisible(R.id.llFunc,false)
                    helper.setVisible(R.id.iv_del, false)
                } else {
                    helper.setVisible(R.id.iv_select, false)
                }

                val flContent: GradientBorderFrameLayout = helper.getView(
                    R.id.fl_content
                )
                // Selection styling is applied after the state views, and only the fill, border
                // and marker icon change.
                if (selected.contains(item)) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setBorderWidth(2f)
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item_start, null),
                        context.getResources().getColor(R.color.bg_list_item_end, null),
                        context.getResources().getColor(R.color.bg_list_item_border_start, null),
                        context.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setColors(
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null),
                        context.getResources().getColor(R.color.bg_list_item, null)
                    )
                    flContent.setBorderWidth(2f)
                }

                // A size of 0 hides the size row. This runs after the state branch, so it also
                // overrides llTraned being shown for a done item.
                if (item.size != 0L) {
                    helper.setText(
                        R.id.tv_size,
                        FileSaver.formatFileSizeBytes(item.size)
                    )
                } else {
                    helper.setVisible(R.id.llTraned, false)
                }

                // created_at is taken as seconds and scaled to ms. For example, 1000 becomes
                // 1000000. The default locale is used.
                val timestamp: Long = item.created_at.toLong()
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd")
                val formattedDate: String = sdf.format(Date(timestamp * 1000))
                helper.setText(R.id.tv_data, formattedDate)


                helper.setText(R.id.tv_name, item.title)
                // duration is multiplied by 1000 as a Long before formatting. For example, 90
                // becomes 90000.
                helper.setText(R.id.tv_time,FileSaver.formatTimestamp(item.duration* 1000L))

                val layoutParams = helper.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // The last row gets dp_100 when a footer is shown, and every other row
                        // gets dp_10, the same as type 0.
                        if (helper.getAdapterPosition() == this@HistoryAdapter.data.size - 1 && hasFooter) {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                context.resources.getDimensionPixelSize(R.dimen.dp_10)
                        }
                        helper.itemView.layoutParams = params
                    }
                }

            }
        }
    }
}
