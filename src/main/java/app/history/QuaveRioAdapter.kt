/*
 * Binds a list of remote video-generation tasks to cards that show generation progress, download
 * state, failure, and play, download, rename, delete and retry buttons. Each bind picks one state
 * branch and then calls three visibility helpers in a fixed order, so later helpers override what
 * earlier ones set. Button taps are forwarded to the five QuaveRioItemAction callbacks with the
 * bind-time position and item. In select mode, card taps toggle task ids in selectedTaskIds, and
 * submitList prunes that set whenever the data is replaced. Changing isSelectMode or
 * hasBottomSpace does not redraw anything by itself, so the caller must trigger a rebind
 * afterwards.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.NewTvItemBinding
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * items is the caller's ArrayList itself, so submitList and updateItem also change the list the
 * caller holds.
 */
class QuaveRioAdapter(
    val items: ArrayList<QuaveRioTaskDetailResponse>,
    private val onPlayClick: QuaveRioItemAction,
    private val onDownloadClick: QuaveRioItemAction,
    private val onRenameClick: QuaveRioItemAction,
    private val onDeleteClick: QuaveRioItemAction,
    private val onRetryClick: QuaveRioItemAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Hides the action buttons and shows the select icon on operable cards, but only after the
     * next bind.
     */
    var isSelectMode: Boolean = false
    /**
     * When true, the last card gets a dp_100 bottom margin so it can scroll clear of overlapping
     * UI.
     */
    var hasBottomSpace: Boolean = false
    /**
     * Selection is kept by task id in insertion order, so it survives rebinding and list
     * reordering.
     */
    val selectedTaskIds = linkedSetOf<String?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NewTvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewTvViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NewTvViewHolder
        val item = items[position]
        with(vh.binding) {
            val context = root.context
            // Task progress is shown on a 10..100 scale
            val processValue = (item.progress.coerceAtMost(100.0) * 90 / 100 + 10).toInt()
            // A negative raw progress such as -20 gives -8 above and is lifted to 10 here.
            val progress = processValue.coerceIn(10, 100)
            val dateText = formatDate(item.createdAt)
            // A blank or null title becomes the generic title followed by the formatted date, or
            // the generic title alone when createdAt is not positive.
            tvName.text = if (item.title.isNullOrBlank()) {
                context.getString(R.string.key_video_replica_history_item_title)
                    .let { fallback ->
                        if (dateText.isBlank()) fallback else "$fallback $dateText"
                    }
            } else {
                item.title!!
            }
            tvData.text = formatDate(item.createdAt)
            tvProcess.text = progress.toString()
            tvVideoProcess.text = context.getString(R.string.home_tv_history_create_tips) + " " + progress.toString() + "%"
            tvLabelLongVideo.visibility = View.GONE
            llViolation.visibility = View.GONE
            tvTemp.visibility = View.GONE
            tvSize.visibility = View.GONE
            tvTime.visibility = View.GONE
            // downloadStatus -1 shows the download-failure strip and 1 shows the waiting text and
            // download overlay; any other value hides both.
            llDownFail.visibility = if (item.downloadStatus == -1) View.VISIBLE else View.GONE
            tvWait.visibility = if (item.downloadStatus == 1) View.VISIBLE else View.GONE
            flDownload.visibility = if (item.downloadStatus == 1) View.VISIBLE else View.GONE
            Glide.with(context).load(MyGlideUrl(item.videoUrl.orEmpty())).dontAnimate().placeholder(R.drawable.bg_video_replica_card).into(ivIcon)
            Glide.with(context).load(R.drawable.ic_vt_process).into(ivCreating)
            // Order matters: download status is checked before task state, so a downloading task
            // shows only the download UI whatever its state. Then state 1 counts as finished, any
            // negative state as failed, and every other state as still processing.
            when {
                item.downloadStatus == 1 -> {
                    ivDownload.startLoading()
                    flDownload.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    // With downloadProgress 0 the card shows the queued text; with 42 it shows the
                    // downloading text followed by 42%.
                    tvWait.text = if (item.downloadProgress > 0) {
                        context.getString(R.string.key_downloading) + item.downloadProgress + "%"
                    } else {
                        context.getString(R.string.key_download_queue)
                    }
                    // setPlayVisibility runs first because it also hides the retry, fail and
                    // process rows, and the two later helpers only add to that.
                    setPlayVisibility(this, false)
                    setProcessingVisibility(this, false)
                    setFailVisibility(this, false)
                }

                item.downloadStatus == -1 -> {
                    flDownload.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    // After a failed download the card returns to the playable layout, with
                    // buttons hidden in select mode.
                    setPlayVisibility(this, !isSelectMode)
                    setProcessingVisibility(this, false)
                    setFailVisibility(this, false)
                }

                item.state == 1 -> {
                    flDownload.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    setPlayVisibility(this, !isSelectMode)
                    // setPlayVisibility has already shown play and download; they are hidden again
                    // when the task has no uniqid.
                    val showDownload = !item.uniqid.isNullOrBlank() && !isSelectMode
                    tvPlay.visibility = if (showDownload) View.VISIBLE else View.GONE
                    ivDown.visibility = if (showDownload) View.VISIBLE else View.GONE
                    setProcessingVisibility(this, false)
                    setFailVisibility(this, false)
                }

                item.state < 0 -> {
                    tvFailMsg.text = context.getString(R.string.key_video_replica_fail)
                    setPlayVisibility(this, false)
                    setProcessingVisibility(this, false)
                    // Called last so retry and delete appear over the hidden play layout unless
                    // select mode is on.
                    setFailVisibility(this, true)
                }

                else -> {
                    setPlayVisibility(this, false)
                    setProcessingVisibility(this, true)
                    setFailVisibility(this, false)
                }
            }
            // Non-operable cards, such as one that is downloading, never show the select icon even
            // in select mode.
            ivSelect.visibility = if (isSelectMode && canOperate(item)) View.VISIBLE else View.GONE
            // Cards that share a task id share their selection state.
            val selected = selectedTaskIds.contains(item.taskId)
            val radius = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            ivSelect.setImageResource(if (selected) R.mipmap.ic_mic_open_w else R.mipmap.ic_mic_close)
            flContent.setCornerRadius(radius)
            flContent.setBorderWidth(2.0f)
            // Selected cards use separate fill and border colors; other cards use one flat color
            // for all four.
            if (selected) {
                flContent.setColors(
                    ContextCompat.getColor(context, R.color.bg_list_item_start),
                    ContextCompat.getColor(context, R.color.bg_list_item_end),
                    ContextCompat.getColor(context, R.color.bg_list_item_border_start),
                    ContextCompat.getColor(context, R.color.bg_list_item_border_end)
                )
            } else {
                val normalColor = ContextCompat.getColor(context, R.color.bg_list_item)
                flContent.setColors(normalColor, normalColor, normalColor, normalColor)
            }
            // In select mode, tapping the card toggles its selection
            root.setOnClickListener {
                if (isSelectMode && canOperate(item)) {
                    // remove returns false when the id was absent, so this single call toggles the
                    // id in or out; the card is then rebound to redraw its icon and colors.
                    if (!selectedTaskIds.remove(item.taskId)) {
                        selectedTaskIds.add(item.taskId)
                    }
                    notifyItemChanged(position)
                }
            }
            rlPlay.setOnClickListener { onPlayClick(position, item) }
            ivDown.setOnClickListener { onDownloadClick(position, item) }
            ivRename.setOnClickListener { onRenameClick(position, item) }
            ivDel.setOnClickListener { onDeleteClick(position, item) }
            ivRetry.setOnClickListener { onRetryClick(position, item) }
            // The margin is reset to 0 on other rows because recycled views may still carry the
            // last row's margin; it applies only when the params are MarginLayoutParams.
            val lp = root.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.bottomMargin = if (position == items.lastIndex && hasBottomSpace) {
                context.resources.getDimensionPixelSize(R.dimen.dp_100)
            } else {
                0
            }
            lp?.let { root.layoutParams = it }
        }
    }

    /**
     * Replaces the contents in place and drops selected ids that are no longer present or
     * operable, e.g. a task that has started downloading is deselected. Every card is then
     * rebound.
     */
    fun submitList(newItems: List<QuaveRioTaskDetailResponse>) {
        items.clear()
        items.addAll(newItems)
        val availableTaskIds = newItems
            .filter { canOperate(it) }
            .map { it.taskId }
            .toSet()
        selectedTaskIds.retainAll(availableTaskIds)
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list are ignored. The selection set is not pruned here, so it can hold
     * the id of a task that has since become non-operable.
     */
    fun updateItem(position: Int, item: QuaveRioTaskDetailResponse) {
        if (position in items.indices) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    /**
     * Toggles the four action buttons together and always hides the edit, retry, fail and process
     * rows, whatever the value of visible.
     */
    private fun setPlayVisibility(binding: NewTvItemBinding, visible: Boolean) {
        binding.tvPlay.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivDown.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivRename.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivDel.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llVideoEdit.visibility = View.GONE
        binding.ivEdit.visibility = View.GONE
        binding.ivRetry.visibility = View.GONE
        binding.llProcessFail.visibility = View.GONE
        binding.llProcess.visibility = View.GONE
    }

    /**
     * When shown, processing hides every action button and the fail row; when hidden, only its own
     * four views change.
     */
    private fun setProcessingVisibility(binding: NewTvItemBinding, visible: Boolean) {
        binding.tvProcess.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivProcess.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llProcess.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivCreating.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.tvPlay.visibility = View.GONE
            binding.ivDown.visibility = View.GONE
            binding.ivRename.visibility = View.GONE
            binding.ivDel.visibility = View.GONE
            binding.llVideoEdit.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
            binding.ivRetry.visibility = View.GONE
            binding.llProcessFail.visibility = View.GONE
        }
    }

    /**
     * The failed layout offers only retry and delete, and hides both in select mode; rename, play
     * and download stay hidden.
     */
    private fun setFailVisibility(binding: NewTvItemBinding, visible: Boolean) {
        binding.llProcessFail.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.tvPlay.visibility = View.GONE
            binding.ivDown.visibility = View.GONE
            binding.ivRename.visibility = View.GONE
            binding.llVideoEdit.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
            binding.ivRetry.visibility = if (isSelectMode) View.GONE else View.VISIBLE
            binding.ivDel.visibility = if (isSelectMode) View.GONE else View.VISIBLE
            binding.llProcess.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A task is operable only with a non-blank task id, a state other than 0 or 4, and no
         * download in progress. For example, state 1 with downloadStatus -1 passes, while state 4
         * fails.
         */
        fun canOperate(item: QuaveRioTaskDetailResponse): Boolean {
            return !item.taskId.isBlank() && item.state != 0 && item.state != 4 && item.downloadStatus != 1
        }

        /**
         * The value is taken as Unix seconds and multiplied by 1000 for Date. Zero or negative
         * gives an empty string, which callers treat as having no date. The output uses the
         * device's default locale and time zone.
         */
        fun formatDate(timestampSeconds: Long): String {
            if (timestampSeconds <= 0L) return ""
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return format.format(Date(timestampSeconds * 1000))
        }
    }
}
