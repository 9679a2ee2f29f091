package ralmevex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAiVideoGenerationMessageBinding
import com.melvovan.reccloud.databinding.ItemAiVideoUserMessageBinding
import ralmevex.Generation as GenerationItem

/**
 * Message list of the AI video screen: each prompt the user sent (UserMessageItem) followed by the
 * generation it started (GenerationItem). At most one generation video plays at a time
 * ([lastHolder]); [holderStates] keeps per-video values (the thumbnail ratio, keyed by video URL)
 * across rebinds.
 */
class AiVideoMessageAdapter(
    val onReferenceImagesClick: (List<String>) -> Unit,
    val onReferenceItemClick: (String) -> Unit,
    val onRetryGenerationClick: (String) -> Unit,
    val onRetryVideoDownloadClick: (String) -> Unit,
    val onOpenVideoClick: (String) -> Unit,
    val onReportVideoClick: (String, String) -> Unit,
    val onPreviewImages: (List<String>, Int) -> Unit,
    val onPreviewVideos: (List<String>, Int) -> Unit,
    val onReuploadClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Opens the reference images of a user message; read by UserMessageViewHolder. */
    @JvmField
    val onVideoClick: (List<String>, Int) -> Unit = onPreviewImages

    /**
     * Only submitList changes this list. It holds user and generation messages in display order.
     */
    val items: MutableList<TextSource> = ArrayList()

    /** The generation holder whose video is playing, if any. */
    var lastHolder: GenerationViewHolder? = null

    /** Generation holders currently created, so their players can be released with the screen. */
    val holders: MutableSet<GenerationViewHolder> = LinkedHashSet()

    /** Per-video values that survive rebinding, keyed by the trimmed video URL. */
    val holderStates: MutableMap<String, Any?> = HashMap()

    /** Position of the last generation row in [items], or -1 when there is none. */
    var lastVideoIndex: Int = -1

    fun submitList(messages: List<TextSource>) {
        items.clear()
        items.addAll(messages)
        // The index is -1 when there is no generation. For example, [user, gen, user, gen, user]
        // gives 3.
        lastVideoIndex = items.indexOfLast { it is GenerationItem }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a Generation is drawn as a user message.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is GenerationItem) VIEW_TYPE_GENERATION else VIEW_TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_GENERATION) {
            val holder = GenerationViewHolder(
                this,
                ItemAiVideoGenerationMessageBinding.inflate(inflater, parent, false),
            )
            holders.add(holder)
            return holder
        }
        return UserMessageViewHolder(this, ItemAiVideoUserMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // A holder and item of mismatched kinds match no branch and are left as they were.
            holder is GenerationViewHolder && item is GenerationItem -> bindGeneration(holder, item)
            holder is UserMessageViewHolder && item is UserMessageItem -> bindUser(holder, item)
        }
    }

    private fun bindUser(holder: UserMessageViewHolder, item: UserMessageItem) {
        // This runs before the new values are set, so a reused holder starts with no selection.
        holder.clearSelection()
        val prompt = item.prompt.orEmpty()
        val binding = holder.binding
        binding.tvPrompt.text = prompt
        binding.tvPrompt.setOnClickListener { onReferenceItemClick(prompt) }
        // Local image files take precedence. Uploaded URLs are used only when there are none, and
        // null or blank URLs are dropped.
        val images = item.imageFiles.orEmpty().ifEmpty {
            item.uploadedImages.mapNotNull { it.url?.takeIf(String::isNotBlank) }
        }
        binding.rvReferenceImages.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.rvReferenceImages.setOnClickListener { onReferenceImagesClick(images) }
    }

    private fun bindGeneration(holder: GenerationViewHolder, item: GenerationItem) {
        val binding = holder.binding
        val context = binding.root.context
        // A holder rebound to another message drops the old message's player first.
        if (holder.boundMessageId != item.stableId) {
            holder.reset()
        }
        // The id is set after the check above, so that check compares against the previous
        // message's id.
        holder.boundMessageId = item.stableId
        // Null and whitespace-only URLs both become empty, so success needs a non-blank URL.
        val videoUrl = item.videoUrl?.trim().orEmpty()
        val running = item.state == AnalyticsStatus.CREATING ||
            item.state == AnalyticsStatus.QUEUED ||
            item.state == AnalyticsStatus.GENERATING
        // A SUCCESS state without a URL keeps the status row visible and the result hidden.
        val success = item.state == AnalyticsStatus.SUCCESS && videoUrl.isNotEmpty()

        binding.layoutVideoLoading.visibility = if (running) View.VISIBLE else View.GONE
        binding.auroraVideoLoading.visibility = if (running) View.VISIBLE else View.GONE
        binding.layoutVideoResult.visibility = if (success) View.VISIBLE else View.GONE
        binding.layoutGenerationStatus.visibility = if (success) View.GONE else View.VISIBLE
        // This when is exhaustive over AnalyticsStatus: a new constant needs a branch here or the
        // code does not compile.
        binding.tvGenerationStatus.text = when (item.state) {
            AnalyticsStatus.CREATING,
            AnalyticsStatus.QUEUED -> context.getString(R.string.key_ai_video_status_queued)
            // Progress is clamped to 0..99 while generating. For example, 120 reads as 99 and -5
            // as 0.
            AnalyticsStatus.GENERATING -> context.getString(R.string.key_ai_video_status_generating, item.progress.coerceIn(0, 99))
            AnalyticsStatus.POLLING_PAUSED -> context.getString(R.string.key_ai_video_status_paused)
            AnalyticsStatus.SUCCESS -> ""
            AnalyticsStatus.CONTENT_VIOLATION -> context.getString(R.string.key_ai_video_status_violation)
            AnalyticsStatus.PROMPT_REJECTED -> context.getString(R.string.key_ai_video_status_violation)
            AnalyticsStatus.RESULT_INVALID -> context.getString(R.string.key_ai_video_video_url_invalid)
            AnalyticsStatus.FAILED,
            AnalyticsStatus.CREATE_FAILED -> item.failReason?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.key_ai_video_status_failed)
        }
        // A paused poll can be refreshed by hand; a failed creation can be sent again.
        val canRetry = item.state == AnalyticsStatus.POLLING_PAUSED ||
            item.state == AnalyticsStatus.CREATE_FAILED
        binding.ivRetryGeneration.visibility = if (canRetry) View.VISIBLE else View.GONE
        binding.ivRetryGeneration.setOnClickListener {
            // The two retry states lead to different actions: CREATE_FAILED re-uploads, and
            // POLLING_PAUSED retries by message id.
            if (item.state == AnalyticsStatus.CREATE_FAILED) onReuploadClick()
            else onRetryGenerationClick(item.messageId)
        }

        if (success) {
            // The cover's ratio is kept by video URL and sizes the result frame (restoreHolderState).
            Glide.with(binding.ivVideoCover).asBitmap().load(videoUrl)
                .listener(VideoThumbnailRequestListener(holder, item, this, videoUrl))
                .into(binding.ivVideoCover)
            holder.setDownloading(item.isDownloading)
            binding.layoutPlayVideo.setOnClickListener { holder.bindVideo(item) }
            binding.ivVideoCover.setOnClickListener { holder.bindVideo(item) }
            binding.layoutFullscreenVideo.setOnClickListener { onOpenVideoClick(videoUrl) }
            binding.layoutDownloadVideo.setOnClickListener { onRetryVideoDownloadClick(item.messageId) }
            binding.layoutRegenerateVideo.setOnClickListener { onRetryGenerationClick(item.messageId) }
            // A null taskId is reported as an empty string.
            binding.tvAiReport.setOnClickListener { onReportVideoClick(item.taskId.orEmpty(), item.messageId) }
            GenerationViewHolder.restoreProgress(holder, binding.layoutVideoResult, item)
        }
        binding.llAiTips.visibility = if (success) View.VISIBLE else View.GONE
    }

    /**
     * Applies the thumbnail ratio remembered for [message]'s video to the result frame, so a
     * rebound row keeps its height instead of jumping while the cover loads.
     */
    fun restoreHolderState(holder: GenerationViewHolder, message: GenerationItem, ratio: Float?, view: View) {
        // This skips a holder rebound to another message after the request began. It also skips a
        // missing or non-positive ratio, which would give an unusable height.
        if (holder.boundMessageId != message.stableId || ratio == null || ratio <= 0f) {
            return
        }
        val width = view.width
        // The width is 0 before layout, and the ratio is then not applied.
        if (width <= 0) {
            return
        }
        val params = view.layoutParams ?: return
        // The ratio is width / height. For example, width 1080 and ratio 16/9 give a height of
        // 607.
        val height = (width / ratio).toInt()
        // Layout params are assigned only on change, so an equal height does not request a new
        // layout.
        if (params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }

    /**
     * A [PAYLOAD_DOWNLOAD_STATE] payload only refreshes the download indicator of a generation row;
     * any other payload, or none, rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        // Other payloads, and a download payload that reaches a user row, fall through to the full
        // bind.
        if (holder is GenerationViewHolder && item is GenerationItem && payloads.contains(PAYLOAD_DOWNLOAD_STATE)) {
            holder.setDownloading(item.isDownloading)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GenerationViewHolder) {
            holder.reset()
            // A null id differs from every stableId, so a late thumbnail callback is ignored by
            // restoreHolderState.
            holder.boundMessageId = null
        }
        super.onViewRecycled(holder)
    }

    companion object {
        /** Payload that rebinds only the download state of a generation row. */
        const val PAYLOAD_DOWNLOAD_STATE = "payload_download_state"
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_GENERATION = 1
    }
}
