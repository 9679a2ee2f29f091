/*
 * Runs the AI video composer screen: the user writes a prompt, attaches reference images, picks a
 * model and generation settings, and submits one generation per conversation. initData restores
 * the model and settings saved per user and clamps them for the model and VIP state. initView and
 * initViewObservable build the adapters and listeners and subscribe to AIVideoViewModel LiveData.
 * After any change to images, model or config, refreshImageAdapter, refreshMentionSpans,
 * syncGenerationState and updateSendButtonState are called to keep the UI, the pricing inputs and
 * the send button in step. Programmatic prompt edits set isUpdatingPrompt so the text watcher
 * skips them. submitGeneration persists the settings, checks the gates and then launches
 * submitAIVideoJob in the view model's scope.
 */
package com.melvovan.reccloud.ui.page.aivideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Annotation
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.common.business.api.AppConfig
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityAiVideoBinding
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import app.common.LoginManager
import common.PermissionUtils
import app.common.SettingManager
import app.common.VipManager
import device.DeviceInfo
import app.dialog.DialogFactory
import app.agent.click.HistoryAdapter
import app.agent.click.HistoryRecordItem
import app.brararel.ImageToVideoViewModel
import kotlinx.coroutines.launch
import text.TextHighlighter
import app.textvideo.ui.TextVideoGenerateSetting
import app.textvideo.ui.WatermarkSettingDialog
import app.textvideo.ui.TextVideoGenerateSettingDialog
import app.dialog2.TitleRenameDialog
import app.callback4.OperatorHelper
import androidx.core.os.bundleOf
import app.dialogs.ConversationDialogFragment
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.util.ToastUtils
import java.io.File
import java.util.UUID
import ralmevex.*
import ralmevex.Generation as GenerationItem
import ralmevex.AIVideoHistoryUiState as HistoryUiState

/**
 * The activity owns the composer state: the prompt, the images list, model and config. It reaches
 * directly into generation view model fields such as uploadJobs, uploadStates, conversationVersion
 * and the LiveData backing fields, so those fields are shared mutable state between the two.
 */
class AIVideoActivity : BaseActivity<ActivityAiVideoBinding>() {
    val conversationViewModel: ImageToVideoViewModel by viewModels()
    /**
     * Supplies messages, upload statuses, pricing, equity, paging and one-shot events. Because it
     * comes from viewModels(), upload and conversation jobs live in it rather than in this
     * activity instance.
     */
    val generationViewModel: AIVideoViewModel by viewModels()


    /**
     * Read from EXTRA_INITIAL_MODE in initData. Only IMAGE changes behaviour here: it opens the
     * image picker automatically once.
     */
    private var mode: TextMode = TextMode.TEXT
    /**
     * The image cap requested by the caller, at least 1. The cap actually enforced is
     * AIVideoSubmissionPolicy.maxImageCount(model, this), returned by getMaxImageCount.
     */
    private var maxImageCount: Int = DEFAULT_MAX_IMAGES
    /**
     * The model id. normalizeConfig, the prompt hint, the price popup, the config summary and the
     * image limit all depend on it. initData only restores the two Seedance 2.0 ids.
     */
    var model: String = "seedance_20_mini"
    /**
     * Becomes true once submitGeneration has written the settings to the store; initData reads the
     * same flag to decide whether to restore them.
     */
    var isSettingSaved = false
    /** Whether the free-trial defaults (mini model, lowest tier, 4 s) were already considered once. */
    var freeTrialApplied = false
    /**
     * The default settings are resolution tier 1 (the lowest) and 4 seconds. initData replaces
     * them with the normalized saved or default values.
     */
    var config: TextVideoGenerateSetting =
        TextVideoGenerateSetting(resolution = 1).copy(durationSeconds = 4)
    /**
     * Recomputed in initData and on every onResume from the distribution and the text watermark
     * setting. Otherwise it changes only through the watermark dialog.
     */
    var keepWatermark: Boolean = true
    /**
     * The reference images in display order. An image's position gives its mention label (position
     * + 1), so removing one renumbers later mentions through removeStaleMentions. Each id is a
     * random UUID that keys upload jobs, upload statuses and the prompt Annotation spans.
     */
    val images: ArrayList<ReferenceImage> = arrayListOf()
    private lateinit var imageAdapter: ItemCallbackHolder
    lateinit var messageAdapter: AiVideoMessageAdapter
    private lateinit var historyRecordAdapter: HistoryAdapter
    /**
     * True while startImageUploads' coroutine runs. It blocks adding images, starting another
     * upload batch and sending.
     */
    var isUploading = false
    private var pendingConversationKey: String? = null
    private var pendingModelKey: String? = null
    /**
     * Kept so the price observer can refresh an open popup and onDestroy can dismiss it.
     */
    private var costTipsPopup: PopupWindow? = null
    /**
     * Non-null only while the mention picker is open. dismissMentionPopup clears it together with
     * mentionStart.
     */
    private var mentionPopup: PopupHolder? = null
    /**
     * Offset of the '@' that opened the mention picker, or -1. insertImageReference replaces
     * exactly that one character.
     */
    var mentionStart = -1
    /**
     * Backing flag for isReplacingMention. While it is true the text watcher, updateMentionPopup
     * and refreshMentionSpans do nothing. That stops span rewrites from re-triggering themselves.
     */
    private var isUpdatingPrompt = false
    /** Set while a mention is written into the prompt, so the text watcher ignores that change. */
    var isReplacingMention: Boolean
        get() = isUpdatingPrompt
        set(value) { isUpdatingPrompt = value }
    /**
     * Set by markDeferredSync when a dialog opens while the composer is editing.
     * collapseComposerIfAllowed then returns focus and the keyboard to the prompt when that dialog
     * closes.
     */
    var hasPendingSync = false
    /**
     * Mirrors whether the expanded editing composer is shown. setComposerEditing is the only place
     * here that changes it.
     */
    var isComposerEditing = false
    var isCompactComposer = false
    private var hasRestoredState = false
    /**
     * The running height animation for layoutPrompt, cancelled before another starts or when
     * editing toggles.
     */
    private var promptHeightAnimator: ValueAnimator? = null
    /**
     * Null until animatePromptHeight first applies a height, so the first call is never skipped by
     * the unchanged-state check.
     */
    private var lastComposerEditing: Boolean? = null
    /**
     * The colour spans that highlightPlaceholders added last time. They are removed before each
     * recolouring so spans do not pile up on the Editable.
     */
    private val promptSpans: ArrayList<Any> = arrayListOf()
    /**
     * The ids of the images last drawn as compact badges. refreshCompactPreview skips reloading
     * the thumbnails while the last three ids are unchanged.
     */
    private var lastImageIds: List<String>? = null
    /** Message whose sync progress keeps the list scrolled to the bottom until it finishes. */
    var pendingScrollStableId: String? = null

    companion object {
        const val EXTRA_INITIAL_MODE = "extra_initial_mode"
        const val EXTRA_MAX_IMAGE_COUNT = "extra_max_image_count"
        /**
         * Written back into the activity's intent after the picker auto-opens, so a later initView
         * using the same intent does not open it again.
         */
        const val EXTRA_AUTO_PICKER_CONSUMED = "extra_auto_picker_consumed"
        /**
         * Used when the caller passes no EXTRA_MAX_IMAGE_COUNT.
         */
        private const val DEFAULT_MAX_IMAGES = 4
        /**
         * Wrapped-line count above which the expand button appears. It is also the number of text
         * lines the prompt area height is sized for in animatePromptHeight.
         */
        private const val MAX_INPUT_LINES = 5
        /**
         * Fragment result key. A result bundle with SENSITIVE_CONFIRMED set to true makes the view
         * model continue with confirmSensitivePrompt.
         */
        private const val SENSITIVE_REQUEST_KEY =
            "sensitive_content_confirm_request"
        private const val SENSITIVE_CONFIRMED = "confirmed"

        /**
         * True only for the exact strings "seedance_20_mini" and "seedance_20". Null or any other
         * id gives false.
         */
        fun isSeedance20Family(model: String?): Boolean {
            return model == "seedance_20_mini" || model == "seedance_20"
        }

        /**
         * Makes the badge visible with the given tilt and loads the image file through Glide. The
         * same thumbnail background is used while loading and on error.
         */
        private fun loadImageThumbnail(
            view: ImageView,
            image: ReferenceImage,
            rotation: Float
        ) {
            view.rotation = rotation
            view.visibility = View.VISIBLE
            Glide.with(view)
                .load(image.file)
                .placeholder(R.drawable.bg_ai_video_image_thumbnail)
                .error(R.drawable.bg_ai_video_image_thumbnail)
                .into(view)
        }
    }

    override fun initBinding(): ActivityAiVideoBinding =
        ActivityAiVideoBinding.inflate(layoutInflater)

    /**
     * Runs before initView. It sets mode, the image cap, model, config and keepWatermark from the
     * intent and from the settings store.
     */
    override fun initData() {
        // valueOf throws for an unknown name, and runCatching turns that into TEXT, as it does for
        // a missing extra.
        mode = runCatching {
            TextMode.valueOf(intent.getStringExtra(EXTRA_INITIAL_MODE) ?: "TEXT")
        }.getOrDefault(TextMode.TEXT)
        // A zero or negative extra becomes 1, so at least one image slot always exists.
        maxImageCount = intent.getIntExtra(EXTRA_MAX_IMAGE_COUNT, DEFAULT_MAX_IMAGES)
            .coerceAtLeast(1)
        // Every key goes through withUserSuffix, so each account restores its own saved settings.
        val savedSettingsKey =
            SettingManager.withUserSuffix("aiVideoGenerateSettingSavedKey")
        val settingsStore = SettingManager.settingsStore
        isSettingSaved = settingsStore.getBoolean2("OtherInfo", savedSettingsKey, false)
        // A stored model other than the two Seedance 2.0 ids, or no saved settings at all, falls
        // back to the mini model.
        model = if (isSettingSaved) {
            settingsStore.getString2(
                SettingManager.withUserSuffix("aiVideoGenerateModelKey"),
                "seedance_20_mini"
            ).takeIf {
                it == "seedance_20_mini" || it == "seedance_20"
            } ?: "seedance_20_mini"
        } else {
            "seedance_20_mini"
        }
        var savedConfig = TextVideoGenerateSetting(resolution = 1).copy(durationSeconds = 4)
        if (isSettingSaved) {
            // Each field falls back to the default config's value when its key is absent.
            savedConfig = TextVideoGenerateSetting(
                resolution = settingsStore.getInt2(
                    SettingManager.withUserSuffix("aiVideoGenerateResolutionKey"),
                    savedConfig.resolution
                ),
                aspectRatio = settingsStore.getInt2(
                    SettingManager.withUserSuffix("aiVideoGenerateAspectRatioKey"),
                    savedConfig.aspectRatio
                ),
                durationSeconds = settingsStore.getInt2(
                    SettingManager.withUserSuffix("aiVideoGenerateDurationKey"),
                    savedConfig.durationSeconds
                ),
                soundEnabled = settingsStore.getBoolean2(
                    "OtherInfo",
                    SettingManager.withUserSuffix("aiVideoGenerateSoundEnabledKey"),
                    savedConfig.soundEnabled
                )
            )
            // Non-VIP users never get a saved premium choice back. For example, a saved resolution
            // 3 with 10 s becomes resolution 1 with the model's minimum duration.
            if (!VipManager.isVip) {
                savedConfig = savedConfig.copy(
                    resolution = 1,
                    durationSeconds = AIVideoSubmissionPolicy.minDurationSeconds(model)
                )
            }
        }
        // The model-specific clamping in normalizeConfig applies even to the defaults.
        config = normalizeConfig(savedConfig)
        // The watermark is kept only in the mainland distribution and only while watermark removal
        // is switched off.
        keepWatermark =
            AppConfig.distribution().isMainland && !SettingManager.isTextWatermarkRemoveEnabled
    }

    override fun initView() {
        super.initView()
        // Arguments, in order: the cap, the add-tile click, preview at a position, and removal at
        // a position.
        imageAdapter = ItemCallbackHolder(
            maxImageCount,
            { onAddImageClick() },
            { index: Int ->
                openImagePreview(images.map { it.file.absolutePath }, index)
            },
            { index: Int ->
                val image = images.getOrNull(index)
                if (image != null) {
                    images.remove(image)
                    val viewModel = generationViewModel
                    // Cancels this image's in-flight upload before its status is dropped, so no
                    // later status update arrives for an image that is no longer listed.
                    viewModel.uploadJobs.remove(image.id)?.cancel(null)
                    val statuses = viewModel.uploadStates
                    statuses.remove(image.id)
                    // Publishes a copy of the mutable status map, so observers get a new value
                    // rather than the map the view model keeps editing.
                    viewModel.uploadStatusLiveData.value = statuses.toMap()
                    // Must run before refreshMentionSpans. It deletes this image's mentions and
                    // renumbers the ones for later images, whose positions just shifted down by
                    // one.
                    removeStaleMentions()
                    refreshImageAdapter()
                    refreshMentionSpans()
                    syncGenerationState()
                    updateSendButtonState()
                }
            }
        )
        binding.layoutSelectedImage.apply {
            layoutManager = LinearLayoutManager(
                this@AIVideoActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = imageAdapter
            // With no item animator, the frequent notifyItemChanged calls for upload status redraw
            // rows in place without change animations.
            itemAnimator = null
            addItemDecoration(ItemOffsetDecoration(this))
        }
        messageAdapter = AiVideoMessageAdapter(
            onReferenceImagesClick = { _ -> hideKeyboardAndCollapse() },
            onReferenceItemClick = { prompt: String -> setPromptWithMentions(prompt) },
            onRetryGenerationClick = generationViewModel::refreshGenerationTask,
            onRetryVideoDownloadClick = ::requestVideoDownload,
            onOpenVideoClick = { url: String -> openVideoPreview(listOf(url), 0) },
            onReportVideoClick = ::showVideoReportDialog,
            onPreviewImages = ::openImagePreview,
            onPreviewVideos = ::openVideoPreview,
            onReuploadClick = { onAddImageClick() }
        )
        binding.rvMessages.apply {
            layoutManager = LinearLayoutManager(this@AIVideoActivity)
            adapter = messageAdapter
            itemAnimator = null
            // Starting to drag the message list while typing closes the keyboard and collapses the
            // composer.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isComposerEditing) {
                        hideKeyboardAndCollapse()
                    }
                }
            })
        }
        // The three callbacks, in order: open a conversation, rename it, delete it.
        historyRecordAdapter = HistoryAdapter(
            { item: HistoryRecordItem ->
                generationViewModel.setConversation(item.sessionId)
                hideHistoryPanel()
            },
            { item: HistoryRecordItem ->
                if (supportFragmentManager.findFragmentByTag("ai_video_history_rename") == null) {
                    TitleRenameDialog.newInstance(bundleOf("name" to item.title)).apply {
                        confirmListener = { name ->
                            generationViewModel.updateTitle(item.sessionId, name)
                        }
                    }.show(supportFragmentManager, "ai_video_history_rename")
                }
            },
            { item: HistoryRecordItem ->
                if (supportFragmentManager.findFragmentByTag("ai_video_history_delete") == null) {
                    OperatorHelper.createConfirmDialog(
                        getString(R.string.key_videoagent_deletetitle),
                        getString(R.string.ai_ts_mul_del_title_tips)
                    ).apply {
                        // Deletion runs only when the confirm dialog reports true.
                        setDialogChoiceCallback { confirmed: Boolean ->
                            if (confirmed) generationViewModel.deleteHistory(item.sessionId)
                        }
                    }.show(supportFragmentManager, "ai_video_history_delete")
                }
            },
            true
        )
        binding.rvHistoryList.apply {
            layoutManager = LinearLayoutManager(this@AIVideoActivity)
            adapter = historyRecordAdapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scrolling down with no more room below asks for the next page. This can fire
                    // on several scroll events while the list stays at the bottom.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        generationViewModel.loadMoreMessages(reset = false)
                    }
                }
            })
        }
        // Tapping the empty or failed text reloads from the first page.
        binding.tvHistoryState.setOnClickListener {
            generationViewModel.loadMoreMessages(reset = true)
        }
        // Draws the history from the current paging value, or from an empty state when none has
        // been published yet.
        renderHistory(generationViewModel.paging.value ?: HistoryUiState())
        // The three progress views show the same animated GIF through Glide.
        listOf(
            binding.progressConversation,
            binding.progressHistory,
            binding.progressHistoryMore
        ).forEach { progress ->
            Glide.with(progress)
                .asGif()
                .load(R.drawable.ic_vt_process)
                .into(progress)
        }
        // Brings the model label, hint, summary, image strip, mentions, pricing inputs and send
        // button in line with the state from initData before any observer fires.
        binding.tvModel.text = getModelDisplayName(model)
        updatePromptHint()
        updateConfigSummary()
        refreshImageAdapter()
        refreshMentionSpans()
        syncGenerationState()
        updateSendButtonState()
        // The picker opens automatically only in IMAGE mode, and only once per intent.
        if (mode == TextMode.IMAGE &&
            !intent.getBooleanExtra(EXTRA_AUTO_PICKER_CONSUMED, false)
        ) {
            intent.putExtra(EXTRA_AUTO_PICKER_CONSUMED, true)
            // Posted so the picker opens after the current layout pass rather than during view
            // setup.
            binding.root.post { onAddImageClick() }
        }
        binding.etPrompt.apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = true
            setHorizontallyScrolling(false)
        }
        // Returning false lets the EditText handle the touch as usual. The check is posted so it
        // runs after the tap has moved the selection.
        binding.etPrompt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.layoutPrompt.post { updateExpandPromptVisibility() }
            }
            false
        }
        // Focus drives the composer mode: gaining focus expands it and losing focus collapses it,
        // both animated.
        binding.etPrompt.setOnFocusChangeListener { _, hasFocus ->
            setComposerEditing(hasFocus, true)
            updateExpandPromptVisibility()
        }
        // The line count depends on the width, so it is recomputed only when the prompt's size
        // changes.
        binding.etPrompt.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft ||
                bottom - top != oldBottom - oldTop
            ) {
                updateExpandPromptVisibility()
            }
        }
        // Posted until after layout, when the prompt width is known. The first height is applied
        // without animation.
        binding.layoutPrompt.post {
            updateExpandPromptVisibility()
            animatePromptHeight(false)
        }
        // The screen starts in the compact composer, without animation.
        setComposerEditing(false, false)
        refreshCompactPreview()
        // Status bars, navigation bars and the keyboard are merged into one inset.
        // onWindowInsetsApplied uses its bottom to lift the composer above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            onWindowInsetsApplied(
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
        // pageShown lives on the view model's tracker, so the page view event is sent once per
        // view model even if the activity is recreated.
        val tracker = generationViewModel.tracker
        if (tracker.pageShown) return
        tracker.pageShown = true
        tracker.track(mapOf("showPage" to "1"))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Bound to this activity's lifecycle, so a result delivered while stopped arrives on
        // return.
        supportFragmentManager.setFragmentResultListener(
            SENSITIVE_REQUEST_KEY,
            this
        ) { _, bundle ->
            if (bundle.getBoolean(SENSITIVE_CONFIRMED)) {
                generationViewModel.confirmSensitivePrompt()
            }
        }
        // Price updates only redraw the tips popup when it is already open. They never open it.
        generationViewModel.price.observe(this) { _ ->
            if (costTipsPopup?.isShowing == true) {
                showPriceTips()
            }
        }
        // The summary is redrawn when equity changes.
        generationViewModel.equity.observe(this) { _ ->
            updateConfigSummary()
        }
        generationViewModel.submitState.observe(this) { _ ->
            updateSendButtonState()
        }
        generationViewModel.hasMessages.observe(this) { _ ->
            updateSendButtonState()
        }
        // Upload status changes refresh the image strip, including row-level status payloads, and
        // the send button.
        generationViewModel.uploadStatus.observe(this) { _ ->
            refreshImageAdapter()
            updateSendButtonState()
        }
        // Each new message list also scrolls to the newest item.
        generationViewModel.messages.observe(this) { messages ->
            messageAdapter.submitList(messages)
            scrollMessagesToBottom()
        }
        generationViewModel.paging.observe(this) { state ->
            renderHistory(state)
        }
        // The conversation spinner tracks the loading flag, and loading also disables sending.
        generationViewModel.conversationState.observe(this) { state ->
            binding.progressConversation.isVisible = state.isLoading
            updateSendButtonState()
        }
        // The history rows are re-rendered so the selected flag follows the new id. When an id is
        // set, the list scrolls to it.
        generationViewModel.conversationId.observe(this) { conversationId ->
            renderHistory(generationViewModel.paging.value ?: HistoryUiState())
            if (conversationId != null) {
                scrollHistoryToConversation(conversationId)
            }
        }
        generationViewModel.eventLiveData.observe(this) { event ->
            when (event) {
                is SensitiveWords -> {
                    // Passing null counts and input opens the dialog in the mode that asks the
                    // user to confirm flagged words. Its answer comes back through
                    // SENSITIVE_REQUEST_KEY.
                    app.auth2.AppConfig2.createSensitiveDialog(null, null, null, event.words, "ai_video_message")
                        .show(supportFragmentManager, "ai_video_sensitive_confirm")
                }

                is SensitiveContentRejected -> {
                    // A rejection is shown at most once at a time, guarded by its fragment tag.
                    if (supportFragmentManager.findFragmentByTag("SensitiveContentDialog") == null) {
                        app.auth2.AppConfig2.createSensitiveDialog(
                            event.triggerCount,
                            event.triggerLimit,
                            event.inputText,
                            event.prohibitedWords,
                            "ai_video_message"
                        ).show(supportFragmentManager, "SensitiveContentDialog")
                    }
                }

                is InsufficientPoints -> ToastUtils.show(
                    this,
                    getString(R.string.content_pointsNotEnough_dialog),
                    false
                )

                // Opens login when submitGeneration found no logged-in user.
                LoginRequired -> auth.ResultUtils.startLogin(this)
                GenerationInProgress -> ToastUtils.show(
                    this,
                    getString(R.string.key_ai_video_generating_limit),
                    false
                )

                // Keeps the just-submitted request in view.
                Submitting -> scrollMessagesToBottom()
            }
        }
        binding.layoutBack.setOnClickListener { finish() }
        binding.layoutLongVideo.setOnClickListener {
            startActivity(Intent(this, ToolsChatDemoActivity::class.java))
        }
        binding.layoutNewChat.setOnClickListener { startNewChat() }
        // Opens the history panel: the keyboard closes, the first page loads only if nothing is
        // loaded yet, and the mask fades in over 200 ms.
        binding.layoutHistory.setOnClickListener {
            hideKeyboardAndCollapse()
            if (generationViewModel.paging.value?.items.isNullOrEmpty()) {
                generationViewModel.loadMoreMessages(reset = true)
            }
            binding.viewHistoryMask.alpha = 0f
            binding.viewHistoryMask.visibility = View.VISIBLE
            binding.viewHistoryMask.animate().alpha(1f).setDuration(200L).start()
            binding.layoutHistoryPanel.visibility = View.VISIBLE
            // Posted because the panel's width is only known after it becomes visible and is laid
            // out. It starts one full width off to the right and slides to 0.
            binding.layoutHistoryPanel.post {
                binding.layoutHistoryPanel.translationX =
                    binding.layoutHistoryPanel.width.toFloat()
                binding.layoutHistoryPanel.animate().translationX(0f).setDuration(200L).start()
            }
        }
        binding.viewHistoryMask.setOnClickListener { hideHistoryPanel() }
        binding.layoutHistoryClose.setOnClickListener { hideHistoryPanel() }
        binding.layoutHistoryNewChat.setOnClickListener { startNewChat() }
        binding.tvConversationState.setOnClickListener {
            generationViewModel.reloadConversation()
        }
        // The tag guard drops repeat taps while the selector is open. markDeferredSync remembers
        // whether the keyboard should come back afterwards.
        binding.layoutModel.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("ai_video_model_select") != null) {
                return@setOnClickListener
            }
            markDeferredSync()
            AIVideoModelDialog.newInstance(model).also { dialog ->
                dialog.onSelect = { selectedModel ->
                    if (model != selectedModel) {
                        model = selectedModel
                        binding.tvModel.text = getModelDisplayName(selectedModel)
                        config = normalizeConfig(config)
                        updatePromptHint()
                        updateConfigSummary()
                        trimImagesToLimit()
                    }
                }
                dialog.setOnDialogDismissed { collapseComposerIfAllowed() }
                dialog.show(supportFragmentManager, "ai_video_model_select")
            }
        }
        // Opens the generation settings dialog with the current config and the model's duration
        // bounds.
        binding.layoutConfig.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("ai_video_generate_setting") != null) {
                return@setOnClickListener
            }
            markDeferredSync()
            TextVideoGenerateSettingDialog().also { dialog ->
                dialog.settings = config
                // Both Seedance 2.0 variants pin the resolution to 480P.
                dialog.selectedResolution =
                    if (isSeedance20Family(model)) "480P" else null
                // The duration bounds come from the same policy that normalizeConfig uses, so the
                // dialog cannot offer a value that would be clamped.
                dialog.minDuration = AIVideoSubmissionPolicy.minDurationSeconds(model)
                dialog.maxDuration = AIVideoSubmissionPolicy.maxDurationSeconds(model)
                // Every change from the dialog is clamped for the model, then the summary and the
                // pricing inputs are updated.
                dialog.onSettingChanged = { setting ->
                    config = normalizeConfig(setting)
                    updateConfigSummary()
                    syncGenerationState()
                }
                dialog.onDialogDismissed = { collapseComposerIfAllowed() }
                dialog.show(supportFragmentManager, "ai_video_generate_setting")
            }
        }
        // Toggling sound only redraws the summary. PricingSelection carries no sound flag, so
        // pricing is not re-synced.
        binding.layoutSound.setOnClickListener {
            config = config.copy(soundEnabled = !config.soundEnabled)
            updateConfigSummary()
        }
        binding.layoutWatermark.setOnClickListener { showWatermarkSetting() }
        // updateWatermarkSwitch first resets the switch to match keepWatermark, which undoes the
        // toggle the tap just made. The value then changes only through the watermark dialog's
        // confirmation.
        binding.switchWatermark.setOnClickListener {
            updateWatermarkSwitch()
            showWatermarkSetting()
        }
        // Opens the prompt optimiser chat seeded with the current prompt and settings, once at a
        // time.
        binding.layoutAiOptimize.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("ai_video_prompt_optimize") != null) {
                return@setOnClickListener
            }
            generationViewModel.trackClick("openAiOptimize")
            markDeferredSync()
            // The optimiser chat starts from the typed prompt (kept in its session).
            val session = cf.ResponseParserHandler(null, 3)
            session.third = binding.etPrompt.text?.toString().orEmpty()
            app.textvideo.ui.TextMisaRoOptimizeDialog().also { dialog ->
                dialog.duration = "${config.durationSeconds}s"
                // Ratio codes: 2 is 1:1, 3 is 9:16, any other 16:9.
                dialog.aspectRatio = when (config.aspectRatio) {
                    2 -> "1:1"
                    3 -> "9:16"
                    else -> "16:9"
                }
                dialog.soundEnabled = config.soundEnabled
                // A blank translation language is sent as "auto".
                dialog.optimizeMode = app.util.LanguageUtils.getTranslationLanguage().ifBlank { "auto" }
                // Sent as max_output_chars and reference_image_count.
                dialog.maxLength = 2000
                dialog.retryCount = images.size
                dialog.chatState = session
                // Kind 22 puts the chosen prompt back into the composer with its image mentions.
                dialog.onConfirm = AIVideoActivityHandler(this, 22)
                dialog.onDialogDismissed = { collapseComposerIfAllowed() }
                dialog.show(supportFragmentManager, "ai_video_prompt_optimize")
            }
        }
        // Opens the full-size prompt editor. The image ids and paths are passed as parallel lists,
        // in image order.
        binding.ivExpandPrompt.setOnClickListener {
            markDeferredSync()
            PromptExpandDialog().also { dialog ->
                dialog.arguments = bundleOf(
                    PromptExpandDialog.ARG_INITIAL_PROMPT to binding.etPrompt.text?.toString().orEmpty(),
                    PromptExpandDialog.ARG_REFERENCE_IMAGE_KEYS to ArrayList(images.map { it.id }),
                    PromptExpandDialog.ARG_REFERENCE_IMAGE_PATHS to ArrayList(images.map { it.file.absolutePath })
                )
                // Kind 22 puts the edited prompt back into the composer with its image mentions.
                dialog.callback = AIVideoActivityHandler(this, 22)
                dialog.onDialogDismissed = { collapseComposerIfAllowed() }
                dialog.show(supportFragmentManager, "ai_video_prompt_expand")
            }
        }
        // Clearing the text goes through the normal watcher, so the highlights, the popup and the
        // send button update.
        binding.ivPromptDelete.setOnClickListener { binding.etPrompt.setText("") }
        binding.layoutPoint.setOnClickListener { showPriceTips() }
        binding.ivPointInfo.setOnClickListener { showPriceTips() }
        // These taps switch between the compact and the editing composer, with animation.
        binding.layoutComposerEditing.setOnClickListener { setComposerEditing(false, true) }
        binding.layoutCompactComposer.setOnClickListener { setComposerEditing(true, true) }
        binding.tvCompactPrompt.setOnClickListener { setComposerEditing(true, true) }
        binding.layoutCompactAddImage.setOnClickListener { onAddImageClick() }
        binding.layoutCompactSend.setOnClickListener { submitGeneration() }
        binding.layoutSend.setOnClickListener { submitGeneration() }
        // Ignores programmatic edits. On user edits it recolours '*' runs, opens or closes the
        // mention picker and re-evaluates sending.
        binding.etPrompt.addTextChangedListener(
            onTextChanged = { _, _, _, _ ->
                if (isUpdatingPrompt) return@addTextChangedListener
                highlightPlaceholders()
                updateMentionPopup()
                updateSendButtonState()
            }
        )
        // Back first closes the mention picker, then collapses the composer. Only when neither is
        // open does it finish the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    mentionPopup?.popup?.isShowing == true -> dismissMentionPopup()
                    isComposerEditing -> setComposerEditing(false, true)
                    else -> finish()
                }
            }
        })
    }

    /**
     * Replaces the single '@' at mentionStart with the full mention of the chosen image, for
     * example "@" + its label + " ". It then tags that range with the image's id and puts the
     * cursor after it. If the image is gone, no '@' is recorded, or the offset is past the text
     * end, nothing is inserted and the picker stays open.
     */
    private fun insertImageReference(reference: AIVideoImageReferenceUiModel) {
        val text = binding.etPrompt.text ?: return
        val index = images.indexOfFirst { it.id == reference.imagePath }
        val start = mentionStart
        if (index < 0 || start < 0 || start >= text.length) return
        val mention = buildImageMention(index)
        // The flag keeps the watcher from reacting to the replacement. finally clears it even if
        // an edit throws.
        isUpdatingPrompt = true
        try {
            text.replace(start, start + 1, mention)
            val end = start + mention.length
            applyImageSpan(reference.imagePath, start, end, text)
            binding.etPrompt.setSelection(end)
        } finally {
            isUpdatingPrompt = false
        }
        dismissMentionPopup()
    }

    /**
     * Passes the application context, so the download does not depend on this activity instance.
     */
    private fun requestVideoDownload(videoId: String) {
        generationViewModel.startVideoDownload(applicationContext, videoId)
    }

    /**
     * At most one report dialog at a time. The task and video ids travel as arguments.
     */
    private fun showVideoReportDialog(taskId: String, videoId: String) {
        if (supportFragmentManager.findFragmentByTag("ai_video_report_reason") != null) return
        // The AI video report dialog of the tree (preset reasons plus free text).
        ConversationDialogFragment().apply {
            arguments = bundleOf("task_id" to taskId, "video_id" to videoId)
        }.show(supportFragmentManager, "ai_video_report_reason")
    }

    /**
     * An empty list opens nothing. The start index is clamped into range; for example, index 5
     * with 3 images opens the third.
     */
    private fun openImagePreview(urls: List<String>, index: Int) {
        if (urls.isEmpty()) return
        val targetIndex = index.coerceIn(0, urls.lastIndex)
        startActivity(
            Intent(
                this,
                AIVideoImagePreviewActivity::class.java
            ).apply {
                putStringArrayListExtra(
                    "extra_image_sources",
                    ArrayList(urls)
                )
                putExtra(
                    "extra_initial_position",
                    targetIndex
                )
            }
        )
    }

    /**
     * Blank urls are dropped first, and the start index is clamped against the filtered list. If
     * every url is blank, nothing opens.
     */
    private fun openVideoPreview(videos: List<String>, index: Int) {
        val paths = videos.filter { it.isNotBlank() }
        if (paths.isNotEmpty()) {
            startActivity(
                Intent(this, AIVideoPreviewActivity::class.java).apply {
                    putStringArrayListExtra("extra_video_urls", ArrayList(paths))
                    putExtra("extra_initial_position", index.coerceIn(0, paths.lastIndex))
                }
            )
        }
    }

    /**
     * Dismisses the picker if present and resets both fields that mark an active mention.
     */
    fun dismissMentionPopup() {
        mentionPopup?.popup?.dismiss()
        mentionPopup = null
        mentionStart = -1
    }

    /**
     * Drops images from the end beyond the current limit. For example, 4 images with a new limit
     * of 1 keeps the first, cancels the other three uploads and shows the limit toast. The image
     * strip, mentions, pricing and send button refresh either way.
     */
    fun trimImagesToLimit() {
        val limit = getMaxImageCount()
        if (images.size > limit) {
            dismissMentionPopup()
            // The removed images are copied first, because clearing the subList view also empties
            // anything that still reads through it.
            val removed = images.subList(limit, images.size).toList()
            images.subList(limit, images.size).clear()
            removed.forEach { image ->
                val viewModel = generationViewModel
                viewModel.uploadJobs.remove(image.id)?.cancel(null)
                val statuses = viewModel.uploadStates
                statuses.remove(image.id)
                // Publishes a fresh copy after each removal, the same as single-image removal
                // does.
                viewModel.uploadStatusLiveData.value = statuses.toMap()
            }
            removeStaleMentions()
            showImageLimitToast()
        }
        refreshImageAdapter()
        refreshMentionSpans()
        syncGenerationState()
        updateSendButtonState()
    }

    /**
     * Does nothing if the panel is already hidden. Cancelling the running animations stops an
     * unfinished open slide from fighting the close. Both views become GONE only when their
     * animation ends.
     */
    fun hideHistoryPanel() {
        with(binding) {
            if (layoutHistoryPanel.visibility != View.VISIBLE) return
            layoutHistoryPanel.animate().cancel()
            layoutHistoryPanel.animate()
                .translationX(layoutHistoryPanel.width.toFloat())
                .setDuration(200L)
                .withEndAction {
                    layoutHistoryPanel.visibility = View.GONE
                }
                .start()
            viewHistoryMask.animate().cancel()
            viewHistoryMask.animate()
                .alpha(0f)
                .setDuration(180L)
                .withEndAction {
                    viewHistoryMask.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Labels are 1-based: the image at position 0 gets the label formatted with 1.
     */
    private fun getImageIndexLabel(index: Int): String {
        return getString(R.string.key_ai_video_image_index, index + 1)
    }

    /**
     * The trailing space is part of the mention, and the spans applied to it cover that space too.
     */
    private fun buildImageMention(index: Int): String {
        return "@${getImageIndexLabel(index).trim()} "
    }

    /**
     * Any id other than "seedance_20" shows the mini model's name.
     */
    fun getModelDisplayName(model: String): String {
        return getString(
            if (model == "seedance_20") {
                R.string.key_ai_video_model_seedance_20
            } else {
                R.string.key_ai_video_model_seedance_20_mini
            }
        )
    }

    /**
     * Clamps a setting for the current model field, so model must already hold the new id. The
     * policy clamps the duration first. Then mini forces resolution 1, and seedance_20 caps
     * resolution at 2; for example, a requested 3 (1080P) becomes 2 (720P). Other ids keep the
     * general normalization.
     */
    fun normalizeConfig(setting: TextVideoGenerateSetting): TextVideoGenerateSetting {
        val normalized = setting.normalizedFor(false).copy(
            durationSeconds = AIVideoSubmissionPolicy.normalizeDuration(model, setting.durationSeconds)
        )
        return when (model) {
            "seedance_20_mini" -> normalized.copy(resolution = 1)
            "seedance_20" -> normalized.copy(
                resolution = if (normalized.resolution > 2) 2 else normalized.resolution
            )

            else -> normalized
        }
    }

    /**
     * Only one batch uploads at a time: the call is ignored while a batch runs or when there are
     * no targets. Running in lifecycleScope ties the upload loop to this activity. The flag is
     * reset and the UI refreshed only when the loop returns.
     */
    fun startImageUploads(targets: List<ReferenceImage>) {
        if (isUploading || targets.isEmpty()) return
        isUploading = true
        updateSendButtonState()
        lifecycleScope.launch {
            processReferenceImagesSuspend(targets, this@AIVideoActivity)
            isUploading = false
            refreshImageAdapter()
            updateSendButtonState()
        }
    }

    /**
     * A missing price shows the unavailable text instead of a number.
     */
    private fun formatPricePerSecond(price: Int?): String {
        return price?.let {
            getString(R.string.key_ai_video_price_per_second, it)
        } ?: getString(R.string.key_ai_video_price_per_second_unavailable)
    }

    /**
     * Adds picked files up to the remaining slots. For example, with a limit of 4, three images
     * selected and two files picked, only the first file is taken. Nothing happens while an upload
     * batch runs or when no file fits.
     */
    fun appendImages(files: List<LocalFileBean>) {
        if (isUploading) return
        val availableCount = getMaxImageCount() - images.size
        val accepted = files.take(availableCount)
        if (accepted.isEmpty()) return
        generationViewModel.trackClick("uploadImage")
        val viewModel = generationViewModel
        // Adding images cancels the pending restore of the last conversation, which onResume sets
        // through these two fields.
        viewModel.conversationCreatePending = false
        viewModel.pendingConversationId = null
        // Every file gets a fresh random id, so picking the same file twice yields two separate
        // references.
        val loaded = accepted.map { file ->
            ReferenceImage(
                id = UUID.randomUUID().toString(),
                source = file,
                file = File(file.filePath)
            )
        }
        // The new ids are marked pending before they join the list, so the next refresh shows them
        // as pending rather than with no status.
        generationViewModel.markUploadsPending(loaded.map { item -> item.id })
        images.addAll(loaded)
        refreshImageAdapter()
        refreshMentionSpans()
        syncGenerationState()
        // For the Seedance 2.0 models, each new image also gets a mention appended to the prompt
        // unless its id is already tagged there. A space is added first if the prompt ends in a
        // non-space character.
        if (isSeedance20Family(model) && loaded.isNotEmpty()) {
            val promptText = binding.etPrompt.text
            if (promptText != null) {
                val annotations =
                    promptText.getSpans(
                        0,
                        promptText.length,
                        Annotation::class.java
                    ).filter { annotation ->
                        annotation.key == "ai_video_image_path"
                    }
                val existingIds = mutableSetOf<String>()
                annotations.forEach { annotation ->
                    existingIds.add(annotation.value)
                }
                isUpdatingPrompt = true
                try {
                    loaded.forEach { image ->
                        val index = images.indexOfFirst { item -> item.id == image.id }
                        // Skips images already mentioned, and adding each id to the set stops a
                        // second append in the same pass.
                        if (index < 0 || image.id in existingIds) return@forEach
                        if (promptText.isNotEmpty() &&
                            !promptText.last().isWhitespace()
                        ) {
                            promptText.append(' ')
                        }
                        val mention = buildImageMention(index)
                        val start = promptText.length
                        promptText.append(mention)
                        applyImageSpan(image.id, start, promptText.length, promptText)
                        existingIds.add(image.id)
                    }
                    // The cursor moves to the end, after the last appended mention.
                    binding.etPrompt.setSelection(promptText.length)
                } finally {
                    isUpdatingPrompt = false
                }
            }
        }
        updateConfigSummary()
        updateSendButtonState()
        // Uploads start last, after the list, mentions and buttons already show the new images.
        startImageUploads(loaded)
    }

    // Marks every run of '*' in the prompt in red.
    fun highlightPlaceholders() {
        // Old highlight spans are removed before the scan. Each maximal run of '*' gets one red
        // span; for example, "a**b*" gets spans over 1..3 and 4..5.
        val text = binding.etPrompt.text ?: return
        promptSpans.forEach { span -> text.removeSpan(span) }
        promptSpans.clear()
        val color = ContextCompat.getColor(this, R.color.red)
        val length = text.length
        var start = -1
        for (i in 0 until length) {
            if (text[i] == '*' && start < 0) {
                start = i
            } else if (text[i] != '*' && start >= 0) {
                val span = ForegroundColorSpan(color)
                promptSpans.add(span)
                text.setSpan(span, start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = -1
            }
        }
        // Handles a run that reaches the end of the text. No later non-'*' character would close
        // it inside the loop.
        if (start >= 0) {
            val end = text.length
            val span = ForegroundColorSpan(color)
            promptSpans.add(span)
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Blank titles fall back to the default title, and the row whose id equals the current
     * conversation is marked selected. The full-panel spinner shows only while loading with no
     * items. The empty or failed message shows only when nothing is loaded and nothing is loading;
     * loadFailed picks the failure text.
     */
    fun renderHistory(state: HistoryUiState) {
        val defaultTitle = getString(R.string.key_ai_video_history_default_title)
        historyRecordAdapter.setRecords(
            ArrayList(state.items.map { item ->
                HistoryRecordItem(
                    item.conversationId,
                    item.title.ifBlank { defaultTitle },
                    item.conversationId == generationViewModel.conversationId.value
                )
            })
        )
        binding.rvHistoryList.isVisible = state.items.isNotEmpty()
        binding.progressHistory.isVisible = state.isLoading && state.items.isEmpty()
        binding.progressHistoryMore.isVisible = state.isLoadingMore
        binding.tvHistoryState.isVisible =
            state.items.isEmpty() && !state.isLoading
        binding.tvHistoryState.setText(
            when {
                state.loadFailed -> R.string.key_ai_video_history_load_failed
                else -> R.string.key_ai_video_history_empty
            }
        )
    }

    /**
     * Images with no status yet count as PENDING. Items whose file no longer exists are hidden,
     * and the list is capped at the adapter's maximum. The slot count is the current limit clamped
     * into 1 to that maximum.
     */
    fun refreshImageAdapter() {
        val statuses = generationViewModel.uploadStatus.value ?: emptyMap()
        val adapter = imageAdapter
        val items = images.map { image ->
            AIVideoSelectedImageUiModel(image.file, statuses[image.id] ?: UploadState(image.id, UploadStatus.PENDING))
        }
        val limit = getMaxImageCount()
        val visibleItems = items.filter { item -> item.file.exists() }.take(adapter.maxImageCount)
        val slotCount = limit.coerceIn(1, adapter.maxImageCount)
        // When only the limit changes, for example from 4 to 1 with the same images, the one slot
        // after the last image is rebound rather than the whole list.
        val slotChanged = adapter.selectionLimit != slotCount
        adapter.selectionLimit = slotCount
        val current = adapter.selectedImages
        if (current == visibleItems) {
            if (slotChanged) {
                adapter.notifyItemChanged(current.size)
            }
        } else {
            // Lists the positions that differ, counting only positions within the current list.
            val changed = current.indices.filter { index ->
                current.getOrNull(index) != visibleItems.getOrNull(index)
            }
            // Same files in the same order: only refresh the rows whose upload status moved.
            val onlyStatusChanged = current.size == visibleItems.size && changed.isNotEmpty() &&
                    changed.all { index ->
                        val old = current[index]
                        val new = visibleItems[index]
                        old.file.absolutePath == new.file.absolutePath &&
                                AIVideoSelectedImageUiModel(old.file, new.uploadState) == new
                    }
            // A status-only change updates those rows in place with a payload, so thumbnails are
            // not reloaded. Any other change replaces the whole list.
            if (onlyStatusChanged) {
                changed.forEach { index ->
                    current[index] = visibleItems[index]
                    adapter.notifyItemChanged(index, ItemCallbackHolder.PAYLOAD_IMAGE_CHANGED)
                }
            } else {
                current.clear()
                current.addAll(visibleItems)
                adapter.notifyDataSetChanged()
            }
        }
        // The compact composer's badges and preview follow the same image list.
        refreshCompactPreview()
    }

    fun updateWatermarkSwitch() {
        // The switch shows removal, so it is checked when the watermark is not kept. The row is
        // visible only in the mainland distribution.
        binding.switchWatermark.isChecked = !keepWatermark
        binding.layoutWatermark.isVisible = AppConfig.distribution().isMainland
    }

    /**
     * Refuses while uploading or submitting. At the limit it shows the toast instead. The picker
     * is asked for only the remaining number of slots and hands its result to appendImages.
     */
    fun onAddImageClick() {
        if (isUploading) return
        val submitState = generationViewModel.submitState.value
        if (submitState != null && submitState.isSubmitting) return
        if (images.size >= getMaxImageCount()) {
            showImageLimitToast()
            return
        }
        markDeferredSync()
        PermissionUtils.checkStoragePermissions(this, 0) {
            AIVideoMediaPicker.pickImages(
                supportFragmentManager,
                getMaxImageCount() - images.size,
                this::appendImages
            )
        }
    }

    /**
     * Resets the composer to empty: no text, no images, no upload jobs, no statuses. Then it
     * refreshes every view that depends on them. The prompt is cleared without the guard, so the
     * watcher runs for it.
     */
    private fun clearComposer() {
        binding.etPrompt.setText("")
        dismissMentionPopup()
        images.clear()
        val viewModel = generationViewModel
        // The jobs are copied before the map is cleared, so every job can still be cancelled
        // afterwards.
        val jobs = viewModel.uploadJobs.values.toList()
        viewModel.uploadJobs.clear()
        jobs.forEach { job -> job.cancel(null) }
        val statuses = viewModel.uploadStates
        statuses.clear()
        viewModel.uploadStatusLiveData.value = statuses.toMap()
        removeStaleMentions()
        refreshImageAdapter()
        refreshMentionSpans()
        syncGenerationState()
        updateConfigSummary()
        updateSendButtonState()
    }

    /**
     * Called when a dialog closes. If that dialog was opened while editing (hasPendingSync),
     * focus, the cursor and the keyboard return to the prompt 160 ms later. Otherwise it only
     * clears the flag.
     */
    private fun collapseComposerIfAllowed() {
        if (hasPendingSync && isComposerEditing && !isFinishing) {
            binding.etPrompt.postDelayed({
                hasPendingSync = false
                binding.etPrompt.isCursorVisible = true
                binding.etPrompt.requestFocus()
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.etPrompt, 0)
            }, 160L)
            return
        }
        hasPendingSync = false
    }

    /**
     * Does nothing if the id is not on a loaded page. The scroll is posted so it runs after the
     * adapter has taken the new rows.
     */
    fun scrollHistoryToConversation(id: String) {
        val index =
            generationViewModel.paging.value?.items.orEmpty()
                .indexOfFirst { item ->
                    item.conversationId == id
                }
        if (index < 0) return
        binding.rvHistoryList.post {
            binding.rvHistoryList.scrollToPosition(index)
        }
    }

    /**
     * The item count is read inside the posted runnable, so it covers items from a list just
     * submitted.
     */
    fun scrollMessagesToBottom() {
        val rvMessages = binding.rvMessages
        rvMessages.post {
            val count = rvMessages.adapter?.itemCount ?: 0
            if (count > 0) {
                rvMessages.scrollToPosition(count - 1)
            }
        }
    }

    /**
     * Switches between the compact bar and the editing panel. When nothing would change, it only
     * refreshes the compact preview. Running fades and height animations are cancelled first so a
     * quick toggle cannot finish in the wrong state.
     */
    fun setComposerEditing(editing: Boolean, animate: Boolean) {
        if (isComposerEditing == editing &&
            binding.layoutCompactComposer.isVisible == !editing &&
            binding.layoutComposerEditing.isVisible == editing
        ) {
            refreshCompactPreview()
            return
        }
        isComposerEditing = editing
        promptHeightAnimator?.cancel()
        binding.layoutCompactComposer.isVisible = !editing
        binding.layoutComposerEditing.animate().cancel()
        // The panel fades in over 160 ms when animated, or appears at full alpha at once.
        if (editing) {
            binding.layoutComposerEditing.alpha = if (animate) 0f else 1f
            binding.layoutComposerEditing.isVisible = true
            if (animate) {
                binding.layoutComposerEditing.animate()
                    .alpha(1f)
                    .setDuration(160L)
                    .start()
            }
        } else if (animate && binding.layoutComposerEditing.isVisible) {
            // Collapsing also closes the mention picker, since it belongs to the editing panel.
            // The panel becomes GONE only after its fade ends.
            dismissMentionPopup()
            binding.layoutComposerEditing
                .animate()
                .alpha(0f)
                .setDuration(160L)
                .withEndAction {
                    binding.layoutComposerEditing.isVisible = false
                }
                .start()
        } else {
            dismissMentionPopup()
            binding.layoutComposerEditing.alpha = 0f
            binding.layoutComposerEditing.isVisible = false
        }
        // The message list and the conversation state text take no input while the editor is open.
        binding.rvMessages.isEnabled = !editing
        binding.tvConversationState.isEnabled = !editing
        // The height change animates only when entering edit mode. Collapsing applies it directly.
        animatePromptHeight(animate && editing)
        refreshCompactPreview()
    }

    /**
     * Rebuilds the prompt from plain text. Each "@" + label of a current image gets a trailing
     * space if it lacks one, then both spans over the token and that space. For example, a token
     * of length 7 at offset 0 followed by a letter gets a space inserted at 7 and spans over 0..8.
     */
    fun setPromptWithMentions(prompt: String) {
        val builder = SpannableStringBuilder(prompt)
        images.forEachIndexed { index, image ->
            val token = "@" + getImageIndexLabel(index).trim()
            var searchFrom = 0
            while (searchFrom < builder.length) {
                val start = builder.indexOf(token, searchFrom)
                if (start < 0) break
                searchFrom = start + token.length
                if (searchFrom >= builder.length || builder[searchFrom] != ' ') {
                    builder.insert(searchFrom, " ")
                }
                searchFrom++
                applyImageSpan(image.id, start, searchFrom, builder)
            }
        }
        // The text is replaced without the watcher running. refreshMentionSpans afterwards also
        // tags the alternative label spellings.
        isUpdatingPrompt = true
        try {
            binding.etPrompt.setText(builder)
            binding.etPrompt.setSelection(builder.length)
        } finally {
            isUpdatingPrompt = false
        }
        refreshMentionSpans()
    }

    /**
     * Rebuilds the tips popup from the current prices each time and replaces any open one. The
     * lowest row is labelled 480P for the Seedance 2.0 models and 540P otherwise. The mini model
     * hides the 720P and 1080P rows and their dividers, and seedance_20 hides only the 1080P row.
     */
    fun showPriceTips() {
        costTipsPopup?.dismiss()
        val view = LayoutInflater.from(this)
            .inflate(R.layout.popup_text_video_cost_tips, null, false)
        val pricing = generationViewModel.price.value ?: AIVideoPricingUiState()
        view.findViewById<TextView>(R.id.tv_price_540).text =
            formatPricePerSecond(pricing.priceLowestPerSecond)
        view.findViewById<TextView>(R.id.tv_price_720).text =
            formatPricePerSecond(pricing.price720PerSecond)
        view.findViewById<TextView>(R.id.tv_price_1080).text =
            formatPricePerSecond(pricing.price1080PerSecond)
        view.findViewById<TextView>(R.id.tv_resolution_540).text =
            if (
                model == "seedance_20_mini" ||
                model == "seedance_20"
            ) {
                "480P"
            } else {
                "540P"
            }
        when (model) {
            "seedance_20_mini" -> {
                view.findViewById<View>(R.id.layout_price_720).visibility = View.GONE
                view.findViewById<View>(R.id.divider_price_540_720).visibility = View.GONE
                view.findViewById<View>(
                    R.id.divider_price_720_1080
                ).visibility = View.GONE
                view.findViewById<View>(R.id.layout_price_1080).visibility = View.GONE
            }

            "seedance_20" -> {
                view.findViewById<View>(
                    R.id.divider_price_720_1080
                ).visibility = View.GONE
                view.findViewById<View>(R.id.layout_price_1080).visibility = View.GONE
            }
        }
        // 150dp wide and not focusable, so the keyboard and prompt keep focus. A transparent
        // background plus outside-touchable lets a tap elsewhere close it.
        val popup = PopupWindow(
            view,
            resources.getDimensionPixelSize(
                R.dimen.dp_150
            ),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        costTipsPopup = popup
        // The content is measured unconstrained to learn its size before it is shown.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val xOffset = (binding.layoutPoint.width - view.measuredWidth) / 2
        val margin = resources.getDimensionPixelSize(R.dimen.dp_8)
        // showAsDropDown places the popup below the anchor, so this moves it above. For example,
        // an anchor 100×40 px, a popup 150×120 px and an 8 px margin give xOffset = -25 and
        // yOffset = -168, which centres it with its bottom 8 px above the anchor.
        val yOffset = -(margin + (view.measuredHeight + binding.layoutPoint.height))
        popup.showAsDropDown(binding.layoutPoint, xOffset, yOffset)
    }

    private fun showImageLimitToast() {
        ToastUtils.show(
            this,
            getString(R.string.key_ai_video_image_limit, getMaxImageCount()),
            false
        )
    }

    /**
     * Does nothing outside the mainland distribution. VIP users get the watermark dialog. Everyone
     * else gets the VIP dialog, tagged as image-to-video when images are attached and as
     * text-to-video otherwise.
     */
    fun showWatermarkSetting() {
        if (!AppConfig.distribution().isMainland) return
        if (VipManager.isVip) {
            val fragmentTag = "ai_video_watermark_setting"
            if (supportFragmentManager.findFragmentByTag(fragmentTag) != null) return
            markDeferredSync()
            WatermarkSettingDialog().also { dialog ->
                dialog.keepWatermark = keepWatermark
                dialog.onConfirm = { selected ->
                    keepWatermark = selected
                    updateWatermarkSwitch()
                }
                dialog.onDialogDismissed = {
                    collapseComposerIfAllowed()
                }
                dialog.show(supportFragmentManager, fragmentTag)
            }
            return
        }
        val hasImage = images.isNotEmpty()
        val vipModule = if (hasImage) "ImageToVideo" else "TextToVideo"
        val vipPosition = if (hasImage) "createOwn" else "shortVideo"
        val tag = "ai_video_watermark_vip_locked"
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val dialog: BaseFragmentDialog<*> = DialogFactory.createVipDialog(
                getString(R.string.respuest_needVip_fail_tips),
                null,
                module = vipModule,
                action = vipPosition,
                label = "vip_locked"
            )
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * Starts a fresh conversation. It clears any pending restore, cancels the conversation and
     * other jobs, empties the conversation id, the messages and the conversation state, then calls
     * resumeActiveJobs. It also clears the composer and closes the history panel.
     */
    fun startNewChat() {
        generationViewModel.trackClick("newChat")
        val viewModel = generationViewModel
        viewModel.conversationCreatePending = false
        viewModel.pendingConversationId = null
        viewModel.conversationJob?.cancel(null)
        viewModel.conversationJob = null
        viewModel.cancelAllJobs()
        // The version is incremented here, so a submitAIVideoJob started with the old value no longer
        // matches it.
        viewModel.conversationVersion++
        viewModel.conversationIdLiveData.value = null
        viewModel.messagesLiveData.value = emptyList()
        viewModel.conversationStateLiveData.value = AIVideoConversationUiState()
        viewModel.resumeActiveJobs()
        clearComposer()
        hideHistoryPanel()
    }

    /**
     * Sends nothing while a submission or an upload runs, once the conversation already has
     * messages, or with a blank prompt.
     */
    fun submitGeneration() {
        val submitState = generationViewModel.submitState.value
        if ((submitState != null && submitState.isSubmitting) ||
            generationViewModel.hasMessages.value == true || isUploading
        ) return
        val text = binding.etPrompt.text
        if (text == null || text.isBlank()) return
        val statuses = generationViewModel.uploadStatus.value ?: emptyMap()
        // Only images whose upload succeeded contribute a reference. A single missing one stops
        // submission in the next step.
        val references = images.mapNotNull { image ->
            statuses[image.id]?.takeIf { status -> status.status == UploadStatus.SUCCESS }?.uploadedReference
        }
        if (references.size != images.size) return
        hideKeyboardAndCollapse()
        // The current settings are saved under the user's keys before the request is built, so
        // initData restores them next time even if the request fails.
        val savedModel = model
        val savedConfig = config
        val resolution = savedConfig.resolution
        val modelKey = SettingManager.withUserSuffix("aiVideoGenerateModelKey")
        val resolutionKey = SettingManager.withUserSuffix("aiVideoGenerateResolutionKey")
        val aspectRatioKey = SettingManager.withUserSuffix("aiVideoGenerateAspectRatioKey")
        val durationKey = SettingManager.withUserSuffix("aiVideoGenerateDurationKey")
        val soundKey = SettingManager.withUserSuffix("aiVideoGenerateSoundEnabledKey")
        val savedKey = SettingManager.withUserSuffix("aiVideoGenerateSettingSavedKey")
        val settingsStore = SettingManager.settingsStore
        settingsStore.putString(modelKey, savedModel)
        settingsStore.putInt(resolutionKey, resolution)
        settingsStore.putInt(aspectRatioKey, savedConfig.aspectRatio)
        settingsStore.putInt(durationKey, savedConfig.durationSeconds)
        settingsStore.putBoolean("OtherInfo", soundKey, savedConfig.soundEnabled)
        settingsStore.putBoolean("OtherInfo", savedKey, true)
        isSettingSaved = true
        val currentModel = model
        val prompt = binding.etPrompt.text?.toString()?.trim() ?: ""
        val setting = config
        val keep = keepWatermark
        val files = images.map { image -> image.file }
        val brand = DeviceInfo.brand
        // Requests from these two brands, matched case-insensitively, ask for a prompt safety
        // review. That path creates the placeholder messages further down.
        val needsPromptReview = brand.contains("oppo", true) || brand.contains("vivo", true)
        val request = PromptRef(
            currentModel,
            prompt,
            setting.resolution,
            setting.aspectRatio,
            setting.durationSeconds,
            setting.soundEnabled,
            keep,
            files.map { file -> file.absolutePath },
            references,
            needsPromptReview
        )
        val viewModel = generationViewModel
        // Counts as image-to-video when any file or uploaded reference exists. Only tracking uses
        // this count.
        val imageCount = maxOf(files.size, references.size)
        val isImageToVideo = imageCount > 0
        val policy = AIVideoSubmissionPolicy
        // The duration is normalized for tracking as well, so the event matches what the policy
        // will send.
        val duration = policy.normalizeDuration(currentModel, setting.durationSeconds)
        viewModel.tracker.track(
            mapOf(
                "clickButton" to "generate",
                "resolution" to policy.resolutionValue(setting.resolution, currentModel),
                "prompt" to prompt,
                "generateType" to if (isImageToVideo) "image_to_video" else "text_to_video",
                "aspect_ratio" to policy.aspectRatioValue(setting.aspectRatio),
                "removeWatermark" to if (keep) "0" else "1",
                "duration" to "${duration}s",
                "soundEnabled" to if (setting.soundEnabled) "1" else "0",
                "imgCount" to imageCount.toString(),
                "model" to currentModel
            )
        )
        val context = applicationContext
        // Checked again against the LiveData value right before any state is changed.
        val currentSubmit = viewModel.submitStateLiveData.value
        if (currentSubmit != null && currentSubmit.isSubmitting) return
        val existingMessages = viewModel.messagesLiveData.value ?: emptyList()
        val generations = existingMessages.filterIsInstance<GenerationItem>()
        val events = viewModel.eventLiveData
        if (generations.isNotEmpty()) {
            for (item in generations) {
                val state = item.state
                // Any generation still creating, queued, running or paused in polling blocks a new
                // submission with GenerationInProgress.
                if (state == AnalyticsStatus.CREATING || state == AnalyticsStatus.QUEUED ||
                    state == AnalyticsStatus.GENERATING || state == AnalyticsStatus.POLLING_PAUSED
                ) {
                    events.value = GenerationInProgress
                    return
                }
            }
        }
        if (!LoginManager.isLogin()) {
            events.value = LoginRequired
            return
        }
        val conversation = viewModel.conversationStateLiveData.value
        if (conversation != null && conversation.isLoading) return
        val allFiles = request.imageFiles.orEmpty()
        // Files and references are capped by the model's policy. pendingFiles are the capped files
        // beyond the already uploaded references; for example, 3 files and 2 references leave the
        // third file pending. hasImages is true if either list is non-empty.
        val limitedFiles = allFiles.take(policy.maxImageCount(request.model, allFiles.size))
        val limitedReferences = policy.limitUploadedImages(request.model, request.uploadedImages.orEmpty())
        val pendingFiles = limitedFiles.drop(limitedReferences.size)
        val hasImages = !(pendingFiles.isEmpty() && limitedReferences.isEmpty())
        val requestPrompt = request.prompt.orEmpty()
        // A prompt that is blank after trimming is not sent.
        if (requestPrompt.isBlank()) return
        // Prohibited words are checked by the server on submit: status 19916 comes back as the
        // SensitiveContentRejected event (AIVideoViewModel.handleSubmitFailure), shown below.
        val equity = viewModel.getEquityWithLocalUsage()
        // The free-trial decision and the price both use equity that includes local usage,
        // together with the request's model, resolution and duration.
        val freeTrial = policy.isFreeTrial(
            equity,
            VipManager.isVip,
            request.model,
            request.resolution,
            request.durationSeconds
        )
        val totalPrice = policy.totalPrice(
            equity,
            request.model,
            hasImages,
            request.resolution,
            request.durationSeconds,
            VipManager.isVip
        )
        // Only a known positive price is checked. An unknown balance lets the request through, and
        // a known smaller balance raises InsufficientPoints.
        if (totalPrice != null && totalPrice > 0L) {
            val balance = viewModel.pointsBalance
            if (balance != null && balance < totalPrice) {
                viewModel.tracker.reportInsufficientPoints()
                events.value = InsufficientPoints(hasImages)
                return
            }
        }
        val conversationId = viewModel.conversationIdLiveData.value
        // The conversation version is captured here and passed to submitAIVideoJob. startNewChat
        // increments it.
        val version = viewModel.conversationVersion
        // Only review requests get a local id. With it, a user message and a CREATING generation
        // are placed before the existing messages at once, keyed by that id.
        val reviewId = if (request.requiresPromptSafetyReview) {
            "prompt-review-" + UUID.randomUUID()
        } else {
            null
        }
        // The submit state reports an image upload phase only when there is no review and files
        // are still pending.
        val uploadingImages = reviewId == null && pendingFiles.isNotEmpty()
        viewModel.submitStateLiveData.value = SubmissionUiState(true, uploadingImages)
        if (reviewId != null) {
            val reviewRequest = request.withUploadedImages(limitedFiles, limitedReferences)
            val current = viewModel.messagesLiveData.value ?: emptyList()
            val userMessage = UserMessageItem(
                "user-$reviewId",
                reviewRequest.model,
                reviewRequest.prompt,
                reviewRequest.resolution,
                reviewRequest.aspectRatio,
                reviewRequest.durationSeconds,
                reviewRequest.soundEnabled,
                reviewRequest.watermarkEnabled,
                reviewRequest.imageFiles,
                reviewRequest.uploadedImages.orEmpty()
            )
            val generation = GenerationItem(
                stableId = AIVideoViewModel.generationKey(reviewId),
                messageId = reviewId,
                conversationId = conversationId ?: "",
                aspectRatio = reviewRequest.aspectRatio,
                state = AnalyticsStatus.CREATING
            )
            viewModel.messagesLiveData.value =
                listOf<TextSource>(userMessage, generation) + current
        }
        events.value = Submitting
        // Runs in the view model's scope, with the application context and the captured version,
        // so it can finish after this activity is gone. A new chat started meanwhile makes its
        // version stale.
        viewModel.viewModelScope.launch {
            viewModel.submitAIVideoJob(
                reviewId,
                request,
                version,
                pendingFiles,
                limitedReferences,
                conversationId,
                hasImages,
                context,
                limitedFiles,
                freeTrial
            )
        }
    }

    /**
     * Sends the view model the pricing inputs (model, whether images exist, resolution and
     * duration) and recomputes the price. Call it after any of these change.
     */
    fun syncGenerationState() {
        val viewModel = generationViewModel
        val hasReferenceImages = images.isNotEmpty()
        val setting = config
        viewModel.generationParams = PricingSelection(
            model,
            hasReferenceImages,
            setting.resolution,
            setting.durationSeconds
        )
        viewModel.updatePriceState()
    }

    /**
     * Brings every tagged mention in line with the images list. A mention whose image is gone is
     * deleted along with one following whitespace character. A surviving mention is rewritten when
     * its image's position changed. Working from the last mention to the first keeps earlier
     * offsets valid while later text changes.
     */
    fun removeStaleMentions() {
        val text = binding.etPrompt.text ?: return
        val annotations =
            text.getSpans(
                0,
                text.length,
                Annotation::class.java
            ).filter { annotation ->
                annotation.key == "ai_video_image_path"
            }
                .sortedWith(compareByDescending { annotation -> text.getSpanStart(annotation) })
        if (annotations.isEmpty()) return
        var cursor = binding.etPrompt.selectionStart
        isUpdatingPrompt = true
        try {
            annotations.forEach { annotation ->
                val start = text.getSpanStart(annotation)
                val end = text.getSpanEnd(annotation)
                // Spans collapsed by earlier edits are skipped.
                if (start < 0 || end <= start) return@forEach
                val index = images.indexOfFirst { image ->
                    image.id == annotation.value
                }
                if (index < 0) {
                    val removeEnd = if (end < text.length && text[end].isWhitespace()) {
                        end + 1
                    } else {
                        end
                    }
                    // Moves the cursor back by the deleted length, but not past the mention start.
                    // For example, cursor 20 with a mention over 5..13 plus a space moves back 9,
                    // to 11.
                    if (start < cursor) cursor -= minOf(removeEnd - start, cursor - start)
                    text.delete(start, removeEnd)
                    return@forEach
                }
                val replacement = buildImageMention(index)
                // Mentions already showing the right label are left alone, spans included.
                if (text.subSequence(start, end).toString() == replacement) return@forEach
                // The cursor shifts by the length difference between the new and the old label
                // text when it sits after the mention.
                if (start < cursor) cursor += replacement.length - (end - start)
                val referenceId = annotation.value
                val spanned = SpannableString(replacement)
                // The replacement carries fresh spans, because replace drops the ones on the old
                // range.
                applyImageSpan(referenceId, 0, spanned.length, spanned)
                text.replace(start, end, spanned)
            }
            binding.etPrompt.setSelection(cursor.coerceIn(0, text.length))
        } finally {
            isUpdatingPrompt = false
        }
    }

    /**
     * Sending needs a non-blank prompt, every image uploaded with a reference, no submission or
     * conversation load running, no messages yet and no upload batch running. Disabled controls
     * are dimmed to 0.45 alpha. Optimising only needs the submission and conversation load to be
     * idle.
     */
    fun updateSendButtonState() {
        val hasPrompt = binding.etPrompt.text?.isNotBlank() == true
        val isSubmitting = generationViewModel.submitState.value?.isSubmitting == true
        val isConversationLoading =
            generationViewModel.conversationState.value?.isLoading == true
        val hasConversation = generationViewModel.hasMessages.value == true
        val uploadStates = generationViewModel.uploadStatus.value.orEmpty()
        val imagesReady = images.all { image ->
            val status = uploadStates[image.id]
            status?.status == UploadStatus.SUCCESS && status.uploadedReference != null
        }
        val canSend =
            hasPrompt && imagesReady && !isSubmitting && !isConversationLoading &&
                    !hasConversation && !isUploading
        binding.layoutSend.isEnabled = canSend
        binding.layoutSendContainer.alpha = if (canSend) 1f else 0.45f
        binding.layoutCompactSend.isEnabled = canSend
        binding.layoutCompactSendContainer.alpha = if (canSend) 1f else 0.45f
        val canOptimize = !isSubmitting && !isConversationLoading
        binding.layoutAiOptimize.isEnabled = canOptimize
        binding.layoutAiOptimize.alpha = if (canOptimize) 1f else 0.45f
        // INVISIBLE keeps the delete icon's space so the layout does not shift. The early return
        // skips setting an unchanged visibility.
        val deleteVisibility =
            if (binding.etPrompt.text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        if (binding.ivPromptDelete.visibility == deleteVisibility) return
        binding.ivPromptDelete.visibility = deleteVisibility
    }

    /**
     * The compact bar mirrors the prompt: only the ReferenceSpans are copied onto a plain copy,
     * then it is highlighted in red through TextHighlighter. An empty prompt shows the hint in
     * grey instead.
     */
    private fun refreshCompactPreview() {
        val text = binding.etPrompt.text
        binding.tvCompactPrompt.text = if (text != null && !text.isBlank()) {
            val preview = SpannableString(text.toString())
            text.getSpans(0, text.length, ReferenceSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                if (start >= 0 && end > start && end <= preview.length) {
                    preview.setSpan(
                        ReferenceSpan(span.imagePath, resources.displayMetrics.density),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            TextHighlighter.highlight(ContextCompat.getColor(this, R.color.red), preview)
        } else {
            getString(
                R.string.key_ai_video_prompt_hint1
            )
        }
        binding.tvCompactPrompt.setTextColor(
            if (text != null && !text.isBlank()) {
                ContextCompat.getColor(this, R.color.white)
            } else {
                Color.parseColor("#6F726F")
            }
        )
        val badges = listOf(
            binding.ivCompactImageBack,
            binding.ivCompactImageMiddle,
            binding.ivCompactImageFront
        )
        // At most the three newest images are shown as stacked badges. The text above always
        // updates, but the badges reload only when those ids change.
        val previewImages = images.takeLast(3)
        val previewIds = previewImages.map { image -> image.id }
        if (previewIds == lastImageIds) return
        lastImageIds = previewIds
        badges.forEach { badge ->
            Glide.with(badge).clear(badge)
            badge.visibility = View.GONE
        }
        binding.layoutCompactAddEmpty.visibility =
            if (previewImages.isEmpty()) View.VISIBLE else View.GONE
        binding.layoutCompactAddBadge.visibility =
            if (previewImages.isNotEmpty()) View.VISIBLE else View.GONE
        // One image sits straight in front. Two are tilted -6° and 6°. Three fan out as -6°, 6°
        // and a straight front.
        when (previewImages.size) {
            1 -> {
                loadImageThumbnail(
                    binding.ivCompactImageFront,
                    previewImages[0],
                    rotation = 0f
                )
            }

            2 -> {
                loadImageThumbnail(
                    binding.ivCompactImageBack,
                    previewImages[0],
                    rotation = -6f
                )
                loadImageThumbnail(
                    binding.ivCompactImageFront,
                    previewImages[1],
                    rotation = 6f
                )
            }

            3 -> {
                loadImageThumbnail(
                    binding.ivCompactImageBack,
                    previewImages[0],
                    rotation = -6f
                )
                loadImageThumbnail(
                    binding.ivCompactImageMiddle,
                    previewImages[1],
                    rotation = 6f
                )
                loadImageThumbnail(
                    binding.ivCompactImageFront,
                    previewImages[2],
                    rotation = 0f
                )
            }
        }
    }

    /**
     * Resolution code 2 shows 720P and 3 shows 1080P. Anything else shows 480P for the Seedance
     * 2.0 models and 540P otherwise. Aspect ratio code 2 shows 1:1, 3 shows 9:16 and anything else
     * 16:9.
     */
    fun updateConfigSummary() {
        val resolutionText = when (config.resolution) {
            2 -> "720P"
            3 -> "1080P"
            else -> if (
                model == "seedance_20_mini" ||
                model == "seedance_20"
            ) {
                "480P"
            } else {
                "540P"
            }
        }
        val ratioText = when (config.aspectRatio) {
            2 -> "1:1"
            3 -> "9:16"
            else -> "16:9"
        }
        binding.tvConfigSummary.text = getString(
            R.string.key_ai_video_config_summary,
            resolutionText,
            config.durationSeconds,
            ratioText
        )
        val soundText = getString(
            if (config.soundEnabled) R.string.key_ai_video_sound_switch_on else R.string.key_ai_video_sound_switch_off
        )
        binding.tvSound.text = soundText
        binding.ivSound.setImageResource(
            if (config.soundEnabled) {
                R.mipmap.ic_audio_open
            } else {
                R.mipmap.ic_video_replica_mute
            }
        )
        // The watermark switch is redrawn with the summary, since both follow the current
        // settings.
        updateWatermarkSwitch()
    }

    /**
     * Opens the mention picker only while editing, focused, with images attached, and only when
     * the character just before the cursor is '@'. For example, "cat @" with the cursor at 5 sets
     * mentionStart to 4. Any other state closes the picker.
     */
    private fun updateMentionPopup() {
        if (isUpdatingPrompt ||
            !isComposerEditing ||
            !binding.etPrompt.hasFocus() ||
            images.isEmpty()
        ) {
            dismissMentionPopup()
            return
        }
        val text = binding.etPrompt.text ?: return
        val cursor = binding.etPrompt.selectionStart
        if (cursor <= 0 || cursor > text.length || text[cursor - 1] != '@') {
            dismissMentionPopup()
            return
        }
        mentionStart = cursor - 1
        val current = mentionPopup
        // An open picker stays open and is not rebuilt. Only mentionStart moves to the newest '@'.
        if (current != null && current.popup.isShowing) {
            return
        }
        // One picker entry per image, in order, keyed by id and labelled by position.
        val references =
            images.mapIndexed { index, image ->
                AIVideoImageReferenceUiModel(
                    image.id,
                    image.file,
                    getImageIndexLabel(index)
                )
            }
        val popup = PopupHolder(
            this,
            ArrayList(references),
            ::insertImageReference,
            { dismissMentionPopup() }
        )
        popup.show(binding.layoutPrompt)
        mentionPopup = popup
    }

    /** Re-checks the expand button after a touch on the prompt ended (ComposerFocusTask action 4). */
    fun refreshState() = updateExpandPromptVisibility()

    /**
     * Counts wrapped lines with a StaticLayout built from the prompt's paint, spacing and content
     * width. The expand button shows only for non-blank text over MAX_INPUT_LINES lines. Before
     * layout the width is 0 and nothing changes.
     */
    private fun updateExpandPromptVisibility() {
        val text = binding.etPrompt.text ?: return
        val availableWidth = binding.etPrompt.width - binding.etPrompt.compoundPaddingStart -
                binding.etPrompt.compoundPaddingEnd
        if (availableWidth <= 0) return
        val lineCount = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            binding.etPrompt.paint,
            availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .setLineSpacing(
                binding.etPrompt.lineSpacingExtra,
                binding.etPrompt.lineSpacingMultiplier
            )
            .build()
            .lineCount
        binding.ivExpandPrompt.isVisible =
            text.isNotBlank() && lineCount > MAX_INPUT_LINES
    }

    fun updatePromptHint() {
        binding.etPrompt.setHint(
            if (isSeedance20Family(model)) {
                R.string.key_ai_video_prompt_hint3
            } else {
                R.string.key_ai_video_prompt_hint2
            }
        )
    }

    /**
     * Sizes the prompt area to 56dp plus five text lines plus the prompt's vertical padding. For
     * example, a 40 px line height, 24 px padding and 168 px for 56dp give 392 px. It is skipped
     * before initView has built the adapters, while the line height is 0, or when neither the mode
     * nor the height changed.
     */
    fun animatePromptHeight(animate: Boolean) {
        if (!this::messageAdapter.isInitialized || binding.etPrompt.lineHeight <= 0) return
        val editing = isComposerEditing
        val padding = binding.etPrompt.paddingBottom + binding.etPrompt.paddingTop
        val targetHeight = resources.getDimensionPixelSize(R.dimen.dp_56) +
                (binding.etPrompt.lineHeight * MAX_INPUT_LINES + padding)
        val currentHeight = binding.layoutPrompt.layoutParams.height
        if (lastComposerEditing == editing && currentHeight == targetHeight) return
        lastComposerEditing = editing
        promptHeightAnimator?.cancel()
        // Animation needs a laid-out view with a real current height. Otherwise the height is set
        // directly.
        if (animate && ViewCompat.isLaidOut(binding.layoutPrompt) && currentHeight > 0) {
            promptHeightAnimator = ValueAnimator.ofInt(
                currentHeight,
                targetHeight
            ).apply {
                duration = 180L
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    binding.layoutPrompt.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = animator.animatedValue as Int
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Only clears the field if it still refers to this animator, so a
                        // cancelled older one cannot null out a newer one.
                        if (promptHeightAnimator === animation) {
                            promptHeightAnimator = null
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (promptHeightAnimator === animation) {
                            promptHeightAnimator = null
                        }
                    }
                })
                start()
            }
            return
        }
        binding.layoutPrompt.updateLayoutParams<ViewGroup.LayoutParams> {
            height = targetHeight
        }
    }

    /**
     * The view model's jobs are cancelled only when the activity is really finishing, not on
     * recreation. The loggedIn flag that onStart set is reset so the next start resumes jobs
     * again. Popups and the animator are always released, and message holders are reset.
     */
    override fun onDestroy() {
        if (isFinishing) {
            val viewModel = generationViewModel
            if (viewModel.loggedIn) {
                viewModel.loggedIn = false
                viewModel.cancelAllJobs()
            }
        }
        costTipsPopup?.dismiss()
        mentionPopup?.popup?.dismiss()
        promptHeightAnimator?.cancel()
        if (this::messageAdapter.isInitialized) {
            messageAdapter.holders.forEach { holder -> holder.reset() }
            messageAdapter.lastHolder = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Picks up a watermark setting changed elsewhere while the screen was paused.
        keepWatermark = AppConfig.distribution().isMainland &&
                !SettingManager.isTextWatermarkRemoveEnabled
        updateWatermarkSwitch()
        val viewModel = generationViewModel
        val isLogin = LoginManager.isLogin()
        // cachedFlag is the login state the view model last saw. With no change, it only refreshes
        // equity (when logged in) and the price.
        if (viewModel.cachedFlag == isLogin) {
            if (isLogin) {
                viewModel.refreshEquity()
            }
            viewModel.updatePriceState()
        } else {
            val previousLogin = viewModel.cachedFlag
            // On a real switch between two known states, submitted task ids with no message in the
            // list are polled again in short mode after both id sets are cleared. When the state
            // is first seen (null), this step is skipped.
            if (previousLogin != null && previousLogin != isLogin) {
                val pendingTaskIds = viewModel.submittedIds
                val orphaned = pendingTaskIds.filter { taskId ->
                    viewModel.findMessage(taskId) == null
                }
                pendingTaskIds.clear()
                viewModel.completedIds.clear()
                orphaned.forEach { taskId -> viewModel.pollGeneration(taskId, short = true) }
            }
            // Any change also drops the loaded history and equity, notifies the view model, and
            // either refreshes equity or forgets the balance.
            viewModel.cachedFlag = isLogin
            viewModel.pagingLiveData.value = HistoryUiState()
            viewModel.equityLiveData.value = null
            viewModel.updatePriceState()
            viewModel.viewModelScope.launch {
                viewModel.onLoginStateChanged(isLogin)
            }
            if (isLogin) {
                viewModel.refreshEquity()
            } else {
                viewModel.pointsBalance = null
            }
        }
        val restoreViewModel = generationViewModel
        // Once per view model while logged in, an empty screen with no conversation loads the
        // first history page. The last conversation id saved for this user is marked as pending,
        // or null if none was saved.
        if (LoginManager.isLogin() && !restoreViewModel.restoreChecked) {
            restoreViewModel.restoreChecked = true
            if (restoreViewModel.conversationIdLiveData.value == null) {
                val messages = restoreViewModel.messagesLiveData.value ?: emptyList()
                if (messages.isEmpty()) {
                    val lastConversationId = SettingManager.settingsStore.getString2(
                        SettingManager.withUserSuffix("aiVideoLastConversationIdKey"),
                        ""
                    )
                    restoreViewModel.pendingConversationId =
                        if (lastConversationId.isNotBlank()) lastConversationId else null
                    restoreViewModel.conversationCreatePending = true
                    restoreViewModel.loadMoreMessages(reset = true)
                }
            }
        }
    }

    /**
     * loggedIn here marks that jobs have been resumed. It stays true until onDestroy runs while
     * finishing, so restarts and recreation do not resume the jobs twice.
     */
    override fun onStart() {
        super.onStart()
        val viewModel = generationViewModel
        if (viewModel.loggedIn) return
        viewModel.loggedIn = true
        viewModel.resumePendingJobs()
        viewModel.resumeActiveJobs()
    }

    override fun onStop() {
        // Resets every holder the message adapter tracks and forgets the last one whenever the
        // screen stops, the same as on destroy.
        if (this::messageAdapter.isInitialized) {
            messageAdapter.holders.forEach { holder -> holder.reset() }
            messageAdapter.lastHolder = null
        }
        super.onStop()
    }

    /**
     * Applies the left, right and bottom insets as padding but not the top one. The bottom
     * includes the keyboard height.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(
            insets.left,
            0,
            insets.right,
            insets.bottom
        )
    }

    /**
     * Puts two spans on the same range. The Annotation with key "ai_video_image_path" holds the
     * image id, and mentions are found through it. The ReferenceSpan draws the mention and is also
     * copied into the compact preview. Exclusive-exclusive bounds keep text typed at either edge
     * out of the mention.
     */
    private fun applyImageSpan(
        referenceId: String,
        start: Int,
        end: Int,
        text: Spannable
    ) {
        text.setSpan(
            Annotation(
                "ai_video_image_path",
                referenceId
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            ReferenceSpan(
                referenceId,
                resources.displayMetrics.density
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun markDeferredSync() {
        // The flag only turns on, and only while editing. hideKeyboardAndCollapse and
        // collapseComposerIfAllowed clear it.
        hasPendingSync = hasPendingSync || isComposerEditing
    }

    /** Focuses [view] and opens the soft keyboard for it. */
    /** Focuses the prompt with a visible cursor; the keyboard opens only when [showKeyboard]. */
    fun requestComposerInputFocus(showKeyboard: Boolean) {
        // The cursor is made visible because hideKeyboardAndCollapse hides it.
        binding.etPrompt.isCursorVisible = true
        if (showKeyboard) showKeyboard(binding.etPrompt) else binding.etPrompt.requestFocus()
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }

    fun hideKeyboardAndCollapse() {
        // Clearing the pending flag first stops a dialog closing afterwards from reopening the
        // keyboard. The keyboard is hidden through the focused view's window, or the decor view's
        // when nothing has focus.
        hasPendingSync = false
        binding.etPrompt.clearFocus()
        binding.etPrompt.isCursorVisible = false
        setComposerEditing(false, true)
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus ?: window.decorView
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Tags mentions typed by hand. For each image it looks for "@" followed by its localized label
     * or by any of three fixed alternative spellings, with duplicates removed. A match followed by
     * a digit is skipped, so for the first image a token ending in 1 does not match inside one
     * ending in 12. Matches already covered by a ReferenceSpan are jumped over.
     */
    fun refreshMentionSpans() {
        if (isUpdatingPrompt || images.isEmpty()) return
        val text = binding.etPrompt.text ?: return
        var cursor = binding.etPrompt.selectionStart
        isUpdatingPrompt = true
        try {
            images.forEachIndexed { index, image ->
                val labels = linkedSetOf(
                    getImageIndexLabel(index).trim(),
                    "图片${index + 1}",
                    "圖片${index + 1}",
                    "Image${index + 1}"
                )
                labels.forEach { label ->
                    val token = "@$label"
                    var searchFrom = 0
                    while (searchFrom < text.length) {
                        val start = text.indexOf(token, searchFrom)
                        if (start < 0) break
                        searchFrom = start + token.length
                        if (searchFrom < text.length && text[searchFrom].isDigit()) {
                            continue
                        }
                        val end = searchFrom
                        val existingSpan = text.getSpans(
                            start,
                            end,
                            ReferenceSpan::class.java
                        ).firstOrNull { span ->
                            text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end
                        }
                        if (existingSpan != null) {
                            searchFrom = text.getSpanEnd(existingSpan)
                        } else {
                            // A missing trailing space is inserted so the mention ends in one. The
                            // cursor moves one place right when it is at or after the insertion
                            // point.
                            if (searchFrom >= text.length || text[searchFrom] != ' ') {
                                text.insert(searchFrom, " ")
                                if (cursor >= searchFrom) {
                                    cursor++
                                }
                            }
                            searchFrom++
                            applyImageSpan(image.id, start, searchFrom, text)
                        }
                    }
                }
            }
            // selectionStart is -1 when the field has no selection, and then the cursor is left
            // alone.
            if (cursor >= 0) {
                binding.etPrompt.setSelection(cursor.coerceIn(0, text.length))
            }
        } finally {
            isUpdatingPrompt = false
        }
    }

    /**
     * The enforced limit combines the model and the caller's cap through the submission policy, so
     * changing the model can change it.
     */
    private fun getMaxImageCount(): Int {
        return AIVideoSubmissionPolicy.maxImageCount(model, maxImageCount)
    }
}
