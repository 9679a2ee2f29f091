package app.agent

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import agent.chat.AgentMaterialViewModel
import app.agent.util.ColorUtils2
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogVideoStoryboardEditBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Editor for the generated storyboard videos: plays the scene videos in one playlist with the
 * voice-over audio beside it, shows the selected scene's prompt and subtitle, and lets the user
 * retry, regenerate or download a scene. Opened with "arg_is_advanced_mode" in its arguments.
 */
class StoryboardEditDialog : BaseBottomFragmentDialog<DialogVideoStoryboardEditBinding>() {

    /**
     * The same list instance is handed to thumbAdapter, so every change to it needs an adapter
     * notify.
     */
    val taskResults = ArrayList<VideoTaskResult>()
    var selectedIndex = 0
    var aspectRatio = "9:16"
    var language = "zh"

    private val agentViewModel by activityViewModels<AgentMaterialViewModel>()

    val viewModel: AgentMaterialViewModel
        @JvmName("viewModelValue") get() = agentViewModel

    lateinit var thumbAdapter: StoryboardThumbAdapter
    lateinit var thumbLayoutManager: LinearLayoutManager
    val snapHelper = PagerSnapHelper()

    var styleData: ResponseStyleDataVTran = StoryboardEditDialog2.createDefaultStyle()

    /** Reference video height the subtitle font sizes are defined for. */
    var thumbScale = 0f
    var fontScale = 0.75f
    var coverHeight = 0
    var coverWidth = 0

    /** True until the user picks a style, so the style's font size still follows the cover. */
    var autoPlay = true
    var subtitleShown = false

    var storyboardPlayer: ExoPlayer? = null
    var audioPlayer: ExoPlayer? = null

    /** Player item order mapped back to positions in [taskResults]. */
    val playingIndices = ArrayList<Int>()
    /**
     * -1 means no voice-over is loaded.
     */
    var playingAudioIndex = -1
    var currentAudioUrl: String? = null

    /** Joined URLs of the playlist currently loaded, so status-only updates do not reload it. */
    var storedText: String? = null
    var pendingTask: Job? = null

    companion object {
        fun parseAspectRatio(aspect: String): Pair<Int, Int> = StoryboardEditDialog2.parseAspectRatio(aspect)

        /** A scene counts as failed only when it is not loading and has a failed status or an error. */
        fun hasFailed(item: VideoTaskResult): Boolean =
            !item.isLoading && (item.status == VideoTaskStatus.FAILED || !item.error.isNullOrBlank())

        /**
         * The first non-blank URL of the three sources wins; null when all three are blank or
         * missing.
         */
        fun resolveVideoUrl(item: VideoTaskResult): String? =
            item.videoURL?.takeIf { it.isNotBlank() }
                ?: item.queryResponse?.videoUrl?.takeIf { it.isNotBlank() }
                ?: item.batchQueryResponse?.videoUrl?.takeIf { it.isNotBlank() }

        /** Static form used by listeners; [defaults] marks the arguments left at their defaults. */
        @JvmStatic
        fun bindItem(dialog: StoryboardEditDialog, index: Int, force: Boolean, playAudio: Boolean, defaults: Int) {
            // defaults is ignored, and the arguments are passed through as given.
            dialog.bindItem(index, force, playAudio)
        }

        /**
         * Milliseconds are truncated to whole seconds, so 5999 ms shows as 5 seconds.
         */
        fun formatTime(ms: Long): String = StoryboardEditDialog2.formatTime((ms / 1000L).toInt())
    }

    fun getViewModel(): AgentMaterialViewModel = agentViewModel

    fun viewModel(): AgentMaterialViewModel = agentViewModel

    /**
     * Without arguments, or without the key, the dialog is not in advanced mode.
     */
    fun isAdvancedMode(): Boolean = arguments?.getBoolean("arg_is_advanced_mode", false) ?: false

    /**
     * Only an explicit false disables AI; a null flag counts as enabled.
     */
    fun isAiEnabled(): Boolean = agentViewModel.imageFlag.value != false

    /**
     * Needs a valid selection, no scene still loading, and AI enabled.
     */
    fun canRecreate(): Boolean {
        if (taskResults.getOrNull(selectedIndex) == null) return false
        if (taskResults.any { it.isLoading }) return false
        return isAiEnabled()
    }

    fun showNotSupportedToast() {
        ToastUtils.showOnMainThread(requireContext(), getString(R.string.key_videoagent_storybord_not_support), false)
    }

    /**
     * Uses the first scene's duration in seconds, 5 when it is missing or the list is empty, and
     * at least 1: a duration of 0 gives 1000 ms.
     */
    fun getSceneDurationMs(): Long = (taskResults.firstOrNull()?.duration ?: 5).coerceAtLeast(1) * 1000L

    /**
     * Assumes every scene is as long as the first, so 4 scenes of 5 s give 20000 ms.
     */
    fun getTotalDuration(): Long = taskResults.size * getSceneDurationMs()

    fun updateTimeLabels(position: Long, total: Long) {
        // The position is clamped into 0..total, and a negative total counts as 0.
        binding.tvCurrentTime.text = formatTime(position.coerceIn(0L, total.coerceAtLeast(0L)))
        binding.tvTotalTime.text = formatTime(total)
    }

    override fun initBinding(): DialogVideoStoryboardEditBinding = DialogVideoStoryboardEditBinding.inflate(layoutInflater)

    override fun initView() {
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The adapter reads taskResults itself, so the list and the thumbnails stay the same data.
        thumbAdapter = StoryboardThumbAdapter(taskResults, StoryboardUpdateCallback(6, this))
        thumbLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvStoryboardThumbs.layoutManager = thumbLayoutManager
        binding.rvStoryboardThumbs.adapter = thumbAdapter
        // Without an item animator, the selection's notifyItemChanged calls redraw rows with no
        // change animation.
        binding.rvStoryboardThumbs.itemAnimator = null
        // Flings snap to one thumbnail at a time.
        snapHelper.attachToRecyclerView(binding.rvStoryboardThumbs)
        binding.rvStoryboardThumbs.addOnScrollListener(ThumbScrollListener(this))
        // Posted so it runs after the first layout of the strip.
        binding.rvStoryboardThumbs.post(StoryboardUiTask(this, 0))

        val player = ExoPlayer.Builder(requireContext()).build()
        player.addListener(StoryboardPlayerListener(this, player))
        // Both listeners watch the video player; the audio player below has no view and no
        // listeners.
        player.addListener(ExoPlayerStateListener(this, player))
        binding.playerViewStoryboard.player = player
        storyboardPlayer = player
        audioPlayer = ExoPlayer.Builder(requireContext()).build()

        // Each view gets its own kind number, which selects the action StoryboardClickHandler
        // runs.
        binding.llAiReport.setOnClickListener(StoryboardClickHandler(0, this))
        binding.svStoryboardText.setOnClickListener(StoryboardClickHandler(1, this))
        binding.layoutStoryboardPreviewContainer.setOnClickListener(StoryboardClickHandler(2, this))
        binding.ivStoryboardEditClose.setOnClickListener(StoryboardClickHandler(3, this))
        binding.ivDownload.setOnClickListener(StoryboardClickHandler(4, this))
        binding.layoutStoryboardFailed.setOnClickListener(StoryboardClickHandler(5, this))
        binding.ivPausePlay.setOnClickListener(StoryboardClickHandler(6, this))
        binding.ivSubtitle.setOnClickListener(StoryboardClickHandler(7, this))
        binding.tvVideoStoryboardRecreate.setOnClickListener(StoryboardClickHandler(8, this))
        binding.tvVideoStoryboardAiEdit.setOnClickListener(StoryboardClickHandler(9, this))
        binding.tvStoryboardPrompt.setOnClickListener(StoryboardClickHandler(10, this))
        binding.tvStoryboardSubtitle.setOnClickListener(StoryboardClickHandler(11, this))
        binding.ivStoryboardAiSend.setOnClickListener(StoryboardClickHandler(12, this))

        binding.root.setOnTouchListener(DialogTouchListener(this, 0))
        binding.layoutStoryboardPreviewContainer.setOnTouchListener(DialogTouchListener(this, 1))
        binding.rvStoryboardThumbs.setOnTouchListener(DialogTouchListener(this, 2))
        binding.svStoryboardText.setOnTouchListener(DialogTouchListener(this, 3))
        binding.etStoryboardAi.setOnTouchListener(DialogTouchListener(this, 4))
        binding.etStoryboardAi.doAfterTextChanged { refreshAiButtons() }

        // The subtitle toggle shows only outside advanced mode and with AI enabled.
        binding.ivSubtitle.visibility = if (!isAdvancedMode() && isAiEnabled()) View.VISIBLE else View.GONE
        // Advanced mode hides the subtitle line, since there the prompt shows item.prompt instead.
        binding.tvStoryboardSubtitle.visibility = if (isAdvancedMode()) View.GONE else View.VISIBLE
        updateThumbScale()
    }

    override fun initViewObservable() {
        // Observing through viewLifecycleOwner stops the updates at onDestroyView.
        agentViewModel.videoTasks.observe(viewLifecycleOwner) { StoryboardUpdateCallback(0, this).invoke(it) }
        agentViewModel.currentIndex.observe(viewLifecycleOwner) { StoryboardUpdateCallback(1, this).invoke(it) }
        agentViewModel.videoRatio.observe(viewLifecycleOwner) {
            StoryboardUpdateCallback(2, this).invoke(it)
            // The scale is recomputed after every ratio change, once the callback has run.
            updateThumbScale()
        }
        agentViewModel.imageFlag.observe(viewLifecycleOwner) { StoryboardUpdateCallback(3, this).invoke(it) }
        agentViewModel.videoRestoreEvent.observe(viewLifecycleOwner) { StoryboardUpdateCallback(4, this).invoke(it) }
        agentViewModel.style.observe(viewLifecycleOwner) { StoryboardUpdateCallback(5, this).invoke(it) }
        // The language is read once here and never observed, so later changes are not picked up.
        agentViewModel.language.value?.let { language = it }
    }

    /** The subtitle sizes are defined for a 1080-wide video of the current ratio. */
    private fun updateThumbScale() {
        val (w, h) = parseAspectRatio(aspectRatio)
        // A portrait ratio scales by height: 9:16 gives 1080 * 16 / 9 = 1920; landscape, square or
        // unparsable ratios give 1080.
        thumbScale = if (w > 0 && h > w) 1080f * h / w else 1080f
        // Posted so the follow-up runs after the cover has been laid out.
        binding.cardStoryboardCover.post(StoryboardUiTask(this, 1))
    }

    fun bindItem(index: Int, force: Boolean = false, playAudio: Boolean = false) {
        // An out-of-range index, including any index on an empty list, keeps the selection and
        // only refreshes the labels and the download button.
        if (index < 0 || index >= taskResults.size) {
            updateTimeLabels(0L, getTotalDuration())
            refreshDownloadButton()
            return
        }
        // Reselecting the same scene does nothing unless force rebinds it, for example after its
        // data changed.
        if (!force && index == selectedIndex) return
        val previous = selectedIndex
        selectedIndex = index
        val item = taskResults[index]
        val context = requireContext()
        // Advanced mode shows prompt; otherwise motionPrompt, with null shown as empty.
        val promptText = if (isAdvancedMode()) item.prompt else item.motionPrompt.orEmpty()
        binding.tvStoryboardPrompt.text = labelText(
            ContextCompat.getColor(context, R.color.green_start),
            getString(R.string.key_videoagent_script_picture),
            promptText
        )
        binding.tvStoryboardSubtitle.text = labelText(
            ContextCompat.getColor(context, R.color.blue_two),
            getString(R.string.key_videoagent_script_subtitle),
            item.subtitleContent.orEmpty()
        )
        binding.tvStoryboardOrigin.text = item.subtitleContent.orEmpty()

        // A blank URL clears the cover, so the previous scene's image is not left showing.
        if (item.storyboardImageURL.isNotBlank()) {
            Glide.with(this).load(item.storyboardImageURL).into(binding.ivStoryboardCover)
        } else {
            binding.ivStoryboardCover.setImageDrawable(null)
        }
        val loading = item.isLoading
        val failed = hasFailed(item)
        // The mask covers loading and failed scenes, but the retry layout shows only when AI is
        // enabled.
        binding.viewStoryboardLoadingMask.visibility = if (loading || failed) View.VISIBLE else View.GONE
        binding.auroraStoryboardLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.auroraStoryboardLoading.setAnimating(loading)
        binding.layoutStoryboardFailed.visibility = if (failed && isAiEnabled()) View.VISIBLE else View.GONE
        // The cover hides only for scenes that are in the playlist and neither loading nor failed.
        val playable = !loading && !failed && playingIndices.contains(index)
        binding.ivStoryboardCover.visibility = if (playable) View.GONE else View.VISIBLE

        // Both rows are redrawn so the old highlight clears and the new one appears.
        if (thumbAdapter.selectedIndex != index) {
            val old = thumbAdapter.selectedIndex
            thumbAdapter.selectedIndex = index
            thumbAdapter.notifyItemChanged(old)
            thumbAdapter.notifyItemChanged(index)
        }
        // The strip scrolls only when the selection actually moved.
        if (previous != index) {
            binding.rvStoryboardThumbs.post { ThumbScrollTask(this, index, binding.rvStoryboardThumbs, 2).invoke() }
        }

        val player = storyboardPlayer
        // Scenes missing from the playlist give -1 and never seek; the count check covers a
        // playlist shorter than playingIndices.
        val playerIndex = playingIndices.indexOf(index)
        if (player != null && playerIndex >= 0 && player.currentMediaItemIndex != playerIndex &&
            playerIndex < player.mediaItemCount
        ) {
            player.seekTo(playerIndex, 0L)
        }
        // While the player is playing, the progress sync sets the labels; otherwise they show the
        // scene start, so index 2 at 5 s shows 10000 ms.
        if (player == null || !player.isPlaying) {
            updateTimeLabels(index * getSceneDurationMs(), getTotalDuration())
        }
        if (playAudio) {
            // The voice-over follows the video's play state and restarts from the beginning.
            syncAudio(index, player?.isPlaying == true, true)
        }
        updateSubtitleView()
        refreshDownloadButton()
    }

    private fun labelText(color: Int, label: String, content: String): SpannableStringBuilder {
        // A blank content shows the label alone; only the label is coloured.
        val builder = SpannableStringBuilder(label + if (content.isBlank()) "" else " $content")
        builder.setSpan(ForegroundColorSpan(color), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** Plays the voice-over of the scene at [index] beside the video, or stops it when there is none. */
    fun syncAudio(index: Int, play: Boolean, resetPosition: Boolean) {
        // Does nothing before initView or after onDestroyView, when there is no audio player.
        val player = audioPlayer ?: return
        val url = taskResults.getOrNull(index)?.queryResponse?.audioUrl?.takeIf { it.isNotBlank() }
        // A scene without audio stops playback and clears the URL, so the next scene with audio is
        // always reloaded.
        if (url == null) {
            player.stop()
            playingAudioIndex = -1
            currentAudioUrl = null
            return
        }
        // The same URL is not reloaded; it only restarts when resetPosition is set.
        if (url != currentAudioUrl) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            player.prepare()
            currentAudioUrl = url
        } else if (resetPosition) {
            player.seekTo(0L)
        }
        playingAudioIndex = index
        // With play false the audio stays prepared but paused.
        player.playWhenReady = play
    }

    /** Refreshes the time labels while the storyboard player plays. */
    fun startProgressSync(): Job = lifecycleScope.launch {
        with(PlaybackSyncCoroutine) { syncPlaybackProgress() }
    }

    fun pausePlayback() {
        storyboardPlayer?.pause()
        audioPlayer?.pause()
        // Cancelling the stored job stops its updates while paused.
        pendingTask?.cancel(null)
        pendingTask = null
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
    }

    /** Stretches or speeds up the clip so it fills its scene's slot of the timeline. */
    fun applyPlaybackSpeed(player: ExoPlayer) {
        // Clips that do not map to a scene keep their current speed.
        val position = playingIndices.getOrNull(player.currentMediaItemIndex) ?: return
        val target = (taskResults.getOrNull(position)?.duration ?: return) * 1000L
        val length = player.duration
        // An unknown player duration is negative, so it returns here without changing the speed.
        if (target <= 0L || length <= 0L) return
        // Speed is clip length over slot length: an 8 s clip in a 5 s slot plays at 1.6, a 12 s
        // clip is held to 2.0, and a 2 s clip to 0.5.
        val speed = (length.toFloat() / target).coerceIn(0.5f, 2.0f)
        player.playbackParameters = PlaybackParameters(speed)
    }

    fun refreshAiButtons() {
        val canEdit = canRecreate()
        // Whitespace-only input does not enable send.
        val text = binding.etStoryboardAi.text?.toString()?.trim().orEmpty()
        val sendEnabled = canEdit && text.isNotEmpty()
        binding.ivStoryboardAiSend.isEnabled = sendEnabled
        binding.ivStoryboardAiSend.alpha = if (sendEnabled) 1.0f else 0.5f
        binding.tvVideoStoryboardRecreate.isEnabled = canEdit
        binding.tvVideoStoryboardRecreate.alpha = if (canEdit) 1.0f else 0.5f
        binding.tvVideoStoryboardAiEdit.isEnabled = canEdit
        binding.tvVideoStoryboardAiEdit.alpha = if (canEdit) 1.0f else 0.5f
    }

    fun refreshDownloadButton() {
        val item = taskResults.getOrNull(selectedIndex)
        // A scene is downloadable only when it is settled, has not failed and has a non-blank URL.
        val downloadable = item != null && !item.isLoading && !hasFailed(item) && !resolveVideoUrl(item).isNullOrBlank()
        binding.ivDownload.isEnabled = downloadable
        binding.ivDownload.alpha = if (downloadable) 1.0f else 0.5f
    }

    fun openAiInput() {
        if (!canRecreate()) {
            // The toast explains only the AI-disabled case; the other reasons fail silently.
            if (!isAiEnabled()) showNotSupportedToast()
            return
        }
        binding.llEdit.visibility = View.GONE
        binding.layoutStoryboardAiInput.visibility = View.VISIBLE
        binding.etStoryboardAi.isCursorVisible = true
        // Posted so the task runs after the input has become visible.
        binding.etStoryboardAi.post(StoryboardUiTask(this, 3))
        refreshAiButtons()
    }

    fun closeAiInput() {
        binding.etStoryboardAi.clearFocus()
        binding.etStoryboardAi.isCursorVisible = false
        binding.layoutStoryboardAiInput.visibility = View.GONE
        binding.llEdit.visibility = View.VISIBLE
        hideKeyboard()
    }

    /** Closes the AI input only when it is open or focused, so repeated taps change nothing. */
    fun dismissAiInputIfNeeded() {
        if (binding.layoutStoryboardAiInput.visibility != View.VISIBLE && !binding.etStoryboardAi.hasFocus()) return
        // Clears whatever view holds focus, not just the AI input.
        dialog?.window?.decorView?.findFocus()?.clearFocus()
        closeAiInput()
    }

    fun hideKeyboard() {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Uses the focused view's token, then the decor view's, then the root's.
        val token = dialog?.window?.decorView?.findFocus()?.windowToken
            ?: dialog?.window?.decorView?.windowToken
            ?: binding.root.windowToken
        manager.hideSoftInputFromWindow(token, 0)
    }

    fun scrollThumbToCenter(position: Int) {
        val view = thumbLayoutManager.findViewByPosition(position) ?: return
        // The child's centre minus the list's centre: a child at 300..500 in a 1000-wide list
        // gives -100, a scroll left by 100.
        val offset = (view.left + view.right) / 2 - binding.rvStoryboardThumbs.width / 2
        if (offset != 0) binding.rvStoryboardThumbs.smoothScrollBy(offset, 0)
    }

    /** Shows the selected scene's subtitle over the video in the chosen style (not in advanced mode). */
    fun updateSubtitleView() {
        val style = styleData
        val origin = binding.tvStoryboardOrigin
        val text = origin.text
        // The subtitle hides in advanced mode, when the style disables it, or when the text is
        // blank.
        val show = !isAdvancedMode() && style.enable_subtitle == 1 && text != null && text.isNotBlank()
        origin.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        origin.includeFontPadding = false
        // A disabled stroke gets width 0, and its colour is left as it was.
        origin.strokeWidth = if (style.enable_stroke) style.stroke_width.toFloat() else 0f
        if (style.enable_stroke) {
            origin.strokeColor = Color.parseColor(ColorUtils2.toHexColor(style.stroke_color ?: "0,0,0,1"))
        }
        origin.setTextColor(Color.parseColor(ColorUtils2.toHexColor(style.font_color)))
        origin.setTypeface(origin.typeface, if (style.font_italic) Typeface.ITALIC else Typeface.NORMAL)
        // The style's font size is in pixels and is scaled by fontScale, 0.75 unless changed.
        origin.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.font_size * fontScale)
        // A stored coverHeight wins over the card's measured height, which is 0 before layout.
        val height = if (coverHeight > 0) coverHeight else binding.cardStoryboardCover.height
        val params = origin.layoutParams as? android.widget.FrameLayout.LayoutParams
        if (params != null) {
            // vertical_position is a percentage clamped to 0..100 of the height: 10 on a 1920 px
            // cover gives a 192 px bottom margin.
            params.bottomMargin = (style.vertical_position.coerceIn(0, 100) / 100.0f * height).toInt()
            origin.layoutParams = params
        }
        origin.postInvalidate()
    }

    override fun onStart() {
        super.onStart()
        // Pan mode keeps the dialog's layout and shifts it so the focused input stays above the
        // keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        pendingTask?.cancel(null)
        pendingTask = null
        // The view lets go of the player before the player is released.
        binding.playerViewStoryboard.player = null
        storyboardPlayer?.release()
        // Nulling the fields makes later syncAudio calls return early.
        storyboardPlayer = null
        audioPlayer?.release()
        audioPlayer = null
        binding.auroraStoryboardLoading.setAnimating(false)
        super.onDestroyView()
    }
}
