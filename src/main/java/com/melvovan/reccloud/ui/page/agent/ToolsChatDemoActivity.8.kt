package com.melvovan.reccloud.ui.page.agent

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatPersistenceCoordinator
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository

import agent.PpioAgent

import agent.chat.AgentState
import chat.AgentStoryboardFlow
import agent.chat.AgentStoryboardFlowDependencies
import agent.chat.CharacterFlowDependencies
import agent.chat.CharacterRedrawController
import agent.chat.HistorySidebarController

import app.util.ToastUtils

import app.upload.FileTaskUtils

import app.agent.click.HistoryAdapter

import langchoose.AudioPlayer
import langchoose.PopupHelper
import langchoose.Recorder

import app.agent.util.AgentUtils

import viewmodel.ChatState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * 视频创作Activity：视频创作页面的交互与接口流程。
 */
class ToolsChatDemoActivity : BaseActivity<ActivityToolsChatDemoBinding>() {
    private lateinit var agent: PpioAgent
    private lateinit var chatAdapter: AgentChatAdapter
    private var currentJob: Job? = null
    private var historyIndex = -1
    private var historyPanelController: HistorySidebarController? = null
    private var characterFlowController: CharacterRedrawController? = null
    private var composerController: AgentStoryboardFlow? = null
    private var persistenceCoordinator: AgentChatPersistenceCoordinator? = null
    private val chatState = AgentState()
    private var audioPlayer: AudioPlayer? = null
    private var eventHandler: Recorder? = null
    private var popupHelper: PopupHelper? = null
    private var editorState: ChatState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        persistenceCoordinator = AgentChatPersistenceCoordinator(
            AgentChatRepository(
                AppDatabase.getInstance(this).chatDao()
            )
        )
        // Falls back to 100 when the view model has no progress yet, so a fresh screen starts in
        // the finished state instead of showing an unfinished local progress run.
        val resolvedCompletedCount = getVideoConfigViewModel().progress.value ?: 100
        // Progress is clamped to 0..200 before it reaches the adapter; the same clamp is applied
        // in the progress observer below, so both paths hand the adapter the same range.
        completedCount = resolvedCompletedCount.coerceIn(0, 200)
        // The stored config is normalized once here so observers registered below never see an
        // unnormalized value; it is normalized again after the scene config is applied.
        getVideoConfigViewModel().updateConfig(
            normalizeConfig(getVideoConfigViewModel().config.value ?: AgentVideoBaseConfig())
        )
        getVideoConfigViewModel().previewDialogEvent.observe(this) {
            showPreviewDialog(
                previewUrl = it.previewUrl,
                coverUrl = it.coverUrl,
                name = it.name,
                durationSeconds = it.durationSeconds
            )
        }
        getVideoConfigViewModel().toastEvent.observe(this) { showToast(it) }
        getVideoConfigViewModel().uploadState.observe(this) { handleUploadResult(it) }
        getVideoConfigViewModel().scriptDialogEvent.observe(this) { showScriptDialog(it) }
        getVideoConfigViewModel().videoSelectEvent.observe(this) { showVideoSelectDialog(it) }
        getVideoConfigViewModel().timbreListEvent.observe(this) { showTimbreListDialog(it) }
        getVideoConfigViewModel().loadingViewEvent.observe(this) { }
        getVideoConfigViewModel().materialLibrary.observe(this) { }
        getVideoConfigViewModel().startLoading(false)
        getVideoConfigViewModel().applyVideoSelection.observe(this) { loadCharacters() }
        getVideoConfigViewModel().characterReloadEvent.observe(this) { loadCharacters() }
        getVideoConfigViewModel().applyScript.observe(this) {
            handleScriptResponse(it)
        }
        getVideoConfigViewModel().rawToastEvent.observe(this) {
            toastRaw(it, false)
        }
        getVideoConfigViewModel().postVideoResults.observe(this) { }

        getVideoConfigViewModel().selectedVoice.observe(this) { applyTimbreSelection(it) }
        getVideoConfigViewModel().eventTimbreDataReady.observe(this) {
            renderScriptAfterTimbre()
        }
        getVideoConfigViewModel().timbreRefreshEvent.observe(this) { handleAllTimbreEvent() }
        // Every progress update restarts the local progress flow, and any value of 100 or more
        // stops it right away. The check uses the raw value, so 150 stops the flow even though the
        // adapter receives the clamped 150.
        getVideoConfigViewModel().progress.observe(this) {
            completedCount = it.coerceIn(0, 200)
            // chatAdapter is assigned further down in onCreate. This observer relies on progress
            // not being delivered before that assignment; otherwise the lateinit property would
            // throw.
            chatAdapter.setVolume(completedCount)

            startLocalProgressFlow()
            if (it >= 100) {
                stopLocalProgressFlow()
            }

        }
        getVideoConfigViewModel().userQuestionEvent.observe(this) { showUserQuestionDialog(it) }
        getVideoConfigViewModel().paymentEvent.observe(this) {
            setupPaymentDialog(it, null)
        }
        getVideoConfigViewModel().loading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }
        getVideoConfigViewModel().previewState.observe(this) {
            updatePreviewState(it)
        }
        getVideoConfigViewModel().resultState.observe(this) { updateResultState(it) }
        getVideoConfigViewModel().videoConfirmEvent.observe(this) { showVideoConfirmDialog(it) }
        getVideoConfigViewModel().postPendingTask.observe(this) {
            scheduleAgentRefresh()
        }
        getVideoConfigViewModel().style.observe(this) {
            setupStyleDialog(it)
        }

        val promptScene = loadPromptScene()
        agent = PpioAgent(promptScene)
        // The agent and the video config are both derived from the same prompt scene, so the
        // initial aspect ratio, orientation, language, transition and resolution match the scene
        // the agent was built for.
        val configFromAgent = AgentUtils.resolveVideoConfig(promptScene)
        getVideoConfigViewModel().updateConfig(
            normalizeConfig(
                applySceneConfig(
                    AgentVideoBaseConfig(
                        configFromAgent.aspectRatio,
                        configFromAgent.videoOrientation,
                        configFromAgent.language,
                        configFromAgent.videoTransition,
                        configFromAgent.resolution
                    ),
                    promptScene
                )
            )
        )

        // Called before the adapter and flow controllers exist, and called again after they are
        // created, so the button reflects the state both before and after setup.
        updateActionButton()
        lifecycleScope.launch {
            // Keeps the send button in step with the chat state: it turns into a stop button while
            // a chat is in progress.
            chatState.hasChatInProgress.collect { updateActionButton() }
        }
        chatAdapter = AgentChatAdapter(
            onRetry = ::handleRetry,
            onChoice = ::handleChoiceSelected,
            onStoryboardDownload = ::handleStoryboardDownload,
            onStoryboardEdit = ::handleStoryboardEdit,
            onaudio = ::handleAudio,
            onTimbreDownload = ::handleTimbreDownload,
            onTimbreEdit = ::handleTimbreEdit,
            onClone = ::handleClone,
            onVideoUpload = ::handleVideoUpload,
            onimg = ::handleimg,
            onCloneConfirm = ::handleCloneConfirm,
            onScriptConfirm = ::handleScriptConfirm,
            onModifyScript = ::handleModifyScript,
            onModifyScenes = ::handleModifyScenes,
            onSceneEdit = ::handleSceneEdit,
            onSelectScene = ::handleSceneSelect,
            onCustomScene = ::handleCustomScene,
            onCustomizeVideoSelection = ::handleCustomizeVideoSelection,
            onSelectReferenceVideo = ::handleReferenceVideoSelectToggle,
            onCustomizeSettingsChange = ::handleCustomizeSettingsChanged,
            onCustomizeSubmit = ::handleCustomizeSubmit,
            onVideoConfirm = ::handleVideoConfirm,
            onGenerateMore = { insertPlaceholderMessage() },
            onListenTry = ::handleListenTry,
            onGenerate = ::launchGeneration,
            onTextSubmit = ::handleis,
            onClearSelection = ::clearSelections,
            onToggleHistory = ::toggleHistoryPanel,
            onStopTask = ::handleStopCurrentTask
        )


        binding.rvChat.layoutManager = LinearLayoutManager(this)
        binding.rvChat.adapter = chatAdapter
        // Layout animation is disabled so that messages appended one after another during a flow
        // do not replay the entry animation.
        binding.rvChat.layoutAnimation = null
        chatAdapter.setVolume(completedCount)
        characterFlowController = CharacterRedrawController(
            CharacterFlowDependencies(
                lifecycleScope = lifecycleScope,
                agent = agent,
                state = chatState,
                viewModel = getVideoConfigViewModel(),
                adapter = chatAdapter,
                onCharacterProfilesReady = ::syncCharacterProfilesFromAgent
            )
        )
        composerController = AgentStoryboardFlow(
            AgentStoryboardFlowDependencies(
                lifecycleScope = lifecycleScope,
                agent = agent,
                state = chatState,
                viewModel = getVideoConfigViewModel(),
                adapter = chatAdapter,
                onMessageAppended = {
                    scrollChatToBottom()
                    updateActionButton()
                }
            )
        )
        updateActionButton()
        lifecycleScope.launch {
            observeCharacterPoll()
        }

        // 历史侧栏与其列表适配器共用同一组条目回调
        val onHistoryClick = ::handleHistoryItemClick
        val onHistoryLongPress = ::showDeleteConfirmDialog
        val onHistoryRename = ::showRenameDialog
        val controller = HistorySidebarController(
            binding = binding,
            onHistoryClick = onHistoryClick,
            onHistoryLongPress = onHistoryLongPress,
            onHistoryRename = onHistoryRename,
            onNewChat = ::startNewChat,
            onPanelClosed = ::updateActionButton
        )
        historyPanelController = controller
        controller.historyRecordAdapter = HistoryAdapter(
            onHistoryClick,
            onHistoryLongPress,
            onHistoryRename,
            false
        )
        binding.rvHistoryList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvHistoryList.adapter = controller.historyRecordAdapter
        binding.layoutHistoryNewChat.setOnClickListener { controller.startNewChat() }
        binding.ivHistoryClose.setOnClickListener { controller.hide() }
        binding.viewHistoryMask.setOnClickListener { controller.hide() }
        supportFragmentManager.setFragmentResultListener(
            "sensitive_content_confirm_request",
            this,
            FragmentResultListener { requestKey, result ->
                if (requestKey != "sensitive_content_confirm_request") return@FragmentResultListener
                val confirmed = result.getBoolean(SensitiveContentConfirmFragment.RESULT_KEY_CONFIRMED)
                // A missing text becomes an empty string rather than null. Confirmed text goes
                // through handleSend again.
                val rawText = result.getString(SensitiveContentConfirmFragment.RESULT_KEY_TEXT).orEmpty()
                if (confirmed) {
                    handleSend(rawText)
                }
            }
        )
        binding.etInput.apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = false
            setHorizontallyScrolling(false)
            // While the finger moves, the parent is kept from intercepting the touch so the
            // multi-line input can scroll itself; on ACTION_UP this is released. Returning false
            // leaves normal EditText handling, such as cursor placement and focus, untouched.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.llInputContainer.setBackgroundResource(R.drawable.shape_agent_input_focused)
                } else {
                    binding.llInputContainer.setBackgroundResource(R.drawable.shape_agent_input)
                }
            }
        }
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.llAiTips.setOnClickListener { showHelpDialog() }
        binding.ivHistory.setOnClickListener { toggleHistoryPanel() }
        binding.layoutMaterialLibrary.setOnClickListener {
            val intent = Intent(this, MaterialLibraryActivity::class.java)
            startActivity(intent)
        }

        binding.ivNewChat.setOnClickListener { startNewChat() }
        binding.llModel.setOnClickListener { showModelSelectionDialog() }
        binding.btnSend.setOnClickListener {
            // The same button both stops and sends: when a chat is in progress a tap cancels the
            // current task and the input text is not submitted.
            if (chatState.hasChatInProgress.value) {
                handleStopCurrentTask()
            } else {
                handleSend(binding.etInput.text?.toString().orEmpty())
            }
        }

        binding.etInput.addTextChangedListener { updateActionButton() }

        // Top padding stays 0 while the left, right and bottom system bar insets are applied.
        // Returning CONSUMED stops the insets from reaching child views, so they are not padded a
        // second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            binding.root.setPadding(
                systemBarInsets.left,
                0,
                systemBarInsets.right,
                systemBarInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        lifecycleScope.launch {
            loadInitialHistory(skipAnim = false, syncRemote = true)
        }

        // 拦截系统返回（手势/三键），统一走 handleBackNavigation
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@ToolsChatDemoActivity.handleBackNavigation()
                }
            }
        )
    }

    override fun onResume() {
        // The permission request runs on every resume, before super.onResume, and the result is
        // passed on to simpleHandlePermissionResult.
        FileTaskUtils.requestWithActivity({ permissions, result ->
            simpleHandlePermissionResult(result, permissions)
        }, this, this)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The screen is kept on only while the activity is visible; onStop clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onStop()
        // Stopping inserts a placeholder message, cancels the running job, resets the history
        // index to -1 and releases audio playback and recording, so nothing keeps running in the
        // background.
        insertPlaceholderMessage()
        currentJob?.cancel()
        currentJob = null
        historyIndex = -1
        audioPlayer?.release(true)
        eventHandler?.release(true)
        popupHelper?.let { helper ->
            helper.isDismissed = true
            val popupWindow = helper.popupWindow
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        // This cast assumes the editor state's popup is a PopupWindow; any other type throws
        // ClassCastException.
        editorState?.let { (it.popup as PopupWindow).dismiss() }
        launchPoll()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * Holds the clamped progress value in the range 0..200 that is passed to the adapter through
     * setVolume.
     */
    var completedCount = 100

    /**
     * 进入音色选择：已选音色时直接展示，否则按脚本语言与首段旁白在后台加载音色。
     */
    fun proceedToVoiceSelect(response: AgentScriptResponse) {
        // A timbre that is already chosen is shown again directly, and no voice recommendation
        // request is made.
        val timbre = chatState.timbre
        if (timbre != null) {
            chatAdapter.addItem(
                ChatMessageItem.AI.VoiceSelect(
                    timbre.voice.orEmpty(),
                    chatState.timbre?.title ?: "音色名称",
                    chatState.timbre?.icon.orEmpty(),
                    chatState.timbre?.url.orEmpty()
                )
            )
            chatState.workflowStage = WorkflowStage.VOICE_SELECT
            scrollChatToBottom()
            return
        }
        val language = response.projectSettings?.language ?: "zh"
        // Only the primary language subtag is kept and lowercased, for example "zh-CN" or "en_US"
        // becomes "zh" or "en". A missing language defaults to "zh".
        val languageCode = language.split("-", "_").firstOrNull()?.lowercase(Locale.ROOT) ?: "zh"
        // Uses the first scene whose voiceover is not blank. If there is no such scene, an empty
        // text is sent with the recommendation request.
        val voiceoverText = response.scenes
            .firstOrNull { !it.voiceover.isNullOrBlank() }
            ?.voiceover
            .orEmpty()
        // The stage is set and a loading item is shown before the IO work starts, so the UI
        // reflects the pending recommendation at once.
        chatState.workflowStage = WorkflowStage.VOICE_SELECT
        chatAdapter.addItem(ChatMessageItem.AI.Loading())
        scrollChatToBottom()
        refreshSendButton()
        lifecycleScope.launch(Dispatchers.IO) {
            recommendVoice(languageCode, voiceoverText)
        }
    }

    /**
     * 下载生成的视频；未获得权限时先申请权限再重试。
     */
    fun downloadGeneratedVideo(result: VideoTaskResult, hasPermission: Boolean) {
        if (!hasPermission) {
            // Calls itself again with hasPermission = true after the storage permission is
            // granted. That second call skips the permission check and goes straight to the
            // download.
            runWithStoragePermission { downloadGeneratedVideo(result, true) }
            return
        }
        val videoUrl = result.videoURL?.trim().orEmpty()
        // A URL that is missing or only whitespace shows the download-failed toast, and no save is
        // attempted.
        if (videoUrl.isBlank()) {
            ToastUtils.show(this, getString(R.string.key_videoagent_video_download_failed), false)
            return
        }
        lifecycleScope.launch {
            saveVideoToAlbum(videoUrl)
        }
    }

    /**
     * 进入最终确认前检查并提示可用额度。
     */
    fun hasEnoughCredits(scriptData: AgentScriptResponse): Boolean {
        val sceneCount = scriptData.scenes.size
        // A script with no scenes costs nothing, so the credit check always passes.
        if (sceneCount <= 0) return true

        // When the agent has no price map, a default AgentPriceMap is used instead.
        val prices = agent.priceMap() ?: AgentPriceMap()
        val selectedResolution = getVideoConfigViewModel().config.value?.resolution

        // The total cost is the scene count times the per-scene price for the chosen resolution
        // and scene duration; for example 5 scenes at 20 each needs 100. The multiplication is
        // done in Long.
        val totalNeeded = sceneCount.toLong() *
            prices.videoCostByResolution(selectedResolution, getSceneDurationSeconds())

        return checkAvailableTime(totalNeeded, "video")
    }
}
