/*
 * Runs a full-height bottom dialog for browsing and editing a list of storyboard images: a
 * horizontal thumbnail strip, a large cover preview with a styled subtitle overlay, prompt and
 * voiceover labels, playback time labels and an AI edit input. The storyboards list is shared by
 * reference with the thumbnail adapter, so every in-place change needs a matching
 * notifyItemChanged. selectItem is the hub that redraws the labels, cover, loading or failed
 * masks, subtitle, times and thumbnail highlight for one index. Editing and retrying are allowed
 * only while the view model's imageFlag is not false and no storyboard is loading. Retries mark
 * the item as loading and post a StoryboardRegenerateCommand to the activity-scoped view model.
 */
package app.agent

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import agent.chat.AgentMaterialViewModel
import agent.chat.StoryboardRegenerateCommand
import font.FontViewModel
import app.agent.util.ColorUtils2
import app.export.ImageTarget
import app.font.FontUtils
import app.text.applyHighlightColor
import app.subtitle.DispatchTextWatcher
import app.subtitle.RecordNavClickListener
import app.textvideo.ui.CenteredImageSpan
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.DialogStoryboardEditBinding
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import ui.main.UiTaskRunnable
import kotlinx.coroutines.Job
import java.io.File

class StoryboardEditDialog2 : BaseBottomFragmentDialog<DialogStoryboardEditBinding>() {

    /**
     * Shared with thumbAdapter, which receives this same list in initView, so positions here are
     * thumbnail positions and any in-place replacement must be followed by a notify call on the
     * adapter.
     */
    val storyboards = ArrayList<StoryboardImageResult>()
    /**
     * Index into storyboards for the item on screen; selectItem keeps thumbAdapter.selectedIndex
     * equal to it.
     */
    var selectedIndex = 0
    var aspectRatio = "9:16"
    var language = "zh"

    val storyboardViewModel by activityViewModels<AgentMaterialViewModel>()
    val fontViewModel by viewModels<FontViewModel>()
    lateinit var thumbAdapter: StoryboardThumbAdapter2
    lateinit var thumbLayoutManager: LinearLayoutManager
    val snapHelper = PagerSnapHelper()

    /**
     * Starts from the built-in default and is replaced by the view model's style in
     * initViewObservable; applySubtitleStyle reads only this field.
     */
    var styleData: ResponseStyleDataVTran = createDefaultStyle()

    /**
     * While true, selectItem does not reset currentTime from the selected index.
     */
    var isPlaying = false

    var playJob: Job? = null

    /**
     * Seconds on the timeline, where each storyboard counts as 5 seconds, so index 3 maps to 15.
     */
    var currentTime = 0

    var previewScale = 0f
    /**
     * A value of zero or less means the size is unknown, and applySubtitleStyle then measures
     * cardStoryboardCover instead.
     */
    var coverHeight = 0
    var coverWidth = 0
    var enabled = true
    /**
     * Multiplies the style's font size and letter spacing for the preview; for example, a
     * font_size of 40 is drawn at 30 px.
     */
    var fontScale = 0.75f

    companion object {
        /**
         * 判断分镜图是否为本地图片并返回本地文件
         */
        fun StoryboardImageResult.toLocalFile(): File? {
            val raw = imageURL?.trim().orEmpty()
            if (raw.isBlank()) return null
            val path = when {
                raw.startsWith("/") -> raw
                raw.startsWith("file://") -> Uri.parse(raw).path
                else -> null
            } ?: return null
            return File(path)
        }

        /**
         * 默认字幕配置
         */
        fun createDefaultStyle(): ResponseStyleDataVTran {
            // These fixed values are used both as the field initializer and whenever the view
            // model's style LiveData holds null.
            return ResponseStyleDataVTran(
                1, 1, 9, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0", 50,
                false, false, false, 1.0f, 1, 2
            )
        }

        /**
         * 解析画幅比例为宽高比值
         */
        fun parseAspectRatio(aspect: String): Pair<Int, Int> {
            // Spaces are removed before splitting, so "16 : 9" gives (16, 9); a part that is
            // missing or not a number falls back to 9 or 16, so "abc" gives (9, 16).
            val parts = aspect.replace(" ", "").split(":")
            val w = parts.getOrNull(0)?.toIntOrNull() ?: 9
            val h = parts.getOrNull(1)?.toIntOrNull() ?: 16
            return w to h
        }

        /**
         * 格式化时间（秒）为 mm:ss 文案
         */
        fun formatTime(sec: Int): String {
            // Negative input is clamped to zero and minutes are not wrapped into hours, so 125
            // gives "02:05", -3 gives "00:00" and 3600 gives "60:00".
            val safe = if (sec < 0) 0 else sec
            val m = safe / 60
            val s = safe % 60
            return String.format("%02d:%02d", m, s)
        }
    }

    fun showAiInput() {
        // When editing is blocked only because an item is still loading, this returns silently;
        // the toast appears only when AI is disabled.
        if (!canRecreate()) {
            if (!isAiEnabled()) {
                showNotSupported()
            }
            return
        }
        // Swaps the label and edit area for the input panel; closeAiInputPanel reverses both
        // visibilities.
        binding.llEdit.visibility = View.GONE
        binding.layoutStoryboardAiInput.visibility = View.VISIBLE
        binding.etStoryboardAi.isCursorVisible = true
        // Posted, so the runnable runs on a later main-thread pass, after the visibility change
        // above.
        binding.etStoryboardAi.post(StoryboardEditRunnable(this, 2))
        updateButtons()
    }

    fun showNotSupported() {
        ToastUtils.showOnMainThread(requireContext(), getString(R.string.key_videoagent_storybord_not_support), false)
    }

    fun stopPlayback() {
        isPlaying = false
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        // Cancelling and clearing the job keeps a later start from leaving two playback jobs
        // running.
        playJob?.cancel(null)
        playJob = null
    }

    fun updateButtons() {
        // Send needs non-blank trimmed text and canRecreate; recreate and AI-edit need only
        // canRecreate, and disabled buttons are dimmed to half alpha.
        val text = binding.etStoryboardAi.text?.toString()?.trim() ?: ""
        val canEdit = canRecreate()
        val sendEnabled = text.isNotEmpty() && canEdit
        binding.ivStoryboardAiSend.isEnabled = sendEnabled
        binding.ivStoryboardAiSend.alpha = if (sendEnabled) 1.0f else 0.5f
        binding.tvStoryboardRecreate.isEnabled = canEdit
        binding.tvStoryboardRecreate.alpha = if (canEdit) 1.0f else 0.5f
        binding.tvStoryboardAiEdit.isEnabled = canEdit
        binding.tvStoryboardAiEdit.alpha = if (canEdit) 1.0f else 0.5f
    }

    fun updateDownloadButton() {
        val item = storyboards.getOrNull(selectedIndex)
        // Only an item that is not loading, has no error and whose imageURL resolves to a local
        // file through toLocalFile shows the download button; remote URLs hide it.
        val downloadable = item != null && !item.isLoading &&
            item.error.isNullOrBlank() && item.toLocalFile() != null
        binding.ivDownload.visibility = if (downloadable) View.VISIBLE else View.GONE
        binding.ivDownload.isEnabled = downloadable
        binding.ivDownload.alpha = if (downloadable) 1.0f else 0.5f
    }

    fun updateAudioControls() {
        val visibility = if (isAiEnabled()) View.VISIBLE else View.GONE
        binding.ivSubtitle.visibility = visibility
        binding.ivSpeaker.visibility = visibility
    }

    fun selectItem(index: Int, scroll: Boolean, force: Boolean) {
        // Out-of-range indexes are ignored, and reselecting the current index does nothing unless
        // force is true, which retryImage uses to redraw masks for the same index.
        if (index < 0 || index >= storyboards.size) return
        if (!force && index == selectedIndex) return
        selectedIndex = index
        val item = storyboards[index]
        binding.tvStoryboardPrompt.text = buildLabelText(
            ContextCompat.getColor(requireContext(), R.color.green_start),
            ContextCompat.getColor(requireContext(), R.color.green_end),
            getString(R.string.key_videoagent_script_picture),
            item.prompt
        )
        binding.tvStoryboardSubtitle.text = buildLabelText(
            ContextCompat.getColor(requireContext(), R.color.blue_two),
            ContextCompat.getColor(requireContext(), R.color.blue_three),
            getString(R.string.key_videoagent_script_subtitle),
            item.voiceover ?: ""
        )
        binding.tvStoryboardOrigin.text =
            applyHighlightColor(ContextCompat.getColor(requireContext(), R.color.red), item.voiceover ?: "")
        storyboards.size
        val imageUrl = item.imageURL
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this).asBitmap().load(imageUrl).into(ImageTarget(this, 1))
        } else {
            binding.ivStoryboardCover.setImageDrawable(null)
        }
        val loading = item.isLoading
        // An item counts as failed only when it is not loading and has a non-blank error, so
        // loading takes priority; the retry layout also needs AI enabled, while the dim mask shows
        // in both the loading and the failed case.
        val failed = !loading && !item.error.isNullOrBlank()
        val showFailed = failed && isAiEnabled()
        val showMask = loading || failed
        binding.viewStoryboardLoadingMask.visibility = if (showMask) View.VISIBLE else View.GONE
        binding.auroraStoryboardLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.layoutStoryboardFailed.visibility = if (showFailed) View.VISIBLE else View.GONE
        binding.auroraStoryboardLoading.setAnimating(loading)
        binding.layoutStoryboardFailed.isEnabled = showFailed
        binding.layoutStoryboardFailed.alpha = if (showFailed) 1.0f else 0.6f
        binding.tvStoryboardOrigin.text =
            applyHighlightColor(ContextCompat.getColor(requireContext(), R.color.red), item.voiceover ?: "")
        applySubtitleStyle()
        // During playback the time label is driven elsewhere; otherwise the time jumps to the
        // start of this storyboard, index times 5 seconds.
        if (!isPlaying) {
            currentTime = selectedIndex * 5
            updateTimeLabels(currentTime)
        }
        updateDownloadButton()
        // The old and new positions are both rebound so the highlight moves from one thumbnail to
        // the other.
        val previous = thumbAdapter.selectedIndex
        if (index != previous) {
            thumbAdapter.selectedIndex = index
            thumbAdapter.notifyItemChanged(previous)
            thumbAdapter.notifyItemChanged(thumbAdapter.selectedIndex)
        }
        if (scroll && index >= 0 && index < storyboards.size) {
            val thumbs: View = binding.rvStoryboardThumbs
            // The list's width is zero before its first layout, which is why the scroll task is
            // deferred by a post below in that case.
            val action = ThumbScrollTask(this, index, thumbs, 1)
            // 列表尚未完成布局时延后执行
            if (thumbs.width == 0) {
                thumbs.post(UiTaskRunnable(action, 11))
            } else {
                action.invoke()
            }
        }
        updateButtons()
    }

    fun updateTimeLabels(seconds: Int?) {
        // Each storyboard counts as 5 seconds; with 4 items and selectedIndex 2 and a null
        // argument, this shows "00:10" of "00:20", and a larger argument is capped at the total.
        val total = storyboards.size * 5
        val current = (seconds ?: (selectedIndex * 5)).coerceAtMost(total)
        binding.tvCurrentTime.text = formatTime(current)
        binding.tvTotalTime.text = formatTime(total)
    }

    override fun initBinding(): DialogStoryboardEditBinding {
        return DialogStoryboardEditBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Asks the window for full height, so the bottom sheet covers the screen.
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT

        thumbAdapter = StoryboardThumbAdapter2(storyboards, StoryboardCallback(this, 0), StoryboardCallback(this, 1))
        thumbLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvStoryboardThumbs.layoutManager = thumbLayoutManager
        binding.rvStoryboardThumbs.adapter = thumbAdapter
        // With no item animator, notifyItemChanged rebinds thumbnails without the default change
        // animation.
        binding.rvStoryboardThumbs.itemAnimator = null
        // The PagerSnapHelper settles the strip on one thumbnail after a fling.
        snapHelper.attachToRecyclerView(binding.rvStoryboardThumbs)
        binding.rvStoryboardThumbs.addOnScrollListener(ThumbScrollListener2(this))
        binding.ivStoryboardEditClose.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.ivStoryboardEditClose) return@setOnClickListener
            // The first press closes an open or focused AI input; only when no input is active
            // does the close button dismiss the dialog.
            if (binding.layoutStoryboardAiInput.visibility == View.VISIBLE || binding.etStoryboardAi.hasFocus()) {
                hideAiInput()
            } else {
                dismissAllowingStateLoss()
            }
        }
        binding.ivDownload.setOnClickListener(StoryboardEditClickListener(this, 2))
        binding.ivPausePlay.setOnClickListener(StoryboardEditClickListener(this, 3))
        binding.ivSpeaker.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.ivSpeaker) return@setOnClickListener
            showVoiceChooser()
        }
        binding.ivSubtitle.setOnClickListener(StoryboardEditClickListener(this, 5))

        binding.tvStoryboardRecreate.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.tvStoryboardRecreate) return@setOnClickListener
            if (!canRecreate()) {
                if (!isAiEnabled()) {
                    showNotSupported()
                }
                return@setOnClickListener
            }
            showAiInput()
            // Recreate always starts from an empty prompt, unlike AI-edit, which keeps any text
            // already typed.
            binding.etStoryboardAi.setText("")
            updateButtons()
        }
        binding.tvStoryboardAiEdit.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.tvStoryboardAiEdit) return@setOnClickListener
            showAiInput()
            updateButtons()
        }
        binding.tvStoryboardPrompt.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.tvStoryboardPrompt) return@setOnClickListener
            if (!isAiEnabled()) return@setOnClickListener
            if (!canRecreate()) return@setOnClickListener
            showAiInput()
            updateButtons()
        }
        binding.tvStoryboardSubtitle.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.tvStoryboardSubtitle) return@setOnClickListener
            if (!isAiEnabled()) return@setOnClickListener
            if (!canRecreate()) return@setOnClickListener
            showAiInput()
            updateButtons()
        }
        binding.tvStoryboardPrompt.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvStoryboardPrompt.isVerticalScrollBarEnabled = true
        binding.tvStoryboardPrompt.isScrollbarFadingEnabled = false
        // Stops parent views from taking over the drag, so the label can scroll its own text;
        // returning false leaves normal handling in place.
        binding.tvStoryboardPrompt.setOnTouchListener { v, _ ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.tvStoryboardSubtitle.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvStoryboardSubtitle.isVerticalScrollBarEnabled = true
        binding.tvStoryboardSubtitle.isScrollbarFadingEnabled = false
        binding.tvStoryboardSubtitle.setOnTouchListener { v, _ ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.ivStoryboardAiSend.setOnClickListener(StoryboardEditClickListener(this, 10))
        binding.etStoryboardAi.addTextChangedListener(DispatchTextWatcher(this, 11))
        binding.etStoryboardAi.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // The input bar takes the active-field look while the AI prompt has focus.
            binding.layoutStoryboardBottom.setBackgroundResource(
                if (hasFocus) com.melvovan.reccloud.R.drawable.bg_script_field_active else com.melvovan.reccloud.R.drawable.bg_script_field
            )
        }
        binding.etStoryboardAi.isVerticalScrollBarEnabled = true
        binding.etStoryboardAi.isScrollbarFadingEnabled = false
        // With wrapping on and at most three visible lines, longer prompts scroll vertically
        // inside the field.
        binding.etStoryboardAi.maxLines = 3
        binding.etStoryboardAi.setHorizontallyScrolling(false)
        binding.etStoryboardAi.setOnTouchListener(StoryboardTouchListener(this, 1))

        binding.layoutStoryboardFailed.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.layoutStoryboardFailed) return@setOnClickListener
            if (!isAiEnabled()) {
                showNotSupported()
                return@setOnClickListener
            }
            // A retry always targets the currently selected storyboard.
            retryImage(selectedIndex)
        }
        binding.layoutStoryboardBottom.setOnClickListener(RecordNavClickListener(12))
        binding.root.setOnTouchListener(StoryboardTouchListener(this, 2))
        binding.root.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.root) return@setOnClickListener
            // A tap on the background first closes the AI input; only when none is active and the
            // bottom bar is visible does it dismiss.
            if (binding.layoutStoryboardAiInput.visibility == View.VISIBLE || binding.etStoryboardAi.hasFocus()) {
                hideAiInput()
                return@setOnClickListener
            }
            if (binding.layoutStoryboardBottom.visibility == View.VISIBLE) {
                dismissAllowingStateLoss()
            }
        }
        binding.layoutStoryboardPreviewContainer.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.layoutStoryboardPreviewContainer) return@setOnClickListener
            dismissAllowingStateLoss()
        }
        binding.svStoryboardText.setOnTouchListener(StoryboardTouchListener(this, 3))
        binding.rvStoryboardThumbs.setOnTouchListener(StoryboardTouchListener(this, 0))
        binding.llAiReport.setOnClickListener { v ->
            val view = v ?: return@setOnClickListener
            if (view !== binding.llAiReport) return@setOnClickListener
            showNotSupported()
        }

        // Posted, so it runs after the thumbnail list has been attached and laid out.
        binding.rvStoryboardThumbs.post(StoryboardEditRunnable(this, 0))

        updateAudioControls()
        updateButtons()
        updateDownloadButton()
    }

    override fun initViewObservable() {
        // 画幅比例、分镜列表、当前选中项、AI 开关与敏感词恢复，均由 StoryboardCallback 按 mode 处理
        val owner = this@StoryboardEditDialog2
        getViewModel().videoRatio.observe(this) { StoryboardCallback(owner, 2).invoke(it) }
        getViewModel().storyboards.observe(this) { StoryboardCallback(owner, 3).invoke(it) }
        getViewModel().currentIndex.observe(this) { StoryboardCallback(owner, 4).invoke(it) }
        getViewModel().imageFlag.observe(this) { StoryboardCallback(owner, 5).invoke(it) }
        getViewModel().storyboardRestoreEvent.observe(this) { StoryboardCallback(owner, 6).invoke(it) }

        // 字幕样式初始化（兜底，若无数据则使用默认值）
        val rawStyle = getViewModel().style.value
        // The current value is read synchronously, so the font check below sees the stored style
        // before any observer fires.
        styleData = rawStyle ?: createDefaultStyle()

        // 观察字幕样式数据源
        getViewModel().style.observe(this) { style ->
            styleData = style ?: return@observe
            applySubtitleStyle()
        }

        val rawLanguage = getViewModel().language.value?.trim().orEmpty()
            .takeIf { it.isNotBlank() } ?: "zh"
        // Underscores become dashes and only the part after the first dash is kept, so "zh_TW"
        // gives "tw", while "en" has no dash and stays "en"; a blank value becomes "zh".
        language = rawLanguage.replace("_", "-").substringAfter("-").lowercase()
        var defaultType = 22
        // Chinese locales ("tw", or a raw tag starting with "zh") default to font type 11 and all
        // others to 22. A positive font id already in styleData overrides either default.
        if (language.equals("tw", ignoreCase = true) || rawLanguage.startsWith("zh", true)) {
            defaultType = 11
        }
        val bindFontType = styleData.font
        if (bindFontType > 0) {
            defaultType = bindFontType
        }
        Log.e("StoryboardEditDialog", "initFontsByStoryboardLanguage $defaultType")
        // The chosen font type and the derived language code are handed to the fragment-scoped
        // FontViewModel.
        fontViewModel.loadFonts(defaultType, language)
    }

    /**
     * 标题部分使用渐变色，编辑可用时在末尾追加编辑图标
     */
    fun buildLabelText(startColor: Int, endColor: Int, label: String, content: String): SpannableStringBuilder {
        // The content follows the label after one space, or the label stands alone when the
        // content is blank.
        val fullText = label + if (content.isBlank()) "" else " $content"
        val builder = SpannableStringBuilder(fullText)
        var length = label.length
        if (length < 1) {
            length = 1
        }
        for (index in 0 until length) {
            // Each label character gets its own color, interpolated per ARGB channel; for a
            // 3-character label the fractions are 0, 0.5 and 1, and a single character gets
            // startColor.
            val fraction = (if (length == 1) 0.0f else index.toFloat() / (length - 1)).coerceIn(0.0f, 1.0f)
            val alpha = ((Color.alpha(endColor) - Color.alpha(startColor)) * fraction + Color.alpha(startColor)).toInt()
            val red = ((Color.red(endColor) - Color.red(startColor)) * fraction + Color.red(startColor)).toInt()
            val green = ((Color.green(endColor) - Color.green(startColor)) * fraction + Color.green(startColor)).toInt()
            val blue = ((Color.blue(endColor) - Color.blue(startColor)) * fraction + Color.blue(startColor)).toInt()
            val argb = Color.argb(alpha, red, green, blue)
            builder.setSpan(ForegroundColorSpan(argb), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // applyHighlightColor runs over the whole builder, including the content, using the red
        // resource color.
        val result = applyHighlightColor(ContextCompat.getColor(requireContext(), R.color.red), builder)
        if (isAiEnabled()) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_edit_white)
            if (drawable != null) {
                val size = resources.getDimensionPixelSize(R.dimen.dp_14)
                drawable.setBounds(0, 0, size, size)
                val start = result.length
                // Two spaces are appended and the icon replaces only the second, so the first
                // stays as a gap between the text and the icon.
                result.append("  ")
                result.setSpan(CenteredImageSpan(drawable, 1), start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return result
            }
        }
        return result
    }

    fun canRecreate(): Boolean {
        // Editing needs a valid selection, no storyboard currently loading and AI enabled;
        // retryImage sets isLoading, so this stays false until the result arrives.
        if (storyboards.getOrNull(selectedIndex) == null) return false
        if (storyboards.any { it.isLoading }) return false
        return isAiEnabled()
    }

    fun centerThumb(position: Int) {
        val thumbs = binding.rvStoryboardThumbs
        // Returns when the item has no attached view, for example when it is off screen or not yet
        // laid out.
        val view = thumbLayoutManager.findViewByPosition(position) ?: return
        val center = thumbs.width / 2
        // The offset is the item's centre minus the list's centre; with a width of 1000 and an
        // item spanning 600 to 800, the list scrolls by 200.
        val offset = (view.right + view.left) / 2 - center
        if (offset != 0) {
            thumbs.scrollBy(offset, 0)
        }
    }

    override fun onDestroyView() {
        // Called before super, while the binding is still usable, so playback and the loading
        // animation stop with the view.
        stopPlayback()
        binding.auroraStoryboardLoading.setAnimating(false)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // With ADJUST_PAN the window is shifted rather than resized when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    fun hideAiInput() {
        // Does nothing if the panel is hidden and the field is not focused.
        if (binding.layoutStoryboardAiInput.visibility != View.VISIBLE && !binding.etStoryboardAi.hasFocus()) {
            return
        }
        // Whatever view holds focus is cleared, not only the AI field, before the panel closes.
        dialog?.window?.decorView?.findFocus()?.clearFocus()
        closeAiInputPanel()
    }

    fun getViewModel(): AgentMaterialViewModel {
        return storyboardViewModel
    }

    fun closeAiInputPanel() {
        binding.etStoryboardAi.clearFocus()
        binding.etStoryboardAi.isCursorVisible = false
        binding.layoutStoryboardAiInput.visibility = View.GONE
        binding.llEdit.visibility = View.VISIBLE
        // Puts the bottom bar back at its resting position in case it was translated while the
        // input was open.
        binding.layoutStoryboardBottom.translationY = 0.0f
        hideKeyboard()
    }

    fun hideKeyboard() {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The window token is taken from the focused view, then the dialog's decor view, then the
        // binding root, so the keyboard can be hidden even after focus is cleared.
        val focused = dialog?.window?.decorView?.findFocus() ?: activity?.currentFocus
        val windowToken = focused?.windowToken
            ?: dialog?.window?.decorView?.windowToken
            ?: binding.root.windowToken
        manager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun isAiEnabled(): Boolean {
        // Only an explicit false disables AI features; a null value, before the flag arrives,
        // counts as enabled.
        return getViewModel().imageFlag.value != false
    }

    fun applySubtitleStyle() {
        val style = styleData
        val origin = binding.tvStoryboardOrigin
        val originText = binding.tvStoryboardOrigin.text
        // The overlay shows only when enable_subtitle is 1 and the voiceover text is not blank;
        // otherwise the rest of the styling is skipped.
        origin.visibility = if (style.enable_subtitle == 1 && originText != null && !originText.isBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding.tvStoryboardOrigin.visibility != View.VISIBLE) return
        val originView: StrokeTextViewOut = binding.tvStoryboardOrigin
        val width = coverWidth
        // Horizontal padding is 5% of the cover width; a 720 px cover gives 36 px on each side.
        var padding = ((if (width <= 0) binding.cardStoryboardCover.width else width) * 0.05f).toInt()
        if (padding < 0) {
            padding = 0
        }
        originView.setPadding(
            padding, resources.getDimensionPixelSize(R.dimen.dp_1), padding,
            resources.getDimensionPixelSize(R.dimen.dp_1)
        )
        originView.includeFontPadding = false
        originView.paint.flags = 0
        originView.paint.isAntiAlias = true
        val scaledSize = style.font_size * fontScale
        // The floor of 1 keeps the letter-spacing division below from dividing by zero or by a
        // tiny size.
        val safeSize = if (scaledSize < 1.0f) 1.0f else scaledSize
        // Converts the style's spacing into TextView em units; with font_size 40 and a scale of
        // 0.75, a spacing of 6 gives 6 / 30 * 0.75 = 0.15.
        originView.letterSpacing = style.letter_spacing / safeSize * fontScale
        originView.strokeWidth = if (style.enable_stroke) style.stroke_width.toFloat() else 0.0f
        if (style.enable_stroke) {
            originView.strokeColor = Color.parseColor(ColorUtils2.toHexColor(style.stroke_color ?: "0,0,0,1"))
        }
        originView.setTextColor(Color.parseColor(ColorUtils2.toHexColor(style.font_color)))
        // If the font file for this font id and bold flag cannot be loaded, the system default
        // typeface is used.
        val typeface = try {
            Typeface.createFromFile(FontUtils.getFontPath(style.font, style.font_bold))
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        originView.typeface = typeface
        if (style.font_italic) {
            originView.setTypeface(typeface, Typeface.ITALIC)
        }
        if (style.font_underline) {
            originView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        originView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.font_size * fontScale)
        originView.postInvalidate()
        if (style.enable_bg) {
            val backcolor = style.backcolor
            if (backcolor != null && !backcolor.isBlank()) {
                val parts = backcolor.split(",")
                if (parts.size >= 4) {
                    val factor = 255f
                    // The fourth part is an alpha fraction scaled to 0 to 255, so "0,0,0,0.5"
                    // gives a fill with alpha 127 and a rectangle with 8 px corners.
                    val fillColor = Color.argb(
                        (parts[3].toFloat() * factor).toInt(), parts[0].toInt(), parts[1].toInt(), parts[2].toInt()
                    )
                    val strokeColor = Color.argb(
                        (parts[3].toFloat() * factor).toInt(), parts[0].toInt(), parts[1].toInt(), parts[2].toInt()
                    )
                    val drawable = try {
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(fillColor)
                            setStroke(0, strokeColor)
                            cornerRadius = 8.0f
                        }
                    } catch (e: Exception) {
                        GradientDrawable()
                    }
                    binding.tvStoryboardOrigin.background = drawable
                } else {
                    // This branch handles values with fewer than four comma parts; splitting them
                    // again gives the same count, so the color stays 0, a fully transparent
                    // background.
                    val fallback = style.backcolor
                    var color = 0
                    if (fallback != null && !fallback.isBlank()) {
                        val values = fallback.split(",")
                        if (values.size >= 4) {
                            color = try {
                                val red = values[0].trim().toInt().coerceIn(0, 255)
                                val green = values[1].trim().toInt().coerceIn(0, 255)
                                val blue = values[2].trim().toInt().coerceIn(0, 255)
                                Color.argb((values[3].trim().toFloat().coerceIn(0.0f, 1.0f) * 255).toInt(), red, green, blue)
                            } catch (e: Exception) {
                                0
                            }
                        }
                    }
                    binding.tvStoryboardOrigin.setBackgroundColor(color)
                }
            } else {
                binding.tvStoryboardOrigin.background = null
            }
        } else {
            binding.tvStoryboardOrigin.background = null
        }
        val params = binding.tvStoryboardOrigin.layoutParams as? FrameLayout.LayoutParams ?: return
        // Alignment codes 1, 4 and 7 align to the start; 3, 6 and 9 align to the end; any other
        // code, such as 2, 5 or 8, centers the overlay, which is always bottom-anchored.
        val horizontalGravity = when (style.alignment) {
            1 -> Gravity.START
            9, 3 -> Gravity.END
            4 -> Gravity.START
            6 -> Gravity.END
            7 -> Gravity.START
            else -> Gravity.CENTER_HORIZONTAL
        }
        params.gravity = horizontalGravity or Gravity.BOTTOM
        if (coverWidth <= 0) {
            binding.cardStoryboardCover.width
        }
        val height = if (coverHeight <= 0) binding.cardStoryboardCover.height else coverHeight
        // vertical_position is clamped to 0 to 100 and read as a percentage of the cover height,
        // so 10 on a 1280 px cover gives a 128 px bottom margin.
        params.bottomMargin = (style.vertical_position.coerceIn(0, 100) / 100.0f * height).toInt()
        binding.tvStoryboardOrigin.layoutParams = params
    }

    fun retryImage(index: Int) {
        // A retry is accepted only for a valid index, with AI enabled and no storyboard loading.
        if (index < 0 || index >= storyboards.size) return
        if (!isAiEnabled()) {
            showNotSupported()
            return
        }
        if (storyboards.any { it.isLoading }) return
        val item = storyboards[index]
        val error = item.error
        // Only items whose last attempt left a non-blank error are retried.
        if (error == null || error.isBlank()) return
        var prompt = item.prompt
        if (prompt.isBlank()) {
            // A blank prompt is replaced by this fixed text, so the regenerate command always
            // carries a prompt.
            prompt = "\u8bf7\u91cd\u8bd5\u5f53\u524d\u5206\u955c"
        }
        // The item is replaced by a copy marked as loading with its error cleared; the thumbnail
        // is then rebound and the selection is forced to redraw the loading mask.
        storyboards[index] = item.copy(isLoading = true, error = null)
        thumbAdapter.notifyItemChanged(index)
        selectItem(index, scroll = false, force = true)
        val viewModel = getViewModel()
        if (!prompt.isBlank()) {
            // postValue delivers the command to the view model's observers on the main thread; the
            // false flag is passed to StoryboardRegenerateCommand unchanged.
            viewModel.regenerateEvent.postValue(StoryboardRegenerateCommand(index, prompt.trim(), false))
        }
    }

    fun showVoiceChooser() {
        // Any chooser already shown under this tag is dismissed first, so only the new instance
        // remains.
        val fragment = childFragmentManager.findFragmentByTag("AgentVoiceChooseDialog")
        if (fragment is SpeakerChooseDialog) {
            fragment.dismissAllowingStateLoss()
        }
        SpeakerChooseDialog().show(childFragmentManager, "AgentVoiceChooseDialog")
    }
}
