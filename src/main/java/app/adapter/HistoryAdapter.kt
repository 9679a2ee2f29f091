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
import j2.h
import j2.i_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryAdapter(
    layout: Int, type: Int, data: List<Any>
) : h(layout, data) {
    /**
     * Any other value binds rows as VTItem. Each branch casts its item, so a list holding the
     * wrong item type throws ClassCastException at bind time.
     */
    val type: Int//0为转录历史，1为字幕擦除历史
    var editing = false
    var selected = ArrayList<Any>()
    var hasFooter = false


    init {
        this.type = type
        this.selected = ArrayList<Any>()
    }


    /**
     * The flag is kept here so binding can give the last row room for the footer. super runs first
     * so the base class sees the change before the flag is read.
     */
    override fun i(hasFooter: Boolean) {
        super.i(hasFooter)
        this.hasFooter = hasFooter
    }

    /**
     * Selection holds the item objects, not positions. Items that compare equal therefore select
     * and deselect together. Both branches behave the same, and a position outside the data list
     * throws.
     */
    fun toggleSelection(position: Int) {
        when (type) {
            0 -> {
                val currentItem = o[position]
                if (selected.contains(currentItem)) {
                    selected.remove(currentItem)
                } else {
                    selected.add(currentItem)
                }
                // Every row is rebound so all select marks and borders follow the new selection.
                notifyDataSetChanged()
            }

            else -> {
                val currentItem = o[position]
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
     * Leaving edit mode drops the whole selection, so re-entering starts empty.
     */
    fun exitEditMode() {
        editing = false
        selected.clear()
        notifyDataSetChanged()
    }


    override fun b(helper: i_2, item: Any) {
        when (type) {
            0 -> {
                // This cast throws if the list holds anything other than SubtitleHistory while
                // type is 0.
                val data = item as SubtitleHistory
                helper.g(R.id.tv_size, FileSaver.formatFileSizeBytes(data.getSize()))
                val timestamp: Long = data.getCreated_at()
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd")
                // created_at is in seconds, so it is scaled to milliseconds for Date. For example
                // 1700000000 becomes 1700000000000. The pattern formats in the default locale and
                // time zone.
                val formattedDate: String = sdf.format(Date(timestamp * 1000))
                helper.g(R.id.tv_data, formattedDate)
                helper.g(R.id.tv_name, data.getTitle())
                helper.g(R.id.tv_time, FileSaver.formatTimestamp(data.getDuration()))
                // These run on every bind, before the status branches below, so a reused holder
                // carries nothing over from its previous item.
                helper.h(R.id.llFunc, false)
                helper.h(R.id.iv_creating, false)
                helper.h(R.id.iv_play, false)
                helper.h(R.id.ll_retry, false)
                helper.h(R.id.iv_select, false)
                helper.h(R.id.tv_creating, false)
                helper.h(R.id.iv_del, false)
                val url = data.getCover()
                // Empty cover URLs and local files are loaded as plain strings. Only remote covers
                // are wrapped in MyGlideUrl.
                if (TextUtils.isEmpty(url) || data.isLocalFile()) {
                    Glide.with(helper.itemView.context)
                        .load(url)
                        .dontAnimate()
                        .into(helper.b<ImageView>(R.id.iv_icon))
                } else {
                    Glide.with(helper.itemView.context)
                        .load(MyGlideUrl(url))
                        .dontAnimate()
                        .into(helper.b<ImageView>(R.id.iv_icon))
                }
                val flContent: GradientBorderFrameLayout = helper.b(
                    R.id.fl_content
                )
                if (selected.contains(item)) {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setCornerRadius(l.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    // Selected and unselected rows share the same radius and border width 2f, so
                    // toggling selection only changes colors and never resizes the row.
                    flContent.setBorderWidth(2f)
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item_start, null),
                        l.getResources().getColor(R.color.bg_list_item_end, null),
                        l.getResources().getColor(R.color.bg_list_item_border_start, null),
                        l.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setCornerRadius(l.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null)
                    )
                    flContent.setBorderWidth(2f)
                }
                if (editing) {
                    helper.h(R.id.iv_select, true)
                }
                val ivAnim: DownloadAnimationView? =
                    helper.b(R.id.iv_download)
                // This resets recyclability on every bind, so a holder pinned at line 165 during a
                // download becomes reusable once its item stops downloading.
                helper.setIsRecyclable(true)
                // A download status of 0 hides all download views. Status 1 shows the progress
                // overlay and -1 shows the failure view. Any other value shows none of them.
                if (data.getDownloadStatus() == 0) {
                    helper.b<View>(R.id.fl_download)
                        .setVisibility(View.GONE)
                    helper.b<View>(R.id.tv_wait)
                        .setVisibility(View.GONE)
                    helper.b<View>(R.id.ll_down_fail)
                        .setVisibility(View.GONE)
                    // The failure check comes first, so an item with any negative status or state
                    // shows retry even if another field reads as in progress.
                    if (data.getStatus() < 0 || data.getState() < 0) {
                        helper.h(R.id.ll_retry, true)
                        helper.h(R.id.iv_del, true)
                    } else if (data.getStatus() == 1 || data.getState() == 0 || data.getState() == 4) {
                        //处理中
                        helper.h(R.id.iv_creating, true)
                        // This runs after the editing check at line 130, so rows still being
                        // processed never show the select mark, even in edit mode.
                        helper.h(R.id.iv_select, false)
                        helper.h(R.id.tv_creating, true)
                    } else {
                        helper.h(R.id.llFunc, true)
                        helper.h(R.id.iv_play, true)
                    }
                } else {
                    helper.b<View>(R.id.fl_download)
                        .setVisibility(if (data.getDownloadStatus() === 1) View.VISIBLE else View.GONE)
                    helper.b<View>(R.id.tv_wait)
                        .setVisibility(if (data.getDownloadStatus() === 1) View.VISIBLE else View.GONE)
                    helper.b<View>(R.id.ll_down_fail)
                        .setVisibility(if (data.getDownloadStatus() === -1) View.VISIBLE else View.GONE)
                    if (data.getDownloadStatus() === 1) {
                        // This overrides the editing check at line 130, so a row that is
                        // downloading cannot be selected.
                        helper.h(R.id.iv_select, false)
                        // The !! throws if the row layout has no iv_download view. Every layout
                        // bound with a downloading item must contain one.
                        ivAnim!!.startAnimation()
                        // A holder whose animation is running is pinned so it is not reused for
                        // another row mid-download. Line 135 unpins it on every later bind.
                        helper.setIsRecyclable(false)
                        helper.b<View>(R.id.iv_play)
                            .setVisibility(View.GONE)
                        // Progress 0 means the download is still queued. Any other value is shown
                        // as a percentage.
                        if (data.getDownloadProgress() == 0) {
                            (helper.b<View>(R.id.tv_wait) as TextView).text =
                                l.getString(R.string.key_download_queue)
                        } else {
                            (helper.b<View>(R.id.tv_wait) as TextView).text =
                                l.getString(R.string.key_downloading) + data.getDownloadProgress() + "%"
                        }
                    } else {
                        helper.b<View>(R.id.iv_play)
                            .setVisibility(if (editing) View.GONE else View.VISIBLE)
                    }
                }
                // This comes after the status branches so edit mode overrides the retry, delete
                // and function views they set.
                if (editing) {
                    helper.h(R.id.ll_retry, false)
                    helper.h(R.id.iv_del, false)
                    helper.h(R.id.llFunc, false)
                }
                helper.a(R.id.ll_edit)
                helper.a(R.id.ll_download)
                helper.a(R.id.ll_more)
                helper.a(R.id.rl_play)
                helper.a(R.id.iv_del)
                helper.a(R.id.ll_retry)
                if (data.isLocalFile() && data.getTask_id().length == 0) {
                    // A local file with an empty task id shows progress divided by 10, truncated.
                    // For example 555 gives 55.
                    val percent = (data.getProgress() * 1f / 10f).toInt()
                    helper.g(
                        R.id.tv_creating,
                        helper.itemView.context.getString(R.string.home_ts_keyword_merging_create) + percent + "%" +
                                "\n" + l.getString(R.string.key_stt_keep_app)
                    )
                } else {
                    // Server progress is squeezed into 10..100 so a started task never shows 0%.
                    // For example 0 gives 10, 50 gives 45 + 10 = 55, and 100 gives 100. toInt
                    // truncates, so 33 gives 29 + 10 = 39.
                    var percent = (data.getProgress() * 90f / 100f).toInt()
                    percent += 10
                    helper.g(
                        R.id.tv_creating,
                        helper.itemView.context.getString(R.string.home_ts_keyword_merging_create) + percent + "%"
                    )
                }

                val imageView = helper.b<ImageView>(R.id.iv_creating)
                Glide.with(helper.itemView.context)
                    .load(R.drawable.ic_vt_process)
                    .into(imageView)

                val layoutParams = helper.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // Only the last row gets the larger bottom margin, and only while a footer
                        // is shown. The margin is set on every bind so a holder that was once last
                        // is reset when reused.
                        if (helper.getAdapterPosition() === o.size - 1 && hasFooter) {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_10)
                        }
                        helper.itemView.layoutParams = params
                    }
                }
            }

            1 -> {
                val data = item as SubtitleRemoverTaskListItem
                val title: String? = data.getTitle()
                helper.g(R.id.tv_name, title ?: "")
                val createdAtSec: Long = data.getCreatedAt() ?: 0L
                val dateText = if (createdAtSec > 0) {
                    // Values below 100000000000 are taken as seconds and scaled to milliseconds,
                    // larger ones as already in milliseconds. For example 1700000000 becomes
                    // 1700000000000, while 1700000000000 is used unchanged. Zero or null leaves
                    // the date empty.
                    val ts = if (createdAtSec < 100000000000L) createdAtSec * 1000 else createdAtSec
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(java.util.Date(ts))
                } else {
                    ""
                }
                helper.g(R.id.tv_data, dateText)
                val durationSec: Long = (data.getDuration() ?: 0).toLong()
                // Durations from 1 to 99999 are read as seconds and scaled, so 90 becomes 90000.
                // Zero stays 0, and 100000 or more is taken as milliseconds already, so a seconds
                // value that large would be shown a thousand times too short.
                val durationMs = if (durationSec in 1..99999) durationSec * 1000 else durationSec
                helper.g(R.id.tv_time, FileSaver.formatTimestamp(durationMs))

                val cover = data.getCoverUrl()
                if (!TextUtils.isEmpty(cover)) {
                    // The prefix test ignores case and also matches "https". Other non-empty
                    // covers, such as local paths, load as plain strings.
                    val loadUrl = if (cover != null && cover.startsWith("http", true)) MyGlideUrl(cover) else cover
                    Glide.with(helper.itemView.context)
                        .load(loadUrl)
                        .dontAnimate()
                        .into(helper.b<ImageView>(R.id.iv_icon))
                } else {
                    // Loading a color when there is no cover replaces any image the reused holder
                    // still shows from its previous row.
                    Glide.with(helper.itemView.context)
                        .load(R.color.bg_list_item)
                        .dontAnimate()
                        .into(helper.b<ImageView>(R.id.iv_icon))
                }

                val flContent: GradientBorderFrameLayout = helper.b(R.id.fl_content)
                if (selected.contains(item)) {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item_start, null),
                        l.getResources().getColor(R.color.bg_list_item_end, null),
                        l.getResources().getColor(R.color.bg_list_item_border_start, null),
                        l.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null)
                    )
                }
                // Radius and width are set after both branches, since they do not depend on
                // selection.
                flContent.setCornerRadius(l.getResources().getDimensionPixelSize(R.dimen.dp_10))
                flContent.setBorderWidth(2f)
                helper.h(R.id.iv_select, editing)

                // 处理状态显示
                helper.e(R.id.ll_process, false)
                helper.e(R.id.tv_play, false)
                helper.e(R.id.ll_retry, false)
                helper.e(R.id.llTaskProcess, false)
                helper.e(R.id.llTaskFail, false)
                helper.e(R.id.iv_down, false)
                helper.e(R.id.iv_rename, false)
                helper.e(R.id.iv_del, false)

                // 下载相关处理
                val ivAnim: DownloadAnimationView? = helper.b(R.id.iv_download)
                helper.b<View>(R.id.fl_download).setVisibility(if (data.getDownloadStatus() == 1) View.VISIBLE else View.GONE)
                helper.b<View>(R.id.tv_wait).setVisibility(if (data.getDownloadStatus() === 1) View.VISIBLE else View.GONE)
                helper.b<View>(R.id.ll_down_fail).setVisibility(if (data.getDownloadStatus() === -1) View.VISIBLE else View.GONE)

                if (data.getDownloadStatus() == 1) {
                    // This pins the holder while the download animation runs. Only the
                    // non-downloading branch at line 308 releases it again.
                    helper.setIsRecyclable(false)
                    ivAnim!!.startAnimation()
                    (helper.b<View>(R.id.tv_wait) as TextView).text = if (data.getDownloadProgress() == 0) {
                        l.getString(R.string.key_download_queue)
                    } else {
                        l.getString(R.string.key_downloading) + data.getDownloadProgress() + "%"
                    }
                } else {
                    helper.setIsRecyclable(true)
                    when {
                        // A negative state is failure and 1 is success. Every other state,
                        // including 0, is shown as processing with a null progress read as 0.
                        data.getState() < 0 -> {
                            // 失败态：整块失败按钮
                            helper.e(R.id.llTaskFail, true)
                            helper.e(R.id.ll_retry, true)
                            helper.e(R.id.iv_down, false)
                            helper.e(R.id.iv_rename, false)
                            helper.e(R.id.iv_del, false)
                        }

                        data.getState() == 1 -> {
                            // 成功态：显示播放按钮和功能按钮
                            helper.e(R.id.tv_play, !editing)
                            helper.e(R.id.iv_down, !editing)
                            helper.e(R.id.iv_rename, !editing)
                            helper.e(R.id.iv_del, !editing)
                        }

                        else -> {
                            // 处理态：显示进度
                            val progressVal = (data.getProgress() ?: 0)
                            helper.e(R.id.ll_process, true)
                            helper.e(R.id.llTaskProcess, true)
                            helper.g(R.id.tvTaskProcess, l.getString(R.string.key_video_subtitle_removing) + progressVal + "%")
                            // 加载动画
                            val pb = helper.b<ImageView>(R.id.iv_creating)
                            Glide.with(helper.itemView.context).load(R.drawable.ic_vt_process).into(pb)
                        }
                    }
                    // This runs after the state branches so edit mode overrides whatever buttons
                    // they turned on. It is only reached when no download is running.
                    if (editing) {
                        // 编辑模式隐藏按钮
                        helper.e(R.id.ll_retry, false)
                        helper.e(R.id.llTaskFail, false)
                        helper.e(R.id.iv_down, false)
                        helper.e(R.id.iv_rename, false)
                        helper.e(R.id.iv_del, false)
                        helper.e(R.id.tv_play, false)
                    }
                }

                // 点击事件
                helper.a(R.id.rl_play)
                helper.a(R.id.iv_down)
                helper.a(R.id.iv_rename)
                helper.a(R.id.iv_del)
                helper.a(R.id.llTaskFail)

                val layoutParams = helper.itemView.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // This is the same footer rule as the other types, but ordinary rows use
                        // dp_8 here instead of dp_10.
                        if (helper.getAdapterPosition() === o.size - 1 && hasFooter) {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_8)
                        }
                        helper.itemView.layoutParams = params
                    }
                }

            }

            else -> {
                val item = item as VTItem
                val state = item.getState()
                val step = item.getStep()
                val llRetry = helper.b<View>(R.id.ll_retry)
                // This unpins any holder left non-recyclable by an earlier download bind. Line 526
                // pins it again while this item downloads.
                helper.setIsRecyclable(true)

                val ivAnim: DownloadAnimationView? =
                    helper.b(R.id.iv_download)
                if (item.getDownloadStatus() == 0) {
                    helper.b<View>(R.id.fl_download)
                        .setVisibility(View.GONE)
                    helper.b<View>(R.id.tv_wait)
                        .setVisibility(View.GONE)
                    helper.b<View>(R.id.ll_down_fail)
                        .setVisibility(View.GONE)

                    // 如果状态小于0，显示重试按钮
                    if (state < 0) {
                         llRetry.setVisibility(View.VISIBLE)
                         helper.h(R.id.tv_creating, false)
                         helper.h(R.id.llFunc, true)
                         helper.h(R.id.iv_del, false)
                         helper.h(R.id.iv_play, false)
                         helper.h(R.id.iv_edit, false)
                         helper.h(R.id.iv_edit_bg, false)
                         helper.h(R.id.iv_creating, false)
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.getCover_url()))
                            .dontAnimate()
                            .into(helper.b<ImageView>(R.id.iv_icon))
                        // These three step codes get the retry tip. Any other failing step gets
                        // the merge tip instead.
                        if (step == -10 || step == -20 || step == -11) {
                            helper.g(R.id.tv_retry,"${
                                helper.itemView.context.getString(
                                    R.string.vtran_tran_false_try_tips
                                )
                            }")
                            helper.h(R.id.llTraned, false)
                            helper.h(R.id.ll_edit, false)
                            helper.h(R.id.ll_download, false)
                            helper.h(R.id.ll_more, false)
                            helper.h(R.id.iv_del, true)
                        } else {
                            helper.g(R.id.tv_retry,"${
                                helper.itemView.context.getString(
                                    R.string.vtran_edit_merge_tips
                                )
                            }")
                            helper.h(R.id.llTraned, false)
                            helper.h(R.id.ll_edit, false)
                            helper.h(R.id.ll_download, false)
                            helper.h(R.id.ll_more, false)
                            helper.h(R.id.iv_del, true)
                        }

                    } else if (state == 1) {
                         llRetry.setVisibility(View.GONE)
                         helper.h(R.id.llTraned, true)
                         helper.h(R.id.tv_creating,false)
                         helper.h(R.id.llFunc,true)
                         helper.h(R.id.iv_del, false)
                        helper.h(R.id.iv_play, false)
                          helper.h(R.id.iv_edit, false)

                          helper.h(R.id.iv_creating, false)
                          helper.h(R.id.iv_edit_bg, false)

                        helper.h(R.id.iv_play,true)
                        helper.h(R.id.llTraned, true)
                        helper.h(R.id.ll_edit, true)
                        helper.h(R.id.ll_download, true)
                        helper.h(R.id.ll_more, true)
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.getCover_url()))
                            .dontAnimate()
                            .into(helper.b<ImageView>(R.id.iv_icon))
                    } else {
                        Glide.with(helper.itemView.context)
                            .load(MyGlideUrl(item.getCover_url()))
                            .dontAnimate()
                            .into(helper.b<ImageView>(R.id.iv_icon))
                         llRetry.setVisibility(View.GONE)


                         helper.h(R.id.tv_creating, true)
                        if (item.isLocalFile()){
                            // Local files show progress divided by 10 plus the keep-app line. For
                            // example 420 gives 42%.
                            val percent = (item.getProgress() * 1f / 10f).toInt()
                           helper.g(
                                R.id.tv_creating,
                                "${helper.itemView.context.getString(R.string.vtran_tran_process)}$percent%\n" +
                                        l.getString(R.string.key_stt_keep_app)
                            )
                         } else {
                             // 获取百分比值
                             var percent: Int = (item.getProgress() * 90f / 100f).toInt()

                             percent = percent + 10


                             helper.g(
                                 R.id.tv_creating,
                                 "${
                                     helper.itemView.context.getString(
                                         if (step == 40) R.string.home_ts_keyword_merging else R.string.vtran_tran_process
                                     )
                                 }$percent%"
                             )
                         }
                         helper.h(R.id.llTraned, false)
                         helper.h(R.id.llFunc,false)
                         helper.h(R.id.iv_del, false)
                         helper.h(R.id.iv_play, false)
                         helper.h(R.id.iv_edit, false)

                         helper.h(R.id.iv_edit_bg,false)
                         helper.h(R.id.iv_creating, true)
                         helper.h(R.id.iv_select, false)


                         val imageView = helper.b<ImageView>(R.id.iv_creating)
                         Glide.with(helper.itemView.context)
                             .load(R.drawable.ic_vt_process)
                             .into(imageView)
                    }

                    helper.a(R.id.ll_edit)
                    helper.a(R.id.ll_download)
                    helper.a(R.id.ll_more)

                    helper.a(R.id.iv_del)

                    helper.a(R.id.rl_play)
                } else {
                    Glide.with(helper.itemView.context)
                        .load(MyGlideUrl(item.getCover_url()))
                        .dontAnimate()
                        .into(helper.b<ImageView>(R.id.iv_icon))
                    llRetry.setVisibility(View.GONE)
                    helper.h(R.id.llTraned, false)
                    helper.h(R.id.tv_creating, false)
                    helper.h(R.id.llFunc, false)
                    helper.h(R.id.iv_del, false)
                    helper.h(R.id.iv_play, false)
                    helper.h(R.id.iv_edit, false)
                    helper.h(R.id.iv_creating, false)
                    helper.h(R.id.iv_edit_bg,false)
                    helper.b<View>(R.id.fl_download)
                        .setVisibility(if (item.getDownloadStatus() === 1) View.VISIBLE else View.GONE)
                    helper.b<View>(R.id.tv_wait)
                        .setVisibility(if (item.getDownloadStatus() === 1) View.VISIBLE else View.GONE)
                    helper.b<View>(R.id.ll_down_fail)
                        .setVisibility(if (item.getDownloadStatus() === -1) View.VISIBLE else View.GONE)
                    if (item.getDownloadStatus() === 1) {
                        helper.setIsRecyclable(false)
                        ivAnim!!.startAnimation()
                        helper.b<View>(R.id.iv_play)
                            .setVisibility(View.GONE)
                        if (item.getDownloadProgress() == 0) {
                            (helper.b<View>(R.id.tv_wait) as TextView).text =
                                l.getString(R.string.key_download_queue)
                        } else {
                            (helper.b<View>(R.id.tv_wait) as TextView).text =
                                l.getString(R.string.key_downloading) + item.getDownloadProgress() + "%"
                        }
                    } else {
                        helper.b<View>(R.id.iv_play)
                            .setVisibility(if (editing) View.GONE else View.VISIBLE)
                    }
                }


                if (editing) {
                    // In edit mode only finished items (state 1) and failed items (state < 0) can
                    // be selected. Items still processing, or downloading (status 1), get no
                    // select mark.
                    if ((item.getState() >= 0 && item.getState() != 1) || item.getDownloadStatus()===1)  {
                        helper.h(R.id.iv_select, false)
                    } else {
                        helper.h(R.id.iv_select, true)
                    }
                    helper.h(R.id.llFunc,false)
                    helper.h(R.id.iv_del, false)
                } else {
                    helper.h(R.id.iv_select, false)
                }

                val flContent: GradientBorderFrameLayout = helper.b(
                    R.id.fl_content
                )
                if (selected.contains(item)) {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_open_w)
                    flContent.setCornerRadius(l.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setBorderWidth(2f)
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item_start, null),
                        l.getResources().getColor(R.color.bg_list_item_end, null),
                        l.getResources().getColor(R.color.bg_list_item_border_start, null),
                        l.getResources().getColor(R.color.bg_list_item_border_end, null)
                    )
                } else {
                    helper.f(R.id.iv_select, R.mipmap.ic_mic_close)
                    flContent.setCornerRadius(l.getResources().getDimensionPixelSize(R.dimen.dp_10))
                    flContent.setColors(
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null),
                        l.getResources().getColor(R.color.bg_list_item, null)
                    )
                    flContent.setBorderWidth(2f)
                }

                // A zero size leaves tv_size unset and hides llTraned instead.
                if (item.getSize() != 0L) {
                    helper.g(
                        R.id.tv_size,
                        FileSaver.formatFileSizeBytes(item.getSize())
                    )
                } else {
                    helper.h(R.id.llTraned, false)
                }

                val timestamp: Long = item.getCreated_at()
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd")
                val formattedDate: String = sdf.format(Date(timestamp * 1000))
                helper.g(R.id.tv_data, formattedDate)


                helper.g(R.id.tv_name, item.getTitle())
                // The duration is in seconds. Multiplying by 1000L makes the product a Long, so 90
                // becomes 90000 milliseconds.
                helper.g(R.id.tv_time,FileSaver.formatTimestamp(item.getDuration()* 1000L))

                val layoutParams = helper.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        if (helper.getAdapterPosition() === o.size - 1 && hasFooter) {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_100)
                        } else {
                            params.bottomMargin =
                                l.resources.getDimensionPixelSize(R.dimen.dp_10)
                        }
                        helper.itemView.layoutParams = params
                    }
                }

            }
        }
    }
}
