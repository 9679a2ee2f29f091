package com.melvovan.reccloud.ui.page.agent

import agent.chat.AgentMaterialViewModel
import agent.chat.AgentState
import agent.chat.StyleMatcher
import agent.chat.AgentVideoConfigNormalizer
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import agent.chat.ChatDemoSupplier
import agent.chat.ChatSendJob
import agent.chat.AgentCollectCoroutine
import agent.chat.AgentEventHandler
import agent.chat.ChatCallbacks
import agent.chat.ToolsPopupHandler
import agent.chat.HistorySidebarController
import agent.chat.DeleteSessionCoroutine
import agent.chat.loadInitialSession
import agent.chat.ToolsChatClickListener
import agent.WorkflowContext
import agent.chat.runVideoGeneration
import agent.chat.GenerateStoryboardsFlow
import agent.chat.ObserveExportTasksJob
import agent.chat.EditVoiceSelectByChat
import agent.chat.replaceMaterial
import agent.chat.ActivityDelayCoroutine
import agent.chat.SessionTitleUpdater
import agent.chat.switchToSession
import agent.chat.loadAgentAsset
import agent.chat.ShowDialogAction
import agent.chat.startImageUpload
import agent.chat.EditMotionPromptLambda
import agent.chat.ChatInsetsAndResultListener
import agent.chat.ResumePendingTasksJob
import ui.main.ShareMediaOrAssetCallback
import agent.chat.PendingSensitiveEdit
import agent.chat.CharacterRegenerateCommand
import agent.chat.CharacterRegenerateJob
import agent.chat.regenerateCharacterCoroutine
import agent.chat.StoryboardRegenerateCommand
import agent.chat.retryStoryboard
import agent.chat.StoryboardRetryFlow2
import agent.chat.VideoStoryboardRegenerateCommand
import agent.chat.regenerateVideoStoryboardCoroutine
import agent.chat.FailedVideoRetrier
import agent.AgentEditRequest
import agent.EditCharacterImages
import agent.EditStoryboardImages
import agent.EditVideoMotions
import agent.EditVoiceSelect
import agent.ExportVideo as ExportVideoAction
import agent.Preflight
import agent.Script
import agent.SensitiveBlocked3 as SensitiveBlocked
import agent.Text
import agent.UpdateVideoConfig
import agenttext.AgentTextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.picker.AIVideoCallback
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatPersistenceCoordinator
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.agent.MaterialAddDialog
import app.agent.SensitiveContentDialog
import app.callbacks.TranslationTaskHandler
import android.util.Log
import agent.PromptPolicyViolation
import agent.chat.LongVideoTracker
import agent.chat.PreparedRoleAsset
import agent.chat.MisaRoPolicyTarget
import errors.ErrorParser
import app.agent.click.HistoryItem
import app.agent.click.HistoryRecordItem
import app.agent.MaterialItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import java.util.LinkedHashMap
import agent.AgentSessionInfo
import agent.WorkflowContext as SessionState
import android.net.Uri
import agent.chat.GenerationMode
import agent.chat.ToolsChatTaskCallback as MaterialAddCallback
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import java.io.File
import app.common.LoginManager
import app.agent.MaterialCategory
import app.util.PrefsStore
import app.analytics.Analytics
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatExitSanitizer
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationState
import app.common.PermissionRequester
import callback.ClickCallback
import agent.chat.ImagePromptPolicyTarget
import agent.chat.ItemSource
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.RuntimeTask
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.TaskStatus
import agent.AgentSessionInfo as PromptScene
import android.view.MotionEvent
import android.widget.EditText
import storage.StoreProvider
import agent.PpioAgent
import app.agent.AgentMaterialLibraryDialog
import app.agent.SpeakerChooseDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import agent.chat.ChatAction
import app.dialog.DialogFactory
import app.auth2.AppConfig2
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvovan.reccloud.db.AppDatabase
import agent.chat.AgentStoryboardFlow
import agent.chat.AgentStoryboardFlowDependencies
import agent.chat.AgentCharacterFlowDependencies
import agent.chat.AgentFlowHost
import app.upload.FileTaskUtils
import app.agent.click.HistoryAdapter
import app.agent.util.AgentUtils
import android.os.Build
import app.common.VipManager
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.http.data.agent.AgentVideoExportMaterial
import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.ui.page.agent.service.AgentVideoExportForegroundService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.math.max
import app.picker.AudioPlayer
import app.picker.PopupHelper
import app.picker.Recorder
import agent.selectVoice
import agent.VideoGenerationAgent
import agent.chat.CharacterMaterialNamesCheckResult
import agent.chat.VoiceSelectCoroutine
import agent.chat.downloadVideoUriCoroutine
import app.upload.UserInfoCallback
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import kotlinx.coroutines.delay
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationRecord

/*
 * Part of the chat demo screen: state fields and the helpers that build,
 * merge and send material, video and character requests.
 */

private const val PROMPT_SCENE_DEFAULT_VERSION = 1

/**
 * 视频创作Activity：视频创作页面的交互与接口流程。
 */

class ToolsChatDemoActivity : BaseActivity<ActivityToolsChatDemoBinding>() {
    var pendingEdit: PendingSensitiveEdit? = null
    /**
     * True from sendMessage until the stop button clears it; while it is set, refreshSendButton
     * treats the screen as busy, checkChatInProgress refuses creating or switching chats, and the
     * model selector is drawn dimmed.
     */
    var chatActive: Boolean = false
    /**
     * Count of generations started with beginOperation; onPendingTaskFinished lowers it but never
     * below zero, so an extra finish call cannot drive it negative. Any value above zero keeps the
     * screen busy and blocks chat switching.
     */
    var pendingChatCount: Int = 0
    /**
     * Set by syncExportTasks to whether an export of the open session is enqueued, polling or
     * downloading; refreshSendButton counts it as busy, so nothing can be sent while such an
     * export runs.
     */
    var exportActive: Boolean = false
    /**
     * Cancelled and set to null both by the stop button and in onStop.
     */
    var currentJob: Job? = null
    /**
     * The coroutine launched by sendMessage for the current reply; the stop button cancels it and
     * sets it to null.
     */
    var chatJob: Job? = null
    /**
     * Guards showCreditInsufficientDialog against opening the dialog twice; it is set when the
     * dialog is shown and cleared 300 ms later, after which the fragment tag check does the
     * guarding while the dialog stays open.
     */
    var creditDialogShowing: Boolean = false
    /**
     * Tracking key of a script request awaiting the agent's answer: handleAgentRequest reports
     * success when the answer is a Script and a failure carrying the reply's message otherwise,
     * and clears the key in both cases so each request is reported once.
     */
    var pendingPrompt: String? = null
    /**
     * Read together with finished: when a reply other than a Script arrives while both are set,
     * handleAgentRequest removes the last exchange and then resets both. launchPoll only starts a
     * poll while this is true, and pollVideoTasks sets it again from whether any video is still
     * loading.
     */
    var isVideoPending: Boolean = false
    var finished: Boolean = false
    /**
     * Version of the latest save request; persistCurrentSessionNow drops a request with a lower
     * version unless that version is Long.MAX_VALUE, which always saves.
     */
    var lastUpdateTime: Long = 0L
    /**
     * Raised by onAgentOperationStarted and lowered, floored at zero, by decrementPendingSaves.
     */
    var pendingOperations: Int = 0
    /**
     * Created in onCreate from the saved prompt scene; normalizeConfig, updateVideoConfig and
     * refreshModelSelector check isInitialized because they can run before that, and use the BASIC
     * scene meanwhile.
     */
    lateinit var agent: PpioAgent
    /**
     * Built in onCreate after the first config setup; refreshSendButton, refreshModelSelector and
     * generateCharacterImages check isInitialized because they can be reached before it exists.
     */
    lateinit var chatAdapter: AgentChatAdapter
    /**
     * Owns the history side panel and its record list; refreshHistoryRecords and the Script branch
     * edit that list in place and hand it back to the panel's adapter.
     */
    lateinit var historyPanelController: HistorySidebarController
    /**
     * The character redraw flow; it is built over the same scope, agent, chatState, view model and
     * adapter as this activity, so its changes show up here directly.
     */
    lateinit var characterFlowController: CharacterRedrawController
    /**
     * The same object as composerController, assigned once that flow exists; handleAgentRequest
     * uses it for storyboard edits asked in the chat.
     */
    lateinit var storyboardFlowController: AgentStoryboardController
    /**
     * Set right after super.onCreate; chatPersistence reads it through requireNotNull, so any save
     * or history read before that throws IllegalArgumentException.
     */
    var persistenceCoordinator: AgentChatPersistenceCoordinator? = null
    /** The chat sessions and their conversations, stored in the app database. */
    val agentChatRepository: AgentChatRepository by lazy {
        AgentChatRepository(AppDatabase.getInstance(this).chatDao())
    }
    val chatPersistence get() = requireNotNull(persistenceCoordinator)
    /**
     * Id of the open chat session, null until a session is loaded; saving, renaming, polling,
     * export syncing and the character name check return early without it, and request keys fall
     * back to the user id.
     */
    var sessionId: String? = null
    /**
     * While true, a Script reply does not retitle the session; persistCurrentSessionNow also
     * stores it as the conversation's confirmed flag.
     */
    var needsInit: Boolean = false
    var hasPendingChanges: Boolean = false
    var active: Boolean = false
    /**
     * The add-material sheet waiting for its create result; the materialCreateResult observer
     * takes it and clears this field before handling the result, so a later result with no sheet
     * open is ignored.
     */
    var materialAddDialog: MaterialAddDialog? = null
    internal var materialAddCallback: MaterialAddCallback? = null
    var isDirty: Boolean = false
    /**
     * Dismissed in onStop when present, like the recorder in eventHandler and the popup helper.
     */
    var audioPlayer: AudioPlayer? = null
    var recorder: Recorder? = null
    var popupHelper: PopupHelper? = null
    var taskHandler: TranslationTaskHandler? = null
    /**
     * Each of these lazies builds its value on first read through ChatDemoSupplier with the kind
     * number given. NONE mode does no locking, so the first read is meant to come from a single
     * thread. Kinds 8, 9 and 10 are read back as StyleMatcher, AgentVideoConfigNormalizer and
     * LongVideoTracker.
     */
    val aiWriterLazy = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 5))
    val cacheLock = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 6))
    val exportHelperLazy = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 8))
    val cacheKey = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 9))
    val cacheValue = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 10))
    /**
     * The workflow's working copy: stage, script, characters, storyboards, videos and voice.
     * Handlers write here first and then mirror the values into the view model and the cards;
     * state and workflowState below return this same object.
     */
    val chatState = AgentState()
    /**
     * Scoped to the activity by viewModels(), so it outlives a configuration change;
     * videoConfigViewModel and agentViewModel() return this same instance.
     */
    val viewModel: AgentMaterialViewModel by viewModels()
    /**
     * Title stored with the session; a Script reply with a new title replaces it, and exportVideos
     * builds the export file name from it.
     */
    var sessionTitle: String = AgentChatRepository.DEFAULT_SESSION_TITLE
    /**
     * For each export task key, the signature syncExportTasks applied last; an unchanged signature
     * skips the task, so repeated emissions of the same task state cause no redraw.
     */
    val lastTaskSnapshots = LinkedHashMap<String, String>()
    /**
     * Image targets held back by the safety check, set by mergeImageEditResults and consumed by
     * applyGeneratedImages once the sensitive-content notice is confirmed.
     */
    var pendingItems: List<ImagePromptPolicyTarget> = emptyList()
    /**
     * Video targets of a refused AI edit, set by applyVideoResult; applyPendingPatches merges them
     * with pendingVideoItems and empties both, and clearSelections drops them before a new
     * generation.
     */
    var materialSelections: List<MisaRoPolicyTarget> = emptyList()
    /**
     * Position in the chat list whose text insertPlaceholderMessage replaces when it is in range;
     * -1 means no such position, and onStop resets it to that.
     */
    var historyIndex: Int = -1
    /**
     * Value handed to the adapter's setVolume; onCreate reads it from the view model's progress,
     * default 100, and clamps it to 0..200.
     */
    var completedCount: Int = 100
    /**
     * Despite its name this holds the points balance last read from VipManager (see
     * checkAvailableTime); it starts at 0 so no credit is assumed before a read.
     */
    var lastRefreshTime: Long = 0L
    val selectedTimbre: TimbreItem?
        get() = chatState.timbre
    /**
     * The refused clip recorded by applyVideoResult, with its error message and blocked words.
     */
    var currentVideoTask: PendingSensitiveEdit? = null
    var isGenerating = false
    var generationStep = 0
    var isPolling = false
    var pollingJob: Job? = null
    var isRestoringSession = false
    /**
     * Tracking key of a script generation in progress; finishScriptGeneration reports a failure
     * for it and clears it, so it is reported at most once.
     */
    var loadingPartBEmit: String? = null
    /**
     * Read with hasPendingUpdate: finishPendingUpdate redraws the list only when both are set, and
     * clears both either way.
     */
    var updateCounter = false
    var hasPendingUpdate = false
    var lastRequestTime = 0L
    var requestCount = 0
    var isViewReady = false
    var previousSearchText = 0
    var currentSearchText = 0
    var nextFlushTime = 0L
    /**
     * The storyboard flow built in onCreate; generateStoryboards, regenerateStoryboard and
     * retryFailedStoryboards return without doing anything while it is null.
     */
    var composerController: AgentStoryboardFlow? = null
    val stateLock = Any()
    val saveLock = Any()
    val uploadLock = Any()
    /**
     * Video targets held back by the safety check, set by mergeVideoGenerationResults and taken,
     * together with materialSelections, by applyPendingPatches.
     */
    var pendingVideoItems: List<MisaRoPolicyTarget>? = null
    var eventHandler: Recorder? = null
    /**
     * In onStop its selectedLanguages popup is dismissed when it is a PopupWindow.
     */
    var editorState: TranslationTaskHandler? = null
    /**
     * Resolved lazily because getString needs the activity's resources; isBlockedMessage compares
     * trimmed reply text with it.
     */
    val blockedMessageText by lazy { getString(com.melvovan.reccloud.R.string.key_videoagent_system_busy) }
    internal val stylePreference: AgentVideoConfigNormalizer
        get() = configNormalizer
    internal val tracker: LongVideoTracker
        get() = exportTracker()
    val videoConfigViewModel: AgentMaterialViewModel
        get() = viewModel
    var stateFlag = false
    var runningTaskCount = 0
    /**
     * Tracking key of the script flow; sendMessage only creates a new one while this is null.
     */
    var scriptTraceId: String? = null
    /**
     * Before this is true, sendMessage starts a script trace only at the SCRIPT or QUOTE_CONFIRM
     * stage; once it is true, any plain user message can start one.
     */
    var scriptStarted = false
    /**
     * Raised by launchPoll for each poll it starts; pollVideoTasks resets the flags only when its
     * own epoch is still the latest, so an older poll that ends late cannot undo the state of a
     * newer one.
     */
    var videoEpoch = 0L
    /**
     * True while pollVideoTasks runs; launchPoll starts no second poll meanwhile.
     */
    var videoGenerationInFlight = false
    /**
     * Set when loadPromptScene forced the default scene because the stored default version was
     * older than the current one.
     */
    var promptSceneDefaultApplied = false
    val state: AgentState
        get() = chatState
    val workflowState: AgentState
        get() = chatState
    /**
     * Text insertPlaceholderMessage writes at historyIndex.
     */
    val aiWriterText by lazy { getString(R.string.key_ai_writer) }

    /**
     * Forwards to the companion form, which posts the scroll so it runs after the adapter has laid
     * out items added just before.
     */
    fun scrollChatToBottom() {
        scrollChatToBottom(this)
    }

    fun showLoading() {
        showBaseLoadingDialog()
    }

    fun dismissLoading() {
        hideBaseLoadingDialog()
    }

    /**
     * Applies one agent reply. Each request type changes the workflow state, view model and cards
     * in its own way, mostly adding a card or a notice. After the branch, a pending script trace
     * is closed as success or failure, a pending video exchange may be removed, and the send
     * button is refreshed, so every reply ends with the input state recomputed.
     */
    fun handleAgentRequest(request: AgentEditRequest, userInput: String?) {
        when (request) {
            is Text -> chatAdapter.addItem(ChatMessageItem.AI.Text(request.message))
            is SensitiveBlocked -> {
                // Blank words are dropped and duplicates removed, and the rest are passed to the
                // masking longest first; the dialog report below still receives the request's
                // original word list.
                val words = request.prohibitedWords.filter { !it.isBlank() }.distinct().sortedByDescending { it.length }
                val items = chatAdapter.items
                // Without any user message nothing is masked, but the blocked reply and the dialog
                // below still follow.
                var userIndex = items.indexOfLast { it is ChatMessageItem.User }
                if (userIndex >= 0) {
                    // Prefer the latest user message that actually contains one of the blocked words
                    val matchedIndex = items.indices.reversed().firstOrNull { index ->
                        val user = items[index] as? ChatMessageItem.User
                        user != null && AgentTextUtils.maskSensitiveWords(user.text, words).hasMatches
                    }
                    if (matchedIndex != null) {
                        userIndex = matchedIndex
                    }
                    // The cast holds: userIndex is either the last User item or a matched index
                    // that was checked to hold a User.
                    val user = items[userIndex] as ChatMessageItem.User
                    val masked = AgentTextUtils.maskSensitiveWords(user.text, words)
                    // The bubble is rewritten only when its tag or masked text differs, so a
                    // second block of the same message causes no redraw.
                    if (user.tag != "sensitive_blocked" || user.text != masked.text) {
                        items[userIndex] = user.copy(masked.text, "sensitive_blocked")
                        chatAdapter.notifyItemChanged(userIndex)
                        chatAdapter.notifyListChanged()
                    }
                }
                // The constant blocked reply carries the same tag, which isBlockedMessage
                // recognises; the dialog gets the server's trigger count and limit with the source
                // chat_input.
                chatAdapter.addItem(ChatMessageItem.AI.Text(SENSITIVE_BLOCKED_REPLY, "sensitive_blocked"))
                reportSensitiveBlocked(request.triggerCount, request.triggerLimit, userInput, request.prohibitedWords, "chat_input")
            }
            is Preflight -> {
                // A preflight that leads to generation clears the previous script, characters,
                // storyboards and voice, mirrors the cleared state into the view model, and only
                // then moves the stage to CONFIG and shows the config.
                if (request.shouldGenerate) {
                    chatState.script = null
                    chatState.characters = emptyList()
                    chatState.storyboards = emptyList()
                    chatState.timbre = null
                    syncWorkflowState()
                    chatState.stage = WorkflowStage.CONFIG
                    // Each requested field is normalized with the current value as fallback; a
                    // scene duration of 5.0 becomes 5S, and a missing one keeps the current
                    // eachScenesDuration.
                    val current = viewModel.videoConfig.value ?: AgentVideoBaseConfig()
                    val config = current.copy(
                        configNormalizer().normalizeStyle(request.style, current.style),
                        normalizeDuration(request.duration, current.duration),
                        request.sceneDuration?.let { "${it.toInt()}S" } ?: current.eachScenesDuration,
                        configNormalizer().normalizeRatio(request.ratio, current.ratio),
                        configNormalizer().normalizeResolution(request.resolution, current.resolution),
                        false,
                    )
                    // The merged config is fitted to the agent's video settings before it goes to
                    // the view model and the config card.
                    val adjusted = normalizeVideoConfig(config, agent.videoSettings)
                    viewModel.setVideoConfig(adjusted)
                    updateVideoConfig(adjusted)
                } else {
                    chatAdapter.addItem(ChatMessageItem.AI.Text(request.message))
                }
            }
            is Script -> {
                // A script moves the stage to QUOTE_CONFIRM; its main characters are looked up in
                // the library in the background while the loading bubble gives way to the script
                // card with its quote.
                val script = request.script
                chatState.script = script
                syncWorkflowState()
                chatState.stage = WorkflowStage.QUOTE_CONFIRM
                loadMainCharacters(script)
                chatAdapter.removeLoading()
                // Missing prices fall back to a default AgentPriceMap and a missing resolution to
                // 480P; the per-clip video cost depends on the resolution and the scene duration
                // in seconds.
                val priceMap = agent.priceMap() ?: AgentPriceMap()
                val resolution = viewModel.videoConfig.value?.resolution ?: "480P"
                val videoCost = priceMap.videoCostByResolution(resolution, getSceneDurationSeconds())
                val characterCount = script.mainCharacter.size
                val storyboardCount = script.scenes.size
                val videoCount = script.scenes.size
                // Total = clips × video cost + storyboards × storyboard price + characters ×
                // designer price + screenwriter price. For 2 characters, 3 scenes, screenwriter
                // 10, designer 5, storyboard 4 and video cost 20: design 2×5+10 = 20, total 3×20 +
                // 3×4 + 20 = 92.
                val designCost = priceMap.characterDesigner * characterCount + priceMap.screenwriter
                val totalCost = videoCount * videoCost + (priceMap.storyboard * storyboardCount + designCost)
                val confirm = ChatMessageItem.AI.QuoteConfirm(
                    1,
                    characterCount,
                    storyboardCount,
                    videoCount,
                    priceMap.screenwriter,
                    priceMap.characterDesigner,
                    priceMap.storyboard,
                    videoCost,
                    totalCost,
                )
                chatAdapter.addItem(ChatMessageItem.AI.Script(script, false, false, false, confirm))
                // Unless needsInit is set, a non-blank script title different from the current one
                // renames the session: the selected history record is retitled in place, the panel
                // list redrawn and the title stored.
                if (!needsInit) {
                    val title = script.title?.trim() ?: ""
                    if (!title.isBlank() && title != sessionTitle) {
                        sessionTitle = title
                        val history = historyPanelController
                        val records = history.records
                        records.firstOrNull { it.selected }?.title = title
                        history.historyRecordAdapter.setRecords(records)
                        persistSessionTitle()
                    }
                }
            }
            is EditCharacterImages -> {
                // Redraws the character images the request names, through the character flow; with
                // no characters at all only a notice is added.
                val controller = characterFlowController
                val state = controller.state
                val host = controller.host
                val adapter = controller.adapter
                if (state.characters.isEmpty()) {
                    adapter.addItem(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u89d2\u8272\u3002"))
                    host.refreshUi()
                } else {
                    val characters = state.characters
                    val hasTargets = !(request.names.isEmpty() && request.indexes.isEmpty())
                    // Numbers from the request are 1-based
                    val byNumber = request.indexes.map { it.toInt() - 1 }.filter { it >= 0 && it < characters.size }
                    // Names match case-insensitively against the first character with that name;
                    // unknown names are dropped.
                    val byName = request.names.mapNotNull { name ->
                        characters.indexOfFirst { it.name.equals(name, ignoreCase = true) }.takeIf { it >= 0 }
                    }
                    val matched = (byName + byNumber).distinct().sorted()
                    // applyAll takes every character; otherwise the matches are used, and when
                    // none matched, a request that named nothing means all while one that named
                    // something means none. With 3 characters and indexes [2, 7], 7 is out of
                    // range and targets are [1]; with [7] alone targets are empty and the notice
                    // below appears.
                    val targets = when {
                        request.applyAll -> characters.indices.toList()
                        matched.isEmpty() -> if (hasTargets) emptyList() else characters.indices.toList()
                        else -> matched
                    }
                    if (targets.isEmpty()) {
                        adapter.addItem(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u89d2\u8272\uff0c\u8bf7\u660e\u786e\u89d2\u8272\u540d\u79f0\u6216\u5e8f\u53f7\u3002")
                        )
                        host.refreshUi()
                    } else {
                        host.refreshUi()
                        // A fresh request key is taken before the targets are marked, and handed
                        // on to the redraw.
                        val requestKey = host.newRequestKey()
                        // Targets are marked loading with their errors cleared, stored through the
                        // controller and shown as a new character card before the redraw starts on
                        // the controller's scope.
                        val updated = state.characters.toMutableList()
                        for (index in targets) {
                            updated[index] = updated[index].copy(isLoading = true, error = null)
                        }
                        controller.updateCharacters(updated)
                        adapter.addItem(ChatMessageItem.AI.Character(updated))
                        host.refreshUi()
                        host.activity.scrollChatToBottom()
                        controller.scope.launch {
                            controller.redrawCharacters(targets, requestKey, request)
                        }
                    }
                }
            }
            is EditStoryboardImages -> {
                val controller = storyboardFlowController
                val state = controller.state
                val host = controller.host
                val adapter = controller.adapter
                if (state.storyboards.isEmpty()) {
                    adapter.addItem(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u5206\u955c\u3002"))
                    host.refreshUi()
                } else {
                    // Storyboards are matched on their own index field, not list position: with
                    // indexes 1, 2, 3 in the list, number 3 picks position 2. No numbers means all
                    // storyboards; numbers that match nothing mean none.
                    val storyboards = state.storyboards
                    val numbers = request.indexes
                    val noNumbers = numbers.isEmpty()
                    val matched = numbers.mapNotNull { number ->
                        storyboards.indexOfFirst { it.index == number.toInt() }.takeIf { it >= 0 }
                    }.distinct().sorted()
                    val targets = when {
                        request.applyAll -> storyboards.indices.toList()
                        matched.isEmpty() -> if (!noNumbers) emptyList() else storyboards.indices.toList()
                        else -> matched
                    }
                    if (targets.isEmpty()) {
                        adapter.addItem(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u5206\u955c\uff0c\u8bf7\u660e\u786e\u5206\u955c\u5e8f\u53f7\u3002")
                        )
                        host.refreshUi()
                    } else {
                        host.refreshUi()
                        val requestKey = host.newRequestKey()
                        // The ratio resolved by the storyboard flow, used for the new card and
                        // passed on to the redraw.
                        val styleName = controller.resolveRatio()
                        val updated = state.storyboards.toMutableList()
                        for (index in targets) {
                            updated[index] = updated[index].copy(isLoading = true, error = null)
                        }
                        // Earlier storyboard placeholders are removed before the loading copy is
                        // stored and a new storyboard card added.
                        adapter.removeStoryboardPlaceholders()
                        controller.setStoryboards(updated)
                        adapter.addItem(ChatMessageItem.AI.Storyboard(updated, styleName))
                        host.refreshUi()
                        host.activity.scrollChatToBottom()
                        controller.scope.launch {
                            controller.redrawStoryboards(targets, requestKey, request, styleName)
                        }
                    }
                }
            }
            is EditVideoMotions -> {
                val state = chatState
                if (state.videos.isEmpty()) {
                    chatAdapter.addItem(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u89c6\u9891\u5206\u955c\u3002"))
                    updateInputState(this)
                } else {
                    // The request's scene indexes, without repeats. Like storyboards, videos are
                    // matched on their index field.
                    val numbers = request.indexes.distinct()
                    val noNumbers = numbers.isEmpty()
                    val matched = numbers.mapNotNull { number ->
                        state.videos.indexOfFirst { it.index == number.toInt() }.takeIf { it >= 0 }
                    }.distinct().sorted()
                    val targets = when {
                        request.applyAll -> state.videos.indices.toList()
                        matched.isEmpty() -> if (!noNumbers) emptyList() else state.videos.indices.toList()
                        else -> matched
                    }
                    if (targets.isNotEmpty()) {
                        // The key is the session id, or the user id without one, plus #video; its
                        // start time is recorded for the tracker.
                        val requestKey = generateRequestKey("video")
                        // Read from a copy before the loop below marks the cards expired; its
                        // ratio and subtitle style serve as fallbacks for the new card.
                        val lastVideo = chatAdapter.items.toList()
                            .lastOrNull { it is ChatMessageItem.AI.Video } as? ChatMessageItem.AI.Video
                        // Earlier video cards become read-only once a new edit starts
                        val items = chatAdapter.items
                        var changed = false
                        items.forEachIndexed { index, item ->
                            val video = item as? ChatMessageItem.AI.Video
                            if (video != null && !video.isExpired) {
                                items[index] = video.copy(isExpired = true)
                                chatAdapter.notifyItemChanged(index)
                                changed = true
                            }
                        }
                        if (changed) {
                            chatAdapter.notifyListChanged()
                        }
                        // The target clips become RUNNING, and the list is stored in both the chat
                        // state and the view model before the new video card is added.
                        val updated = state.videos.toMutableList()
                        for (index in targets) {
                            updated[index] = updated[index].copy(status = VideoTaskStatus.RUNNING)
                        }
                        updateTaskResults(updated)
                        viewModel.setVideoResults(updated)
                        // Ratio: the latest video card, then the config, then 9:16. Subtitle
                        // style: the view model first, then the latest card.
                        val ratio = lastVideo?.ratio ?: viewModel.videoConfig.value?.ratio ?: "9:16"
                        val subtitleStyle = viewModel.subtitleStyle.value ?: lastVideo?.subtitleStyle
                        chatAdapter.addItem(ChatMessageItem.AI.Video(updated, ratio, subtitleStyle))
                        updateInputState(this)
                        scrollChatToBottom()
                        // The motion edit runs on lifecycleScope after the new card is on screen.
                        lifecycleScope.launch {
                            editVideoMotions(targets, requestKey, request, ratio)
                        }
                    } else {
                        chatAdapter.addItem(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u89c6\u9891\u5206\u955c\uff0c\u8bf7\u660e\u786e\u5206\u955c\u5e8f\u53f7\u3002")
                        )
                        updateInputState(this)
                    }
                }
            }
            is EditVoiceSelect -> {
                // A voice change needs a script and the VOICE_SELECT stage; in any other case a
                // notice is added and no voice is loaded.
                val script = chatState.script
                if (script == null) {
                    chatAdapter.addItem(
                        ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u811a\u672c\u5185\u5bb9\uff0c\u6682\u65f6\u65e0\u6cd5\u8c03\u6574\u97f3\u8272\u3002")
                    )
                    updateInputState(this)
                } else if (chatState.stage == WorkflowStage.VOICE_SELECT) {
                    val language = script.projectSettings?.language ?: "zh"
                    // Only the primary language subtag is kept, lowercased: zh-CN gives zh and
                    // en_US gives en; a script without language gives zh.
                    val languageCode = language.split("-", "_").firstOrNull()?.lowercase(Locale.ROOT) ?: "zh"
                    // The first non-blank voiceover serves as the sample text, or an empty string
                    // when no scene has one.
                    val sampleText = script.scenes.firstOrNull { !it.voiceover.isNullOrBlank() }?.voiceover ?: ""
                    chatAdapter.addItem(ChatMessageItem.AI.Loading())
                    updateInputState(this)
                    scrollChatToBottom()
                    // The voice lookup runs on the IO dispatcher after a loading bubble was added.
                    lifecycleScope.launch(Dispatchers.IO) {
                        changeVoiceByChat(languageCode, sampleText, request)
                    }
                } else {
                    chatAdapter.addItem(
                        ChatMessageItem.AI.Text("\u5f53\u524d\u9636\u6bb5\u6682\u4e0d\u652f\u6301\u4fee\u6539\u97f3\u8272\uff0c\u8bf7\u5148\u8fdb\u5165\u97f3\u8272\u786e\u8ba4\u6b65\u9aa4\u3002")
                    )
                    updateInputState(this)
                }
            }
            is UpdateVideoConfig -> {
                // Builds the merged config the same way as the Preflight branch, then moves the
                // stage to CONFIG.
                val current = viewModel.videoConfig.value ?: AgentVideoBaseConfig()
                val config = current.copy(
                    configNormalizer().normalizeStyle(request.style, current.style),
                    normalizeDuration(request.duration, current.duration),
                    request.sceneDuration?.let { "${it.toInt()}S" } ?: current.eachScenesDuration,
                    configNormalizer().normalizeRatio(request.ratio, current.ratio),
                    configNormalizer().normalizeResolution(request.resolution, current.resolution),
                    false,
                )
                val adjusted = normalizeVideoConfig(config, agent.videoSettings)
                chatState.stage = WorkflowStage.CONFIG
                // unchanged compares the fitted config with the current one by equality. A
                // non-blank agent message is always shown; without one, a constant notice appears
                // only when nothing changed, and a change adds no text beyond the updated config
                // card.
                val unchanged = adjusted == current
                val reply = request.message?.trim() ?: ""
                if (!reply.isBlank()) {
                    chatAdapter.addItem(ChatMessageItem.AI.Text(reply))
                } else if (unchanged) {
                    chatAdapter.addItem(
                        ChatMessageItem.AI.Text("\u597d\u7684\uff0c\u5f53\u524d\u914d\u7f6e\u4fdd\u6301\u4e0d\u53d8\uff0c\u60a8\u53ef\u4ee5\u7ee7\u7eed\u8c03\u6574\u6216\u786e\u8ba4\u4e0b\u4e00\u6b65\u3002")
                    )
                }
                // A changed config goes to the view model and the config card, and is stored as
                // the default for the agent's scene.
                if (!unchanged) {
                    viewModel.setVideoConfig(adjusted)
                    updateVideoConfig(adjusted)
                    saveVideoConfig(adjusted, agent.videoSettings)
                }
            }
            is ExportVideoAction -> {
                // Fall back to the videos of the latest video card when the state holds none
                val videos = if (chatState.videos.isEmpty()) {
                    chatAdapter.items.toList().asReversed().firstNotNullOfOrNull { item ->
                        when (item) {
                            is ChatMessageItem.AI.Video -> item.videos
                            is ChatMessageItem.AI.VideoExport -> item.videos
                            else -> null
                        }
                    } ?: emptyList()
                } else {
                    chatState.videos
                }
                if (videos.isNotEmpty()) {
                    // Export needs at least one clip with a video storage object, and no export of
                    // this session may already be enqueued, polling or downloading; exportVideos
                    // then asks for storage permission first.
                    if (videos.any { !it.queryResponse?.videoOssObject.isNullOrBlank() }) {
                        val currentSessionId = sessionId
                        val exporting = currentSessionId != null &&
                            AgentVideoExportRuntimeCenter.tasksFlow.value.values.any { task ->
                                task.sessionId == currentSessionId &&
                                    (task.status == AgentVideoExportRuntimeCenter.TaskStatus.ENQUEUED ||
                                        task.status == AgentVideoExportRuntimeCenter.TaskStatus.POLLING ||
                                        task.status == AgentVideoExportRuntimeCenter.TaskStatus.DOWNLOADING)
                            }
                        if (!exporting) {
                            exportVideos(videos, false)
                        }
                    } else {
                        videos.any { it.isLoading }
                    }
                }
            }
        }
        // Closes a pending script trace: a Script reply counts as success, any other reply as
        // failure, with the reply's text or a constant failure text as message and the error code
        // read from it.
        val scriptRequestKey = pendingPrompt
        if (scriptRequestKey != null) {
            if (request is Script) {
                exportTracker().reportSuccess("script", scriptRequestKey, null)
                pendingPrompt = null
            } else {
                val message = when (request) {
                    is Text -> request.message
                    is SensitiveBlocked -> SENSITIVE_BLOCKED_REPLY
                    is Preflight -> if (!request.message.isBlank()) {
                        request.message
                    } else {
                        "\u811a\u672c\u751f\u6210\u5931\u8d25\uff0c\u672a\u8fd4\u56de\u811a\u672c\u5185\u5bb9"
                    }
                    else -> "\u811a\u672c\u751f\u6210\u5931\u8d25\uff0c\u672a\u8fd4\u56de\u811a\u672c\u5185\u5bb9"
                }
                exportTracker().reportResult("script", scriptRequestKey, message, AgentTextUtils.errorCodeOf(message))
                pendingPrompt = null
            }
        }
        // If a reply other than a Script arrives while finished is set, the last exchange is
        // removed from the chat; both flags are reset either way.
        if (isVideoPending) {
            if (request !is Script && finished) {
                chatAdapter.removeLastExchange()
            }
            isVideoPending = false
            finished = false
        }
        updateInputState(this)
    }

    /**
     * Records a video whose AI edit the safety check refused: the result replaces the clip of the
     * same index, the view model and cards follow, and one policy target plus a pending edit are
     * stored for the sensitive-content flow before its dialog opens with the source video_ai_edit.
     */
    fun applyVideoResult(
        result: VideoTaskResult,
        errorMessage: String,
        violation: PromptPolicyViolation,
        dropMotionPrompt: Boolean,
    ) {
        val normalized = violation.prohibitedWords.distinct()
        val current = chatState.videos
        // Only the clip whose index equals result.index is replaced; the others keep their
        // entries.
        updateTaskResults(current.map { item -> if (item.index == result.index) result else item })
        videoConfigViewModel.setVideos(chatState.videos)
        chatAdapter.updateVideos(chatState.videos)
        // With dropMotionPrompt the target has no motion prompt, so the masking in
        // applyPendingPatches leaves the clip's motion prompt as it is.
        val selection = MisaRoPolicyTarget(
            result.index,
            result.prompt,
            if (!dropMotionPrompt) result.motionPrompt else null,
            null,
            normalized,
        )
        // Replaces the list rather than adding to it, so only this clip is pending.
        materialSelections = listOf(selection)
        currentVideoTask = PendingSensitiveEdit(
            result.index,
            errorMessage,
            normalized,
        )
        reportSensitiveBlocked(
            violation.count,
            violation.limit,
            errorMessage,
            normalized,
            "video_ai_edit",
        )
    }

    /**
     * violation.itemIndex is a position in selections; a violation outside the list is dropped,
     * and a matched entry takes the violation's words.
     */
    private fun applyPromptViolations(
        selections: List<MisaRoPolicyTarget>,
        violations: List<PromptPolicyViolation>,
    ): List<MisaRoPolicyTarget> {
        return violations.mapNotNull { violation ->
            selections.getOrNull(violation.itemIndex)?.copy(prohibitedWords = violation.prohibitedWords)
        }
    }

    fun isInsufficientPointsException(error: Throwable?): Boolean = isInsufficientPointsThrowable(error)

    fun markVideoSucceeded(result: VideoTaskResult): VideoTaskResult = Companion.markVideoSucceeded(result)

    /** A finished video keeps its result; only the error left by the newer attempt is dropped. */
    fun clearVideoError(result: VideoTaskResult): VideoTaskResult = Companion.markVideoSucceeded(result).copy(error = null)

    fun hasVideoUrl(result: VideoTaskResult): Boolean {
        return !result.videoURL.isNullOrBlank()
    }

    /**
     * Opens at most one dialog per call, for the video feature, however many clips failed for lack
     * of points.
     */
    fun checkVideoErrors(results: List<VideoTaskResult>) {
        val hasInsufficientPoints = results.any { result -> isInsufficientPointsError(result.error) }
        if (hasInsufficientPoints) {
            showCreditInsufficientDialog("video")
        }
    }

    /**
     * A character counts as drawn when any of the local URL, the remote URL or the storage object
     * is set.
     */
    private fun hasCharacterImage(result: CharacterImageResult): Boolean {
        return !result.imageURL.isNullOrBlank() ||
            !result.remoteImageURL.isNullOrBlank() ||
            !result.imageOssObject.isNullOrBlank()
    }

    /**
     * Sets the storyboard image of each result whose index has a non-blank URL in imageUrls; all
     * others are returned unchanged.
     */
    private fun applyStoryboardImages(
        results: List<VideoTaskResult>,
        imageUrls: Map<Int, String>,
    ): List<VideoTaskResult> {
        return results.map { result ->
            val imageUrl = imageUrls[result.index] ?: ""
            if (imageUrl.isNotBlank()) result.copy(storyboardImageURL = imageUrl) else result
        }
    }

    /** Prepares a library material for a character under the material's own title. */
    suspend fun prepareCharacterMaterial(material: MaterialItem): PreparedRoleAsset? =
        prepareSelectedMaterial(material.title, material)

    /**
     * Returns the asset cached for the material without any upload; otherwise loads it and
     * requires both the image and the storage object, giving null when either is blank.
     * Cancellation is rethrown so a cancelled caller stops; any other failure is logged and gives
     * null.
     */
    suspend fun prepareSelectedMaterial(
        name: String,
        material: MaterialItem,
    ): PreparedRoleAsset? {
        val pending = onFinally(material)
        if (pending != null) {
            return pending
        }
        return try {
            // A local material is uploaded from its file; a library material is downloaded from its
            // URL first (agent/chat/AgentAssetLoader).
            val source = loadAgentAsset(this, material, name, resolveLocalFilePath(material.localImagePath))
            val preparedFileUrl = source?.image.takeUnless { value -> value.isNullOrBlank() }
            val preparedRemoteUrl = source?.imageOssObject.takeUnless { value -> value.isNullOrBlank() }
            if (preparedFileUrl == null || preparedRemoteUrl == null) {
                null
            } else {
                PreparedRoleAsset(
                    material,
                    preparedFileUrl,
                    preparedRemoteUrl,
                    source?.imageOssUpdatedAt ?: System.currentTimeMillis(),
                )
            }
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            Log.e(
                TAG,
                "prepare selected material failed: name=$name",
                err,
            )
            null
        }
    }

    // Detects the server's insufficient-points error (status 19105) in a message.
    private fun isInsufficientPointsError(message: String?): Boolean {
        // Matches any of five literal markers, for example a body containing "status":19105 or a
        // message containing status=19105; a null or blank message never matches.
        if (message != null && message.isNotBlank()) {
            if (message.contains("__AGENT_INSUFFICIENT_POINTS__") ||
                message.contains("\"status\":19105") ||
                message.contains("\"status\": 19105") ||
                message.contains("status=19105") ||
                message.contains("status:19105")
            ) {
                return true
            }
        }
        return false
    }

    private fun findMaterialName(
        payload: EditVideoMotions,
        motionIndex: Int,
    ): String {
        // prompts runs parallel to indexes: the prompt at a scene's position in indexes is its own.
        val prompt = payload.indexes.indexOf(motionIndex).takeIf { it >= 0 }?.let { payload.prompts.getOrNull(it) }
        // For indexes [2, 5] and prompts [slow, zoom], scene 5 gets zoom; scene 3, or a blank
        // prompt at that position, falls back to the request's overall prompt.
        val title = prompt?.takeIf { value -> value.isNotBlank() }
        return title ?: payload.prompt
    }

    /**
     * Follows the cause chain, so an exception wrapping one whose message carries status=19105
     * still counts; the walk stops at the first null cause.
     */
    private fun isInsufficientPointsThrowable(error: Throwable?): Boolean {
        var cursor: Throwable? = error
        while (cursor != null) {
            if (isInsufficientPointsError(cursor.message)) {
                return true
            }
            cursor = cursor.cause
        }
        return false
    }

    /**
     * Reads the user's sessions on the IO dispatcher, newest updatedAt first, and rebuilds the
     * panel's record list in place; blank titles show the default title, and only the session
     * equal to selectedSessionId is marked selected.
     */
    suspend fun refreshHistoryRecords(selectedSessionId: String) {
        val sessions = withContext(Dispatchers.IO) {
            chatPersistence.listSessions(getUserIdOrGuest())
        }.sortedWith(compareByDescending<AgentChatSessionEntity> { entity -> entity.updatedAt })
        Log.d(
            TAG,
            "refreshHistoryRecords: selected=$selectedSessionId, list=" +
                sessions.joinToString { entity -> entity.sessionId },
        )
        val controller = historyPanelController
        val records = controller.records
        // The list is the controller's own and other code edits it in place, so it is cleared and
        // refilled rather than replaced.
        records.clear()
        records.addAll(
            sessions.map { entity ->
                val title = entity.title.ifBlank { AgentChatRepository.DEFAULT_SESSION_TITLE }
                HistoryRecordItem(entity.sessionId, title, entity.sessionId == selectedSessionId)
            },
        )
        controller.historyRecordAdapter.setRecords(records)
    }

    /**
     * Does nothing unless a script generation key is pending; a blank error uses a constant
     * failure text, the code is parsed from that text, and the key is cleared so each generation
     * is reported at most once.
     */
    fun finishScriptGeneration(
        error: String?,
    ) {
        val prompt = loadingPartBEmit ?: return
        val message = error?.takeIf { value -> value.isNotBlank() } ?: "脚本生成失败"
        exportTracker().reportResult(
            "script",
            prompt,
            message,
            ErrorParser.codeOf(message),
        )
        loadingPartBEmit = null
    }

    private fun isStoryboardImageReady(result: StoryboardImageResult): Boolean {
        val hasImage = !result.imageURL.isNullOrBlank() ||
            !result.remoteImageURL.isNullOrBlank() ||
            !result.imageOssObject.isNullOrBlank()
        return !result.isLoading && result.error.isNullOrBlank() && hasImage
    }

    fun trackTaskFailure(
        flowType: String,
        trackKey: String,
        error: Exception,
    ) {
        val tracker = displayHistoryView()
        val rawMessage = error.message
        // A blank message uses a constant failure text; the code parsed from the raw message goes
        // out both as the error code and as the status code.
        val msg = rawMessage?.takeIf { value -> value.isNotBlank() } ?: "任务执行失败"
        val code = ErrorParser.codeOf(rawMessage)
        tracker.reportResult(
            flowType,
            trackKey,
            msg,
            code,
            statusCode = code,
        )
    }

    /**
     * Reports success only when every result has a playable video. For 4 results with 3 playable:
     * code 29001 and a partial-failure message with 3/4, plus the failed clip's task id. With none
     * playable the code is 29002; an empty list also lands there, as 0/0.
     */
    fun trackVideoBatchResult(
        trackKey: String,
        results: List<VideoTaskResult>,
    ) {
        val tracker = displayHistoryView()
        val total = results.size
        val successCount = if (results.isEmpty()) {
            0
        } else {
            results.count { current -> LongVideoTracker.hasPlayableVideo(current) }
        }
        if (total > 0 && successCount == total) {
            tracker.reportSuccess("video", trackKey, null)
            return
        }
        val errorCode = if (successCount == 0) {
            "29002"
        } else {
            "29001"
        }
        val errorMessage = if (successCount == 0) {
            "视频生成全部失败，成功$successCount/$total"
        } else {
            "视频生成部分失败，成功$successCount/$total"
        }
        // Task ids of the clips without a playable video, non-blank, without repeats,
        // comma-joined.
        val failedTaskIds = results.filterNot { result -> LongVideoTracker.hasPlayableVideo(result) }
            .mapNotNull { result -> result.taskId?.takeIf { value -> value.isNotBlank() } }
            .distinct()
            .joinToString(",")
        tracker.reportResult(
            "video",
            trackKey,
            errorMessage,
            errorCode,
            taskId = failedTaskIds,
        )
    }

    /**
     * The style set in the config wins; only when it is blank is the script's parsed style used.
     * Either is mapped through the StyleMatcher, and null means neither had a style.
     */
    fun resolveScriptStyle(
        response: AgentScriptResponse?,
    ): String? {
        val resolver = exportHelperLazy.value as StyleMatcher
        val config = videoConfigViewModel.baseConfig.value
        val fallback = config?.style?.trim()?.let { target -> target.toString() } ?: ""
        if (fallback.isNotEmpty()) {
            return resolver.resolveStyleKey(fallback)
        }
        val settings = response?.projectSettings
        val parsed = settings?.parsedStyle
        val raw = parsed?.trim()?.let { target -> target.toString() } ?: ""
        return if (raw.isNotEmpty()) {
            resolver.resolveStyleKey(raw)
        } else {
            null
        }
    }

    /**
     * Opens the credit dialog for an insufficient-points message, naming the feature from the
     * current stage.
     */
    fun handleInsufficientPointsMessage(message: String?) {
        if (isInsufficientPointsError(message)) {
            showCreditInsufficientDialog(resolveRegenerateTarget(null))
        }
    }

    // Keeps an already finished video when the new result only failed for lack of points.
    private fun keepFinishedVideos(
        previous: List<VideoTaskResult>,
        latest: List<VideoTaskResult>,
    ): List<VideoTaskResult> {
        // An empty list on either side returns latest as it is.
        if (previous.isEmpty() || latest.isEmpty()) {
            return latest
        }
        val previousByIndex = previous.associateBy { result -> result.index }
        // A clip that had a video before and now only failed for lack of points keeps its old
        // entry without error: old index 1 finished, new index 1 with error status=19105, so the
        // old entry, marked SUCCEEDED, is returned.
        return latest.map { result ->
            val old = previousByIndex[result.index]
            if (old != null && hasVideoUrl(old) && isInsufficientPointsError(result.error)) {
                clearVideoError(old)
            } else {
                result
            }
        }
    }

    fun handleInsufficientPointsException(throwable: Throwable?) {
        if (isInsufficientPointsThrowable(throwable)) {
            showCreditInsufficientDialog(resolveRegenerateTarget(null))
        }
    }

    fun finishPendingUpdate() {
        if (updateCounter && hasPendingUpdate) {
            chatAdapter.notifyListChanged()
        }
        updateCounter = false
        hasPendingUpdate = false
    }

    /**
     * Merges updates into current by index. An index without update stays; with keepFinished, a
     * finished clip whose update only failed for points is kept. Otherwise the update wins but
     * keeps the current prompt, subtitle and motion prompt, and its storyboard image comes from
     * imageUrls when non-blank, else from the current entry. Empty updates return current
     * unchanged.
     */
    fun mergeVideoResults(
        current: List<VideoTaskResult>,
        updates: List<VideoTaskResult>,
        imageUrls: Map<Int, String>,
        keepFinished: Boolean,
    ): List<VideoTaskResult> {
        if (updates.isEmpty()) {
            return current
        }
        val updatesByIndex = updates.associateBy { result -> result.index }
        return current.map { result ->
            val update = updatesByIndex[result.index]
            if (update == null) {
                result
            } else if (keepFinished && isInsufficientPointsError(update.error) && hasVideoUrl(result)) {
                clearVideoError(result)
            } else {
                val imageUrl = imageUrls[result.index]?.takeUnless { value -> value.isBlank() }
                    ?: result.storyboardImageURL
                update.copy(
                    storyboardImageURL = imageUrl,
                    prompt = result.prompt,
                    subtitleContent = result.subtitleContent,
                    motionPrompt = result.motionPrompt,
                )
            }
        }
    }

    private fun replaceTaskResults(results: List<VideoTaskResult>) {
        updateTaskResults(results)
    }

    /** Replaces the workflow's video task list. */
    fun updateTaskResults(results: List<VideoTaskResult>) {
        chatState.videos = results
    }

    /**
     * Null before any stage is set; empty lists become null, and the voice is stored as its id and
     * title.
     */
    fun buildWorkflowSnapshot(): SessionState? {
        val stage = chatState.stage ?: return null
        return SessionState(
            stage,
            chatState.script,
            chatState.characters.takeIf { it.isNotEmpty() },
            chatState.storyboards.takeIf { it.isNotEmpty() },
            chatState.videos.takeIf { it.isNotEmpty() },
            chatState.timbre?.voice,
            chatState.timbre?.title
        )
    }

    /**
     * Reports a failed export or download step to the long-video tracker under the task's key,
     * with the message, its error code, the session and the export task id.
     */
    private fun sendChatMessage(prompt: String, type: String, taskKey: String, code: String, sessionId: String?, exportTaskId: String?) {
        exportTracker().reportResult(type, taskKey, prompt, code, sessionId, exportTaskId)
    }

    /** Normalizes the style, ratio and resolution the agent asks for (ChatDemoSupplier kind 9). */
    internal val configNormalizer: AgentVideoConfigNormalizer
        get() = cacheKey.value as AgentVideoConfigNormalizer

    internal fun configNormalizer(): AgentVideoConfigNormalizer = configNormalizer

    /** The chat screen's view model, under the name the history restore uses. */
    fun agentViewModel(): AgentMaterialViewModel = videoConfigViewModel

    /** The long-video analytics tracker, built on first use by ChatDemoSupplier kind 10. */
    internal fun exportTracker(): LongVideoTracker = cacheValue.value as LongVideoTracker

    internal fun displayHistoryView(): LongVideoTracker = exportTracker()

    /** Drops the pending image, video and material selections so none carry into the next request. */
    fun clearSelections() {
        pendingItems = emptyList()
        pendingVideoItems = null
        materialSelections = emptyList()
    }

    /**
     * Floored at zero, so an extra call cannot drive the count negative.
     */
    fun decrementPendingSaves() {
        if (pendingOperations > 0) {
            pendingOperations--
        }
    }

    /**
     * The key is the session id, or the user id without a session, plus # and the type, e.g.
     * abc#video. The same session and type always give the same key, so each new request
     * overwrites the recorded start time.
     */
    private fun generateRequestKey(type: String) = "${sessionId ?: getUserIdOrGuest()}#$type".also {
        exportTracker().startTimes[it] = System.currentTimeMillis()
    }

    /**
     * Counts a generation as running, so the send button stays busy until [finishOperation] (or
     * [onPendingTaskFinished], which the generation jobs call when they end) releases it.
     */
    fun beginOperation() {
        pendingChatCount++
        refreshSendButton()
    }

    fun finishOperation() {
        onPendingTaskFinished()
    }

    fun onPendingTaskFinished() {
        if (pendingChatCount > 0) pendingChatCount--
        refreshSendButton()
    }

    fun closeHistoryPanel() {
        historyPanelController.hideHistorySidebar()
    }

    /** Pushes the chat state's script, characters, storyboards and voice into the view model. */
    fun syncWorkflowState() {
        videoConfigViewModel.setScript(chatState.script)
        videoConfigViewModel.updateCharacters(chatState.characters)
        videoConfigViewModel.setStoryboards(chatState.storyboards)
        videoConfigViewModel.selectedVoice.value = chatState.timbre
    }

    /** Saves the open session now; Long.MAX_VALUE makes the save skip the stale-request check. */
    fun persistChatState() {
        lifecycleScope.launch(block = ActivityDelayCoroutine(this, Long.MAX_VALUE))
    }

    /**
     * Opens the script editor on [script]. The editor reads the scenes, characters and language
     * from the view model; the advanced scene opens it in advanced mode.
     */
    fun showScriptEditDialog(script: AgentScriptResponse) {
        val vm = videoConfigViewModel
        vm.scenes.value = script.scenes
        vm.mainCharacter.value = script.mainCharacter
        vm.language.value = script.projectSettings?.language ?: "zh"
        (supportFragmentManager.findFragmentByTag("ScriptEditDialog") as? app.agent.ScriptEditDialog)?.dismissAllowingStateLoss()
        app.agent.ScriptEditDialog().apply {
            arguments = android.os.Bundle().apply {
                putBoolean("arg_is_advanced_mode", loadPromptScene() == PromptScene.ADVANCED)
            }
        }.show(supportFragmentManager, "ScriptEditDialog")
    }

    /** Adjusts [config] to what [scene] supports (the form the config setup and duration lookup use). */
    fun applySceneConfig(config: AgentVideoBaseConfig, scene: PromptScene): AgentVideoBaseConfig =
        normalizeVideoConfig(config, scene)

    @JvmName("applySceneConfigTo") private fun AgentVideoBaseConfig.applySceneConfig(scene: PromptScene): AgentVideoBaseConfig =
        normalizeVideoConfig(this, scene)

    /** Reloads the history list with [selectedSessionId] marked (the session switch's name). */
    suspend fun refreshHistorySessions(selectedSessionId: String) = refreshHistoryRecords(selectedSessionId)

    /** Reloads the history list in the background, e.g. after the selection changed. */
    fun loadHistorySessions(selectedSessionId: String?) {
        lifecycleScope.launch { refreshHistoryRecords(selectedSessionId.orEmpty()) }
    }

    /**
     * Opens [sessionId] on screen once the session list has been resolved (initial load, new
     * chat); the current chat was already saved by the caller. [mode] is not used.
     */
    fun startAgentRequest(sessionId: String, @Suppress("UNUSED_PARAMETER") mode: Int = 0) {
        lifecycleScope.launch { switchToSession(sessionId, false, false) }
    }

    /** The send button's stop: cancels the running chat job and returns the screen to idle. */
    fun handleStopCurrentTask() {
        // Only the chat jobs are cancelled; pendingChatCount and exportActive are left as they
        // are, so generations and exports counted there keep the screen busy after a stop.
        currentJob?.cancel()
        currentJob = null
        chatJob?.cancel()
        chatJob = null
        chatState.hasChatInProgress.value = false
        chatActive = false
        chatAdapter.removeLoading()
        refreshSendButton()
    }

    /** Back closes an open history panel first; otherwise it leaves unless operations are pending. */
    fun handleBackNavigation() {
        if (historyPanelController.sidebarOpen) {
            closeHistoryPanel()
            return
        }
        ToolsChatClickListener(this, 0).onClick(binding.ivBack)
    }

    /** Before a config option popup opens: the keyboard is hidden so it does not cover the popup. */
    fun prepareConfigPopup() = hideSoftKeyboard()

    /** Before the storyboard shot editor opens: the keyboard is hidden as for the config popups. */
    fun prepareEditShot() = hideSoftKeyboard()

    /** The style catalogue the style popup lists (ChatDemoSupplier kind 8). */
    val styleProvider: StyleMatcher
        get() = exportHelperLazy.value as StyleMatcher

    /** Role assets prepared on this screen, by material id, so a material is uploaded only once. */
    private val preparedRoleAssets = HashMap<String, PreparedRoleAsset>()

    /** The asset prepared earlier for [material], if any. */
    fun onFinally(material: MaterialItem): PreparedRoleAsset? = preparedRoleAssets[material.id]

    /**
     * The asset for [material] when it needs no upload: one prepared earlier, or a library
     * material that already has a storage object. Null means it has to be uploaded first.
     */
    fun prepareRoleAsset(material: MaterialItem): PreparedRoleAsset? =
        preparedRoleAssets[material.id] ?: material.imageOssObject?.takeIf { it.isNotBlank() }?.let {
            // For a library material with storage object X and no cached asset: an asset with its
            // local path, X and its update time, or now when that is unknown, built without
            // uploading.
            PreparedRoleAsset(material, material.localImagePath, it, material.imageOssUpdatedAt ?: System.currentTimeMillis())
        }

    fun rememberRoleAsset(asset: PreparedRoleAsset) {
        // Keyed by the material id; a later asset for the same material replaces the earlier one.
        preparedRoleAssets[asset.selected.id] = asset
    }

    /** [character] showing the material's image: the local file when there is one, else its URL. */
    fun applyRoleAsset(character: CharacterImageResult, asset: PreparedRoleAsset): CharacterImageResult =
        character.copy(
            imageURL = asset.localImagePath ?: asset.selected.imageUrl,
            remoteImageURL = asset.selected.imageUrl,
            isLoading = false,
            error = null,
            imageOssObject = asset.imageOssObject,
            imageOssUpdatedAt = asset.imageOssUpdatedAt,
        )

    /** Puts [characters] into the state, the view model and the character card, then saves. */
    fun applyCharacters(characters: List<CharacterImageResult>) {
        // The state is written first so that the save started last reads the new characters.
        setCharacters(characters)
        videoConfigViewModel.updateCharacterImages(characters)
        chatAdapter.updateCharacters(characters, null)
        persistChatState()
    }

    /**
     * Uploads [material] and puts it on the character named [name] (agent/chat/
     * ReplaceMaterialContinuation); the loading dialog shown by the caller is closed either way.
     */
    suspend fun replaceCharacterMaterialAsync(name: String, material: MaterialItem, index: Int) {
        replaceMaterial(index, name, material)
    }

    /** Stores the open session's current title. */
    fun persistSessionTitle() {
        // Without an open session nothing is stored.
        val id = sessionId ?: return
        val title = sessionTitle
        lifecycleScope.launch { chatPersistence.renameSession(id, title, true) }
    }

    /** A new trace key for a [type] of generation; its start time is recorded for the tracker. */
    fun newTraceId(type: String): String = generateRequestKey(type)

    /** Opens the tapped history session unless it is already the open one, then closes the panel. */
    fun handleHistoryItemClick(item: HistoryRecordItem) {
        // Tapping the session that is already open only closes the panel.
        if (item.sessionId != sessionId) {
            lifecycleScope.launch { switchToSession(item.sessionId, true, true) }
        }
        closeHistoryPanel()
    }

    /** Asks before deleting a history session; deleting the open one starts a new chat. */
    fun showDeleteConfirmDialog(item: HistoryRecordItem) {
        android.app.AlertDialog.Builder(this)
            .setMessage(R.string.key_videoagent_deletetitle)
            .setNegativeButton(R.string.key_lv_cancle, null)
            .setPositiveButton(R.string.key_lv_sure) { _, _ ->
                lifecycleScope.launch {
                    // After the delete, removing the open session starts a fresh chat, while
                    // removing another one reloads the list with the open session still selected.
                    DeleteSessionCoroutine(this@ToolsChatDemoActivity, item.sessionId)()
                    if (item.sessionId == sessionId) startNewChat()
                    else refreshHistoryRecords(sessionId.orEmpty())
                }
            }
            .show()
    }

    /** Lets the user retitle a history session; a blank or unchanged title is ignored. */
    fun showRenameDialog(item: HistoryRecordItem) {
        // Prefilled with the current title, with the cursor at its end.
        val input = EditText(this).apply { setText(item.title); setSelection(text.length) }
        android.app.AlertDialog.Builder(this)
            .setTitle(R.string.key_videoagent_rename_title)
            .setView(input)
            .setNegativeButton(R.string.key_lv_cancle, null)
            .setPositiveButton(R.string.key_lv_sure) { _, _ ->
                val title = input.text.toString().trim()
                // The text is trimmed; an empty or unchanged title closes the dialog without
                // storing anything.
                if (title.isNotEmpty() && title != item.title) {
                    lifecycleScope.launch {
                        SessionTitleUpdater(this@ToolsChatDemoActivity, HistoryItem(item.sessionId, title, item.selected), title).run()
                    }
                }
            }
            .show()
    }

    fun isBlockedMessage(message: ChatMessageItem.AI.Text): Boolean {
        val normalizedText = message.text.orEmpty()
        // A reply counts as blocked when it carries the sensitive_blocked tag or its trimmed text
        // equals the system-busy string.
        return message.tag == "sensitive_blocked" ||
            normalizedText.trim() == blockedMessageText
    }

    /**
     * True for texts the cards send for the user: the config-confirmed string followed by a
     * full-width or ASCII colon, or exactly one of three confirm strings. With prefix P, "P: 16:9"
     * matches and "P 16:9" does not; a blank prefix disables the prefix test. Such texts start no
     * script trace and are not counted by countUserMessages.
     */
    private fun isConfirmationPrompt(text: String?): Boolean {
        val normalizedText = text?.trim().orEmpty()
        if (normalizedText.isBlank()) return false
        val configPrefix = getString(com.melvovan.reccloud.R.string.key_videoagent_config_confirmed).trim()
        return (configPrefix.isNotBlank() && (
            normalizedText.startsWith("$configPrefix：") || normalizedText.startsWith("$configPrefix:")
            )) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_cost_estimate_confirm) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_voice_confirm_next) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_storyboard_images_confirm_next)
    }

    /**
     * Starts video generation from the storyboards that are ready; when none are, the stage goes
     * back to STORYBOARD_IMAGES with a notice and nothing runs. Each ready image becomes a PENDING
     * clip with its image, prompt, voiceover and motion prompt, stored as the workflow's videos
     * and shown as a video card before generation is launched.
     */
    private fun generateVideoFromStoryboards(storyboardImages: List<StoryboardImageResult>) {
        val readyImages = storyboardImages.filter { result -> isStoryboardImageReady(result) }
        if (readyImages.isEmpty()) {
            chatState.currentStage = WorkflowStage.STORYBOARD_IMAGES
            chatAdapter.removeLoading()
            chatAdapter.addItem(ChatMessageItem.AI.Text("暂无可用于生成视频的分镜，请先重试分镜画面。"))
            scrollChatToBottom()
            return
        }

        val requestId = generateRequestKey("video")
        val ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.videoConfig.value?.resolution ?: "720P"
        // The view model's response style, or the default style, which is then stored back so
        // later steps read the same one.
        val style = videoConfigViewModel.responseStyle.value ?: defaultVideoStyle().also {
            videoConfigViewModel.responseStyle.value = it
        }
        // Image source per clip: the local URL, then the remote URL, then the storage object, else
        // an empty string.
        val tasks = readyImages.map { result ->
            VideoTaskResult(
                result.index,
                result.imageURL ?: result.remoteImageURL ?: result.imageOssObject.orEmpty(),
                result.prompt,
                result.voiceover,
                result.motionPrompt,
                status = VideoTaskStatus.PENDING
            )
        }
        setScriptCharacters(tasks)

        chatAdapter.addItem(
            ChatMessageItem.AI.Video(
                tasks,
                ratio,
                style
            )
        )
        scrollChatToBottom()

        // Counted as running so the send button stays busy; pending selections are dropped so none
        // carry into this run.
        beginOperation()
        var acquiredKey: Any? = null
        clearSelections()

        lifecycleScope.launch {
            runVideoGeneration(readyImages, resolveScriptStyle(chatState.script).orEmpty(), requestId, chatState.videos, requestId, style, kotlin.jvm.internal.Ref.BooleanRef())
        }
    }

    /**
     * The voice card's confirm (AgentChatAdapter.onConfirmVoice): the storyboard step. A card of
     * the script's scenes shows while GenerateStoryboardsFlow draws them through the storyboard
     * flow ([composerController]), at the ratio of the latest card or of the settings.
     */
    fun generateStoryboards() {
        val flow = composerController ?: return
        val script = chatState.script ?: return
        val ratio = flow.resolveRatio()
        // One placeholder per scene with its index, visual prompt, motion prompt and voiceover,
        // shown while the flow draws them.
        val loading = script.scenes.map { StoryboardImageResult(it.index, it.visualPrompt, it.motionPrompt, it.voiceover) }
        flow.setStoryboards(loading)
        chatAdapter.addItem(ChatMessageItem.AI.Storyboard(loading, ratio))
        scrollChatToBottom()
        beginOperation()
        val characters = chatState.characters
        // Per scene index, the characters whose name equals the scene's hasCharacter; a scene
        // naming no known character gets an empty list.
        val shotsByIndex = script.scenes.associate { scene -> scene.index to characters.filter { it.name == scene.hasCharacter } }
        // Reference image URLs per scene, with null URLs left out.
        val urlsByIndex = buildStoryboardUrls().mapNotNull { (index, url) -> url?.let { index to it } }.toMap()
        val requestId = generateRequestKey("storyboard")
        lifecycleScope.launch {
            GenerateStoryboardsFlow(flow, script, characters, ratio, requestId, kotlin.jvm.internal.Ref.BooleanRef(), shotsByIndex, urlsByIndex).invoke(this)
        }
    }

    /**
     * Maps free-form duration text to <=1min, 1~2min or 2~3min, else returns fallback. The keyword
     * forms are checked first, then the first matching text pattern wins: UpTo1Min gives <=1min,
     * "1-2 min" gives 1~2min, while 90s and blank input give the fallback.
     */
    fun normalizeDuration(confirmedDuration: String?, fallback: String): String {
        val value = confirmedDuration?.trim().orEmpty()
        if (value.isNotBlank()) {
            val lower = value.lowercase()
            when {
                lower == "upto1min" || lower == "up_to_1_min" || lower == "up-to-1-min" -> return "<=1min"
                lower == "onetotwo" || lower == "one_to_two" || lower == "one-to-two" -> return "1~2min"
                lower == "twotothree" || lower == "two_to_three" || lower == "two-to-three" -> return "2~3min"
            }
            when {
                value.equals("<=1min", ignoreCase = true) ||
                    lower.contains("≤1") ||
                    lower.contains("<=1") ||
                    lower.contains("1min") ||
                    lower.contains("1 分钟内") ||
                    lower.contains("1分钟内") -> return "<=1min"

                value.equals("1~2min", ignoreCase = true) ||
                    lower.contains("1~2") ||
                    lower.contains("1-2") ||
                    lower.contains("1 到 2") ||
                    lower.contains("1到2") ||
                    lower.contains("1至2") -> return "1~2min"

                value.equals("2~3min", ignoreCase = true) ||
                    lower.contains("2~3") ||
                    lower.contains("2-3") ||
                    lower.contains("2 到 3") ||
                    lower.contains("2到3") ||
                    lower.contains("2至3") -> return "2~3min"
            }
            return fallback
        }
        return fallback
    }

    /**
     * Fits the style through the normalizer and then the whole config to the agent's prompt scene,
     * or to BASIC before the agent exists.
     */
    fun normalizeConfig(config: AgentVideoBaseConfig): AgentVideoBaseConfig {
        val userSelectedModel = if (::agent.isInitialized) agent.promptScene else AgentSessionInfo.BASIC
        val resolvedStyle = stylePreference.normalizeStyle(config.style, config.style)
        // Only copy the config when the resolved style differs from the current one
        return configNormalizer.normalize(
            if (resolvedStyle != config.style) config.copy(style = resolvedStyle) else config,
            userSelectedModel
        )
    }

    private fun runWithStoragePermission(action: () -> Unit) {
        // The permission helper runs the action at once when storage writing is already allowed,
        // and otherwise only from its callback once the permission is granted.
        PermissionRequester.requestMediaPermission(this, 3, object : ClickCallback {
            override fun onPermissionGranted() {
                action()
            }
        })
    }

    /**
     * Saves the open session with its sanitized chat items and a conversation state built from
     * chatState, the view model's config and style, and the agent's scene and pending generation
     * task.
     */
    suspend fun persistCurrentSessionNow(requestVersion: Long) {
        // Long.MAX_VALUE forces a save; otherwise requests older than the latest version are dropped
        if (requestVersion != Long.MAX_VALUE && requestVersion < lastUpdateTime) {
            Log.d(TAG, "persistCurrentSessionNow skip stale request: requestVersion=$requestVersion, latest=$lastUpdateTime")
            return
        }
        val currentSessionId = sessionId
        if (currentSessionId == null) {
            Log.w(TAG, "persist skip: sessionId is null")
            return
        }
        val userId = getUserIdOrGuest()
        // Copied before the suspend point, so changes to the list during the save do not affect
        // what is written.
        val rawMessages = chatAdapter.items.toList()
        val rawCount = rawMessages.size
        // Sanitized with exitWithFailure false, as the log line below records.
        val items = AgentChatExitSanitizer.sanitize(rawMessages, false)
        var title = sessionTitle
        if (title.isBlank()) {
            title = AgentChatRepository.DEFAULT_SESSION_TITLE
        }
        val confirmed = needsInit
        val state = chatState
        // This local name shadows the field; it is the state being saved, not the live one.
        val chatState = AgentConversationState(
            state.currentStage,
            agent.promptScene,
            videoConfigViewModel.videoConfig.value ?: AgentVideoBaseConfig(),
            state.script,
            state.characters,
            state.storyboards,
            state.timbre,
            videoConfigViewModel.responseStyle.value,
            agent.pendingGenerationTask,
        )
        Log.d(
            TAG,
            "persistCurrentSessionNow: sessionId=$currentSessionId, userId=$userId, " +
                "exitWithFailure=false, raw=$rawCount, saving=${items.size}, stage=${chatState.currentStage}, title=$title"
        )
        // Runs on IO; a failing save is logged and not rethrown, so callers return normally either
        // way.
        try {
            withContext(Dispatchers.IO) {
                chatPersistence.saveConversation(userId, currentSessionId, title, confirmed, chatState, items)
            }
        } catch (exception: Exception) {
            Log.e(TAG, "persistCurrentSessionNow failed", exception)
        }
    }

    fun sendUserMessage(content: String) {
        lifecycleScope.launch {
            // Every caller passes the id of the session just loaded or created: the history list
            // is reloaded with that session selected.
            refreshHistoryRecords(content)
        }
    }

    /**
     * Sends a click event: the session id comes from the open session or from extras, then the
     * tracker's common parameters are added, then extras, which override both; any failure is only
     * logged.
     */
    fun reportClickButton(clickButton: String, extras: Map<String, String> = emptyMap()) {
        val tracker = tracker
        val currentSessionId = sessionId
        try {
            val analytics = HashMap<String, String>()
            analytics["clickButton"] = clickButton
            analytics["session_id"] = currentSessionId?.takeIf { it.isNotBlank() }
                ?: extras["session_id"].orEmpty()
            tracker.appendCommonParams(analytics)
            if (extras.isNotEmpty()) {
                analytics.putAll(extras)
            }
            // The voice parameter only applies to the basic model
            if (analytics["model"] != "basic") {
                analytics.remove("voice")
            }
            Analytics.kv("Expose_AgentLongVideo", analytics)
        } catch (throwable: Throwable) {
            Log.w("AgentLongVideoTracker", "reportClickButton failed: $clickButton", throwable)
        }
    }

    // Syncs export task state of the current session into the chat list.
    fun syncExportTasks(tasks: Map<String, RuntimeTask>) {
        // Brings the export cards of the open session in line with the runtime center's tasks.
        // Only tasks started here, whose key has a start time, or already shown in a card are
        // handled, and a task is redrawn only when its status, URIs, error or per-clip URL and
        // error changed.
        val currentSessionId = sessionId ?: return
        val sessionTasks = tasks.values.filter { it.sessionId == currentSessionId }
        val chatExportTaskKeys = chatAdapter.items.toList()
            .mapNotNull { (it as? ChatMessageItem.AI.VideoExport)?.exportTaskKey }
            .toSet()
        // Busy while such a task is enqueued, polling or downloading; the button is refreshed only
        // when that flips.
        val active = sessionTasks.any {
            (it.taskKey in exportTracker().startTimes.keys || it.taskKey in chatExportTaskKeys) && (it.status == TaskStatus.ENQUEUED || it.status == TaskStatus.POLLING || it.status == TaskStatus.DOWNLOADING)
        }
        if (exportActive != active) {
            exportActive = active
            refreshSendButton()
        }
        sessionTasks.forEach { task ->
            val isMainTask = task.taskKey in exportTracker().startTimes.keys
            if (!isMainTask && task.taskKey !in chatExportTaskKeys) return@forEach
            // The signature joins status, playback URI, album URI, error and each clip's URL:error
            // in index order, e.g. SUCCESS|uri|album||a.mp4:|b.mp4: for two clips without errors.
            val videoSignature = task.videos.sortedBy { it.index }.joinToString("|") { (it.videoURL ?: "") + ":" + (it.error ?: "") }
            val signature = "${task.status}|${task.playbackUri ?: ""}|${task.albumUri ?: ""}|${task.errorMessage ?: ""}|$videoSignature"
            if (lastTaskSnapshots[task.taskKey] == signature) return@forEach
            lastTaskSnapshots[task.taskKey] = signature

            // The task's clips become the workflow's videos.
            setScriptCharacters(task.videos)

            // A task without a card gets one appended; an existing card takes the task's clips
            // only when they differ.
            val idx = chatAdapter.findExportIndex(task.taskKey, task.videos)
            val chatItems = chatAdapter.items
            if (idx == -1) {
                chatItems.add(chatAdapter.buildVideoExport(task.videos, task.taskKey, false, null, null, 0))
                chatAdapter.notifyItemInserted(chatItems.lastIndex)
                chatAdapter.notifyListChanged()
            } else {
                val current = chatItems[idx] as? ChatMessageItem.AI.VideoExport
                if (current != null && current.videos != task.videos) {
                    chatItems[idx] = current.copy(videos = task.videos.map { it.copy() })
                    chatAdapter.notifyItemChanged(idx)
                    chatAdapter.notifyListChanged()
                }
            }

            when (task.status) {
                // Running tasks show as downloading; an existing card is rewritten only when it is
                // not already downloading with state 0.
                TaskStatus.ENQUEUED, TaskStatus.POLLING, TaskStatus.DOWNLOADING -> {
                    val downloadIdx = chatAdapter.findExportIndex(task.taskKey, task.videos)
                    val downloadItems = chatAdapter.items
                    if (downloadIdx == -1) {
                        downloadItems.add(chatAdapter.buildVideoExport(task.videos, task.taskKey, true, null, null, 0))
                        chatAdapter.notifyItemInserted(downloadItems.lastIndex)
                        chatAdapter.updateVideos(task.videos)
                        chatAdapter.notifyListChanged()
                    } else {
                        val current = downloadItems[downloadIdx] as? ChatMessageItem.AI.VideoExport
                        if (current != null && !(current.isDownloading && current.downloadState == 0)) {
                            downloadItems[downloadIdx] = current.copy(
                                isDownloading = true,
                                downloadedPlaybackUri = null,
                                downloadedAlbumUri = null,
                                downloadState = 0
                            )
                            chatAdapter.notifyItemChanged(downloadIdx)
                            chatAdapter.updateVideos(task.videos)
                            chatAdapter.notifyListChanged()
                        }
                    }
                }

                // With a playback URI the card shows the saved file. The toast and the success
                // report happen once per task, because trackKeys.add returns false after the first
                // time.
                TaskStatus.SUCCESS -> {
                    val playback = task.playbackUri
                    if (!playback.isNullOrBlank()) {
                        val album = task.albumUri
                        val successIdx = chatAdapter.findExportIndex(task.taskKey, task.videos)
                        val successItems = chatAdapter.items
                        if (successIdx == -1) {
                            successItems.add(
                                chatAdapter.buildVideoExport(task.videos, task.taskKey, false, playback, album, 1)
                            )
                            chatAdapter.notifyItemInserted(successItems.lastIndex)
                            chatAdapter.updateVideos(task.videos)
                            chatAdapter.notifyListChanged()
                        } else {
                            val current = successItems[successIdx] as? ChatMessageItem.AI.VideoExport
                            if (current != null) {
                                successItems[successIdx] = current.copy(
                                    isDownloading = false,
                                    downloadedPlaybackUri = playback,
                                    downloadedAlbumUri = album,
                                    downloadState = 1
                                )
                                chatAdapter.notifyItemChanged(successIdx)
                                chatAdapter.updateVideos(task.videos)
                                chatAdapter.notifyListChanged()
                            }
                        }
                        scrollChatToBottom(this)
                        if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_video_downloaded), false)
                            exportTracker().reportSuccess("download", task.taskKey, task.sessionId)
                        }
                    } else {
                        // Success without a playback URI only updates the clips and, once, reports
                        // a failure with code -1.
                        chatAdapter.upsertVideoExport(task.taskKey, task.videos)
                        if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                            this.sendChatMessage(
                                prompt = "导出任务成功但下载地址为空",
                                type = "download",
                                taskKey = task.taskKey,
                                code = "-1",
                                sessionId = task.sessionId,
                                exportTaskId = task.exportTaskId
                            )
                        }
                    }
                }

                // A failure updates the card, opens the credit dialog when the message is the
                // points error, and reports once with the error code read from the message.
                TaskStatus.FAILED -> {
                    chatAdapter.upsertVideoExport(task.taskKey, task.videos)
                    handleInsufficientPointsMessage(task.errorMessage)
                    if (isMainTask && exportTracker().trackKeys.add(task.taskKey)) {
                        val errorMessage = task.errorMessage?.takeIf { it.isNotBlank() } ?: "导出或下载失败"
                        this.sendChatMessage(
                            prompt = errorMessage,
                            type = "download",
                            taskKey = task.taskKey,
                            code = AgentTextUtils.errorCodeOf(errorMessage),
                            sessionId = task.sessionId,
                            exportTaskId = task.exportTaskId
                        )
                    }
                }
            }
        }
    }

    // Applies regenerated storyboard and character images to the chat state and the views.
    fun applyGeneratedImages() {
        // Taken and cleared first, so a second call finds nothing to apply.
        val items = pendingItems
        pendingItems = emptyList()
        if (items.isEmpty()) return

        val currentChatState = chatState
        val updatedCharacters = currentChatState.characters.toMutableList()
        val updatedStoryboards = currentChatState.storyboards.toMutableList()

        // Keyed by character position; holds the character name and its new image
        val characterAvatarUpdates = linkedMapOf<Int, Pair<String, String>>()
        val sceneImageUpdates = linkedMapOf<Int, String>()

        items.forEach { target ->
            val name = target.stableId
            when (target.type) {
                ItemSource.CHARACTER -> {
                    // itemIndex is used when it is in range and still holds the named character;
                    // otherwise the first character of that name, and none at all skips the
                    // target.
                    val index = target.itemIndex.takeIf { idx ->
                        idx in updatedCharacters.indices && updatedCharacters[idx].name == name
                    } ?: updatedCharacters.indexOfFirst { it.name == name }
                    if (index >= 0) {
                        val current = updatedCharacters[index]
                        val sanitizedPrompt = AgentTextUtils.maskProhibitedWords(target.sourcePrompt, target.prohibitedWords.map { it.toString() })
                        // An entry changes only when masking hit at least one range. The masked
                        // text then replaces the prompt.
                        if (sanitizedPrompt.hasMaskedRanges()) {
                            updatedCharacters[index] = current.copy(prompt = sanitizedPrompt.maskedText)
                            characterAvatarUpdates[index] = Pair(current.name, sanitizedPrompt.maskedText)
                        }
                    }
                }

                ItemSource.STORYBOARD -> {
                    // For storyboards stableId holds the scene number as text; a non-numeric id
                    // skips the target.
                    val sceneIndex = name.toIntOrNull() ?: return@forEach
                    val index = target.itemIndex.takeIf { idx ->
                        idx in updatedStoryboards.indices && updatedStoryboards[idx].index == sceneIndex
                    } ?: updatedStoryboards.indexOfFirst { it.index == sceneIndex }
                    if (index >= 0) {
                        val current = updatedStoryboards[index]
                        val sanitizedPrompt = AgentTextUtils.maskProhibitedWords(target.sourcePrompt, target.prohibitedWords.map { it.toString() })
                        if (sanitizedPrompt.hasMaskedRanges()) {
                            updatedStoryboards[index] = current.copy(prompt = sanitizedPrompt.maskedText)
                            sceneImageUpdates[sceneIndex] = sanitizedPrompt.maskedText
                        }
                    }
                }
            }
        }

        if (characterAvatarUpdates.isNotEmpty()) {
            currentChatState.characters = updatedCharacters
            agentViewModel().updateCharacterImages(updatedCharacters)
            chatAdapter.updateCharacters(updatedCharacters, null)
        }

        if (sceneImageUpdates.isNotEmpty()) {
            currentChatState.storyboards = updatedStoryboards
            agentViewModel().updateStoryboardImages(updatedStoryboards)
            val aspectRatio = agentViewModel().videoConfig.value?.ratio.orEmpty()
            chatAdapter.updateStoryboards(aspectRatio, updatedStoryboards)
        }

        val script = currentChatState.script
        // The script is rewritten only when a character or a scene prompt changed.
        if (script != null && (characterAvatarUpdates.isNotEmpty() || sceneImageUpdates.isNotEmpty())) {
            // A script character takes the update at its own position when the names agree,
            // otherwise any update for that name.
            val updatedScript = script.copy(
                mainCharacter = script.mainCharacter.mapIndexed { idx, character ->
                    val update = characterAvatarUpdates[idx]?.takeIf { it.first == character.name }
                        ?: characterAvatarUpdates.values.firstOrNull { it.first == character.name }
                    if (update == null) character else character.copy(appearancePrompt = update.second)
                },
                scenes = script.scenes.map { scene ->
                    sceneImageUpdates[scene.index]?.let { scene.copy(visualPrompt = it) } ?: scene
                }
            )
            currentChatState.script = updatedScript
            agentViewModel().updateScript(updatedScript)
            chatAdapter.updateScript(updatedScript)
        }

        // Saved only when at least one prompt changed.
        if (characterAvatarUpdates.isNotEmpty() || sceneImageUpdates.isNotEmpty()) {
            persistChatState()
        }
    }

    /**
     * The sensitive-content notice of a video step was confirmed (agent/chat/
     * ChatInsetsAndResultListener): as [applyGeneratedImages] does for images, the blocked words
     * are masked out of the pending video targets' prompts, in the videos and the script.
     */
    fun applyPendingPatches() {
        // Both lists are combined and cleared first. Patches are keyed by scene index, so a later
        // entry for the same scene replaces an earlier one, and a scene is kept only when masking
        // hit its visual or motion prompt.
        val items = pendingVideoItems.orEmpty() + materialSelections
        pendingVideoItems = null
        materialSelections = emptyList()
        val patches = items.associate { target ->
            val words = target.prohibitedWords.map { it.toString() }
            target.sceneIndex to Pair(
                AgentTextUtils.maskProhibitedWords(target.visualPrompt, words),
                target.motionPrompt?.let { AgentTextUtils.maskProhibitedWords(it, words) },
            )
        }.filterValues { (visual, motion) -> visual.hasMaskedRanges() || motion?.hasMaskedRanges() == true }
        if (patches.isEmpty()) return
        val videos = chatState.videos.map { video ->
            val (visual, motion) = patches[video.index] ?: return@map video
            // A patch without a motion prompt keeps the clip's own motion prompt.
            video.copy(prompt = visual.maskedText, motionPrompt = motion?.maskedText ?: video.motionPrompt)
        }
        updateTaskResults(videos)
        videoConfigViewModel.setVideoResults(videos)
        chatAdapter.updateVideos(videos)
        chatState.script?.let { script ->
            val updated = script.copy(scenes = script.scenes.map { scene ->
                val (visual, motion) = patches[scene.index] ?: return@map scene
                scene.copy(visualPrompt = visual.maskedText, motionPrompt = motion?.maskedText ?: scene.motionPrompt)
            })
            chatState.script = updated
            videoConfigViewModel.setScript(updated)
            chatAdapter.updateScript(updated)
        }
        persistChatState()
    }

    fun reportSendMessage(prompt: String) {
        tracker.reportSendMessageClick(prompt, sessionId, state.stage)
    }

    fun replaceCharacterAsset(index: Int, name: String, asset: PreparedRoleAsset): Boolean {
        // The given index is used when it still holds that name, otherwise the first character of
        // that name; with none the method returns false and nothing changes. If index 2 now holds
        // another name and the name sits at 0, position 0 is updated.
        val characters = ArrayList(state.characters)
        // Prefer the given position when it still holds the named character
        val hinted: Int? = if (characters.getOrNull(index)?.name == name) index else null
        val position = hinted
            ?: characters.indexOfFirst { it.name == name }.takeIf { it >= 0 }
            ?: return false
        characters[position] = applyRoleAsset(characters[position], asset)
        rememberRoleAsset(asset)
        applyCharacters(characters)
        return true
    }

    /** Prompt-scene settings are kept per user; signed-out users share the guest key. */
    private fun currentUserKey(): String = getUserIdOrGuest()

    /**
     * Saves the user's prompt scene and records that the current default version has been
     * applied, so the default is forced only once per version.
     */
    private fun savePromptScene(scene: PromptScene) {
        saveChatPromptScene(scene)
        StoreProvider.defaultStore().putInt(KEY_PROMPT_SCENE_DEFAULT_VERSION + currentUserKey(), PROMPT_SCENE_DEFAULT_VERSION)
    }

    fun loadPromptScene(): PromptScene {
        // A stored version below PROMPT_SCENE_DEFAULT_VERSION, 0 when never stored, forces
        // SEEDANCE_2 once and saves it, which also stores the current version.
        if (StoreProvider.defaultStore().getInt(KEY_PROMPT_SCENE_DEFAULT_VERSION + currentUserKey(), 0) < PROMPT_SCENE_DEFAULT_VERSION) {
            promptSceneDefaultApplied = true
            val scene = PromptScene.SEEDANCE_2
            savePromptScene(scene)
            return scene
        }
        // Otherwise the stored name is parsed; a blank or unknown name falls back to SEEDANCE_2,
        // which is then saved.
        val saved = StoreProvider.defaultStore().getString(KEY_PROMPT_SCENE + currentUserKey(), "")
            .takeUnless { it.isBlank() }
        val scene = saved?.let { runCatching { PromptScene.valueOf(it) }.getOrNull() }
        if (scene != null) {
            return scene
        }
        val fallback = PromptScene.SEEDANCE_2
        savePromptScene(fallback)
        return fallback
    }

    /**
     * Names the feature for the credit dialog: character, storyboard and video map to character,
     * scenes and video; a null or other type is decided by the stage, with video for every stage
     * but the character and storyboard ones.
     */
    fun resolveRegenerateTarget(type: String?): String {
        when (type) {
            "character" -> return "character"
            "storyboard" -> return "scenes"
            "video" -> return "video"
        }
        return when (state.stage) {
            WorkflowStage.CHARACTER_IMAGES -> "character"
            WorkflowStage.STORYBOARD_IMAGES -> "scenes"
            else -> "video"
        }
    }

    fun normalizeVideoConfig(config: AgentVideoBaseConfig, scene: PromptScene): AgentVideoBaseConfig {
        return configNormalizer.normalize(config, scene)
    }

    fun replaceCharacterMaterial(index: Int, name: String, material: MaterialItem) {
        // A cached or already stored material is applied at once, and the click is reported only
        // when the replace succeeded. Any other material is uploaded while the loading dialog
        // shows.
        val asset = prepareRoleAsset(material)
        if (asset != null) {
            if (replaceCharacterAsset(index, name, asset)) {
                reportClickButton("replaceMaterial", materialKindParams(material.category))
            }
            return
        }
        showBaseLoadingDialog()
        lifecycleScope.launch {
            replaceCharacterMaterialAsync(name, material, index)
        }
    }

    fun retryFailedCharacters(characters: List<CharacterImageResult>) {
        characterFlowController.retryFailedCharacters(characters)
    }

    fun onAgentOperationStarted() {
        pendingOperations++
    }

    fun retryCharacter(index: Int, characters: List<CharacterImageResult>) {
        characterFlowController.retryCharacter(index, characters)
    }

    /**
     * The character dialog's regenerate (AgentMaterialViewModel.characterRegenerateEvent): a
     * recreate, a failure retry or a character without an image is drawn anew from the command's
     * prompt (CharacterRegenerateJob); a drawn character is redrawn from its image with that
     * prompt (regenerateCharacterCoroutine). The character shows loading until it ends.
     */
    fun regenerateCharacter(command: CharacterRegenerateCommand) {
        val controller = characterFlowController
        // An index outside the character list does nothing.
        val character = chatState.characters.getOrNull(command.index) ?: return
        val trackKey = newTraceId("character")
        controller.updateCharacters(chatState.characters.mapIndexed { index, item -> if (index == command.index) item.copy(isLoading = true, error = null) else item })
        chatAdapter.updateCharacters(chatState.characters, null)
        beginOperation()
        lifecycleScope.launch {
            // Prompt-only, failure-retry and material AI-generate commands draw the character anew
            // from the prompt; all others redraw from the existing image.
            if (command.isPromptOnly || command.isFailureRetry || command.isMaterialAiGenerate) {
                CharacterRegenerateJob(controller, character, command.command, command.index, trackKey, kotlin.jvm.internal.Ref.BooleanRef()).invoke()
            } else {
                controller.regenerateCharacterCoroutine(character, command.command, command.index, trackKey)
            }
        }
    }

    /**
     * The storyboard edit dialog's regenerate and AI edit (regenerateEvent): the storyboard at the
     * command's position is drawn again from the command's text (StoryboardRetryFlow).
     */
    fun regenerateStoryboard(command: StoryboardRegenerateCommand) {
        val flow = composerController ?: return
        val script = chatState.script ?: return
        // command.index is a list position; the scene is found by the storyboard's own index
        // field, and the command text becomes the scene's visual prompt for this retry.
        val card = chatState.storyboards.getOrNull(command.index) ?: return
        val scene = script.scenes.firstOrNull { it.index == card.index } ?: return
        val ratio = flow.resolveRatio()
        val loading = chatState.storyboards.toMutableList().also { it[command.index] = card.copy(isLoading = true, error = null) }
        flow.setStoryboards(loading)
        chatAdapter.updateStoryboards(ratio, loading)
        beginOperation()
        lifecycleScope.launch {
            retryStoryboard(flow, script, scene.copy(visualPrompt = command.command), ratio, command.index, command.isAiEdit, card, generateRequestKey("storyboard"), kotlin.jvm.internal.Ref.BooleanRef(), scene, command.command)
        }
    }

    /**
     * The storyboard row's "retry failed" (StoryboardClickListener kind 1, the adapter's
     * onSceneAction): the storyboards of [storyboards] that ended without an image are drawn again
     * (StoryboardRetryFlow2).
     */
    fun retryFailedStoryboards(storyboards: List<StoryboardImageResult>) {
        val flow = composerController ?: return
        val script = chatState.script ?: return
        // Positions in the given list whose storyboard is neither loading nor has an image; none
        // means nothing happens. The same positions of chatState.storyboards are then marked
        // loading.
        val indices = ArrayList(storyboards.indices.filter { !storyboards[it].isLoading && !flow.hasImage(storyboards[it]) })
        if (indices.isEmpty()) return
        val ratio = flow.resolveRatio()
        val loading = chatState.storyboards.mapIndexed { index, item -> if (index in indices) item.copy(isLoading = true, error = null) else item }
        flow.setStoryboards(loading)
        chatAdapter.updateStoryboards(ratio, loading)
        showBaseLoadingDialog()
        beginOperation()
        lifecycleScope.launch {
            StoryboardRetryFlow2(indices, flow, ratio, generateRequestKey("storyboard"), script, kotlin.jvm.internal.Ref.BooleanRef(), ArrayList(storyboards)).invoke(this)
        }
    }

    /**
     * The video edit dialog's retry, recreate and AI send (videoRegenerateEvent): the clip at the
     * command's position is made again (regenerateVideoStoryboardCoroutine) at the settings' ratio
     * and resolution. The clip shows running until it ends.
     */
    fun regenerateVideo(command: VideoStoryboardRegenerateCommand) {
        val video = chatState.videos.getOrNull(command.index) ?: return
        val ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.videoConfig.value?.resolution ?: "720P"
        // The clip at the command's position turns RUNNING with no error before the retry starts.
        setScriptCharacters(chatState.videos.mapIndexed { index, item -> if (index == command.index) item.copy(status = VideoTaskStatus.RUNNING, error = null) else item })
        chatAdapter.updateVideos(chatState.videos)
        beginOperation()
        lifecycleScope.launch {
            regenerateVideoStoryboardCoroutine(command.shouldRewritePrompt, video, command.command, generateRequestKey("video"), command.index, ratio, resolution)
        }
    }

    /**
     * The video row's "retry failed" (ClickDispatcher kind 2, the adapter's onVoicePlayAction):
     * the clips of [videos] that ended without a video are made again (FailedVideoRetrier), at the
     * settings' ratio and resolution.
     */
    fun retryFailedVideos(videos: List<VideoTaskResult>) {
        // Failed means not loading and without a video URL; these clips are then matched by their
        // shot index, not by position.
        val failed = videos.filter { !it.isLoading && !hasVideoUrl(it) }
        if (failed.isEmpty()) return
        val indices = failed.map { it.index }
        val ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.videoConfig.value?.resolution ?: "720P"
        setScriptCharacters(chatState.videos.map { if (it.index in indices) it.copy(status = VideoTaskStatus.RUNNING, error = null) else it })
        chatAdapter.updateVideos(chatState.videos)
        beginOperation()
        lifecycleScope.launch {
            FailedVideoRetrier(this@ToolsChatDemoActivity, ArrayList(failed), ratio, resolution, getSceneDurationSeconds(), buildStoryboardUrls(), generateRequestKey("video"), kotlin.jvm.internal.Ref.BooleanRef(), indices).retryFailedAdvancedVideos()
        }
    }

    fun onAgentTaskStarted() {
        runningTaskCount++
        refreshSendButton()
    }

    /**
     * With the input focused, a touch down outside the input row hides the keyboard, e.g. a row at
     * top 1800 and height 200 with a tap at y 1500. The event is passed on in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            if (focus is EditText && focus.id == binding.etInput.id) {
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                val rect = IntArray(2)
                binding.llInput.getLocationOnScreen(rect)
                val left = rect[0]
                val top = rect[1]
                val right = left + binding.llInput.width
                val bottom = top + binding.llInput.height
                if (x !in left..right || y !in top..bottom) {
                    hideSoftKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun buildQuoteParams(quote: ChatMessageItem.AI.QuoteConfirm): Map<String, String> {
        return tracker.buildQuoteParams(quote)
    }

    /** The name the agent reply and the config popup use for [saveDefaultVideoConfig]. */
    fun saveVideoConfig(config: AgentVideoBaseConfig, scene: PromptScene) = saveDefaultVideoConfig(config, scene)

    /**
     * Stores the fitted config's fields trimmed under fixed keys; a null scene duration is stored
     * as an empty string.
     */
    fun saveDefaultVideoConfig(config: AgentVideoBaseConfig, scene: PromptScene) {
        val normalized = normalizeVideoConfig(config, scene)
        val style = normalized.style
        val duration = normalized.duration
        val eachScenesDuration = normalized.eachScenesDuration
        val ratio = normalized.ratio
        val resolution = normalized.resolution
        val store = StoreProvider.defaultStore()
        store.putString("agent_video_config_default_style", style.trim())
        store.putString("agent_video_config_default_duration", duration.trim())
        store.putString("agent_video_config_default_each_scenes_duration", eachScenesDuration?.trim() ?: "")
        store.putString("agent_video_config_default_ratio", ratio.trim())
        store.putString("agent_video_config_default_resolution", resolution.trim())
    }

    fun launchPoll() {
        // Starts a poll only while a video is pending and no poll runs; the epoch is raised before
        // the launch so the new poll owns the flags.
        if (!videoGenerationInFlight && isVideoPending) {
            val epoch = ++videoEpoch
            lifecycleScope.launch {
                pollVideoTasks(epoch)
            }
        }
    }

    /**
     * Reference image per scene from the script: the first of its characters that has an image;
     * scenes with a null index are dropped. When that gives nothing, each video's storyboard image
     * is used, a blank URL giving null.
     */
    fun buildStoryboardUrls(): Map<Int, String?> {
        val script = state.script
        val mapped = (if (script != null) mapScenesToCharacters(script, state.characters).entries.mapNotNull { (index, url) -> index?.let { it to url } }.toMap() else null) ?: emptyMap()
        if (mapped.isNotEmpty()) {
            return mapped
        }
        return state.videos.associate { result ->
            result.index to result.storyboardImageURL.takeUnless { it.isBlank() }
        }
    }

    /**
     * Sends the typed text as a user message. Blank input is ignored; otherwise the input field is
     * cleared before the message goes out.
     */
    fun handleSend(text: String) {
        val prompt = text.trim()
        if (prompt.isEmpty()) return
        binding.etInput.setText("")
        reportSendMessage(prompt)
        sendMessage(prompt, isRetry = false, isUser = true)
    }

    /** Starts a new chat the way the history panel does (ChatDemoSupplier kind 3). */
    fun startNewChat() {
        ChatDemoSupplier(this, 3).invoke()
    }

    /**
     * Starts a script trace for a user message that is not a retry, not blank and not a
     * confirmation text, and only while none is open; before scriptStarted, only at the SCRIPT or
     * QUOTE_CONFIRM stage.
     */
    fun sendMessage(prompt: String, isRetry: Boolean, isUser: Boolean) {
        if (!isRetry && isUser && scriptTraceId == null) {
            val trimmedPrompt = prompt.trim()
            if (trimmedPrompt.isNotEmpty() && !isConfirmationPrompt(trimmedPrompt)) {
                if (!scriptStarted) {
                    val stage = state.stage
                    if (stage == WorkflowStage.SCRIPT || stage == WorkflowStage.QUOTE_CONFIRM) {
                        scriptTraceId = newTraceId("script")
                    }
                } else {
                    scriptTraceId = newTraceId("script")
                }
            }
        }
        // The bubble is added only for user messages; a loading bubble always follows, and the
        // busy flags are set before the send job is launched.
        if (isUser) {
            chatAdapter.addItem(ChatMessageItem.User(prompt))
        }
        chatAdapter.addItem(ChatMessageItem.AI.Loading())
        scrollChatToBottom()
        chatActive = true
        chatState.hasChatInProgress.value = true
        refreshSendButton()
        chatJob = lifecycleScope.launch {
            ChatSendJob(prompt, isRetry, isUser)
        }
    }

    fun setCharacters(characters: List<CharacterImageResult>) {
        state.characters = characters
    }

    override fun initBinding(): ActivityToolsChatDemoBinding {
        return ActivityToolsChatDemoBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        if (historyPanelController.sidebarOpen) {
            closeHistoryPanel()
        } else {
            super.onBackPressed()
        }
    }

    fun checkChatInProgress(action: ChatAction): Boolean {
        // True means the caller may go on: no chat reply and no counted generation running.
        // Otherwise a toast names the blocked action and false is returned.
        if (!chatActive && pendingChatCount <= 0) return true
        val messageRes = when (action) {
            ChatAction.CREATE_CHAT -> R.string.key_videoagent_create_chating
            ChatAction.SWITCH_CHAT -> R.string.key_videoagent_switch_chating
        }
        ToastUtils.showOnMainThread(this, getString(messageRes), false)
        return false
    }

    fun updateChatHistory(characters: ArrayList<CharacterImageResult>) {
        chatState.characters = characters
        videoConfigViewModel.updateCharacterImages(characters)
        // Generation is allowed only when there is at least one character and each has an image
        // and is saved in the library; an empty list gives false.
        val canGenerate = characters.isNotEmpty() && characters.all { hasCharacterImage(it) && it.isSavedToAssetLibrary }
        chatAdapter.updateCharacters(characters, canGenerate)
        scrollChatToBottom(this)
    }

    fun loadMainCharacters(scriptResponse: AgentScriptResponse) {
        val materialsViewModel = videoConfigViewModel
        val names = scriptResponse.mainCharacter.map { it.name }
        // Any earlier lookup is cancelled first, so only the latest script's names load, and an
        // empty name list leaves no lookup running.
        materialsViewModel.characterLoadJob?.cancel(null)
        materialsViewModel.loading.value = false
        // Names are trimmed, blank ones dropped and repeats removed.
        val characterNames = names.map { it.trim() }.filter { !it.isBlank() }.distinct()
        if (characterNames.isEmpty()) return
        materialsViewModel.characterLoadJob = materialsViewModel.viewModelScope.launch {
            materialsViewModel.loadScriptPackage(characterNames)
        }
    }

    /** Stores the current video task list of the workflow; every caller hands over video results. */
    fun setScriptCharacters(list: List<VideoTaskResult>) {
        chatState.videos = list
    }

    fun showMaterialReplacementDialog(position: Int, characters: List<CharacterImageResult>) {
        // Only a valid position in the CHARACTER_IMAGES stage opens the library.
        val result = characters.getOrNull(position) ?: return
        if (chatState.stage != WorkflowStage.CHARACTER_IMAGES) return
        // Map the result's slot type to a library category and an asset kind
        val category = when (videoConfigViewModel.slotType(result.id)) {
            "prop" -> MaterialCategory.PROP
            "char" -> MaterialCategory.CHARACTER
            "env" -> MaterialCategory.SCENE
            else -> MaterialCategory.ALL
        }
        val kind = when (category) {
            MaterialCategory.ALL -> null
            // Styles have no asset kind in the library either.
            MaterialCategory.STYLE -> null
            MaterialCategory.CHARACTER -> AssetKind.ROLE
            MaterialCategory.SCENE -> AssetKind.SCENE
            MaterialCategory.PROP -> AssetKind.PROP
        }
        // An open replacement dialog blocks a second one.
        if (supportFragmentManager.findFragmentByTag("AgentMaterialReplacementDialog") != null) return
        val dialog = AgentMaterialLibraryDialog().apply {
            replaceMode = true
            defaultCategory = category
            this.category = category
            onSelectCallback = { material ->
                replaceCharacterMaterial(position, result.name, material)
                dismiss()
            }
            // The view model's loading flag is switched on as the library opens and off once it
            // closes.
            onDialogDismissed = {
                videoConfigViewModel.startLoading(false)
            }
        }
        dialog.show(supportFragmentManager, "AgentMaterialReplacementDialog")
        videoConfigViewModel.startLoading(true)
    }

    fun showVoiceChooseDialog() {
        // An open chooser is closed first, so only the new one remains.
        val fragment = supportFragmentManager.findFragmentByTag("AgentVoiceChooseDialog") as? SpeakerChooseDialog
        fragment?.dismissAllowingStateLoss()
        SpeakerChooseDialog().show(supportFragmentManager, "AgentVoiceChooseDialog")
    }

    fun hideSoftKeyboard() {
        binding.etInput.clearFocus()
        binding.etInput.isCursorVisible = false
        // The token comes from the focused view, or from the window's root when nothing has focus.
        val view = currentFocus ?: window.decorView
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun applyConfigChange(updatedAsset: PreparedRoleAsset) {
        val materialsViewModel = videoConfigViewModel
        // The library item is updated with the asset's local path, storage object and update time.
        val updatedMaterial = updatedAsset.selected.copy(
            localImagePath = updatedAsset.localImagePath,
            imageOssObject = updatedAsset.imageOssObject,
            imageOssUpdatedAt = updatedAsset.imageOssUpdatedAt
        )
        materialsViewModel.updateItem(updatedMaterial)
    }

    /**
     * Shows the sensitive-content notice for blocked [text], with the trigger count and limit the
     * server reported (the account tip appears when one trigger is left). Only one notice is shown
     * at a time, and none once the state is saved.
     */
    fun reportSensitiveBlocked(triggerCount: Int?, triggerLimit: Int?, text: String?, words: List<String>?, source: String) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.findFragmentByTag("SensitiveContentDialog") != null) return
        Log.d(TAG, "sensitive content blocked: source=$source, words=${words?.size ?: 0}, textLength=${text?.length ?: 0}")
        SensitiveContentDialog().apply {
            arguments = Bundle().apply {
                triggerCount?.let { putInt("arg_trigger_count", it) }
                triggerLimit?.let { putInt("arg_trigger_limit", it) }
                putString("arg_source", source)
            }
        }.show(supportFragmentManager, "SensitiveContentDialog")
    }

    fun reportVideoEdit(titleRes: Int?, messageRes: Int?, text: String?, words: List<String>?, source: String?) {
        // Only one sensitive-content dialog at a time; null words are passed as an empty list.
        if (supportFragmentManager.findFragmentByTag("SensitiveContentDialog") != null) return
        val dialog = AppConfig2.createSensitiveDialog(titleRes, messageRes, text, words.orEmpty(), source)
        dialog.show(supportFragmentManager, "SensitiveContentDialog")
    }

    fun showCreditInsufficientDialog(featureName: String) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        // When the flag is set but the dialog is gone or being removed, the flag is reset and the
        // dialog shown again; an existing dialog only sets the flag.
        if (creditDialogShowing) {
            val dialogFragment = supportFragmentManager.findFragmentByTag("AiTextExtraction_NotEnough")
            if (dialogFragment?.isAdded == true && !dialogFragment.isRemoving) return
            creditDialogShowing = false
        }
        if (supportFragmentManager.findFragmentByTag("AiTextExtraction_NotEnough") != null) {
            creditDialogShowing = true
            return
        }
        creditDialogShowing = true
        val dialog = DialogFactory.create(
            entryPage = "Function",
            functionName = "VideoAgent",
            subFeature = featureName,
            triggerReason = "credit_insufficient"
        )
        dialog.show(supportFragmentManager, "AiTextExtraction_NotEnough")
        // The flag drops after 300 ms; later calls are still blocked by the tag check while the
        // dialog stays.
        binding.root.postDelayed({
            creditDialogShowing = false
        }, 300L)
    }

    fun getSceneDurationSeconds(): Int {
        // Seconds per scene: the scene's default without a config; otherwise the digits of the
        // normalized scene duration, at least 1, with the default when no digits remain. With the
        // fallback text 5S this gives 5.
        val durationStr = agent?.sessionInfo ?: AgentSessionInfo.BASIC
        val originalConfig = (videoConfigViewModel.config.value) ?: return durationStr.durationSeconds()
        val sceneConfig = applySceneConfig(originalConfig, durationStr)
        val normalizedDurationRaw = sceneConfig.eachScenesDuration
        val sceneDuration = "${durationStr.durationSeconds()}S"
        val normalized = normalizeDuration(normalizedDurationRaw, sceneDuration)
        return normalized.filter { it.isDigit() }.toIntOrNull()?.coerceAtLeast(1) ?: durationStr.durationSeconds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything can read chatPersistence.
        persistenceCoordinator = AgentChatPersistenceCoordinator(agentChatRepository)
        val resolvedCompletedCount = videoConfigViewModel.progress.value ?: 100
        // Clamped to 0..200, e.g. 250 becomes 200.
        completedCount = resolvedCompletedCount.coerceIn(0, 200)
        // The agent does not exist yet, so this normalization uses the BASIC scene.
        videoConfigViewModel.updateConfig(
            normalizeConfig(videoConfigViewModel.config.value ?: AgentVideoBaseConfig())
        )
        videoConfigViewModel.materialLibrary.observe(this) { }
        // The material add started by the add sheet (ShareMediaOrAssetCallback) has ended.
        videoConfigViewModel.materialCreateResult.observe(this) { result ->
            val dialog = materialAddDialog ?: return@observe
            // Cleared before the result is handled, so only the first result closes the sheet; the
            // callback runs only on success.
            materialAddDialog = null
            dialog.setBusy(false)
            dismissLoading()
            if (result.success) addMaterialFromDialog(dialog, result.item, materialAddCallback)
        }
        videoConfigViewModel.resultState.observe(this) { updateResultState(it) }
        // A voice picked in the voice chooser (SpeakerChooseDialog) is shown as the voice card, as a
        // voice changed in the chat is (EditVoiceSelectByChat).
        videoConfigViewModel.confirmedVoice.observe(this) { voice ->
            if (voice != null && voice.voice != chatState.timbre?.voice) VoiceSelectCoroutine(this, voice).run()
        }
        // The script editor's save (ScriptEditDialog.publishScript): its scenes and characters
        // become the script of the chat, its card and the view model's.
        videoConfigViewModel.scriptSelection.observe(this) { selection ->
            val script = chatState.script ?: return@observe
            val updated = script.copy(scenes = selection.scenes, mainCharacter = selection.characters)
            chatState.script = updated
            videoConfigViewModel.setScript(updated)
            chatAdapter.updateScript(updated)
            persistChatState()
        }
        // The script editor's AI request goes to the agent as the user's next message.
        videoConfigViewModel.aiPrompt.observe(this) { text -> sendMessage(text, isRetry = false, isUser = true) }
        // Loading is switched off before its observer is attached.
        videoConfigViewModel.startLoading(false)
        videoConfigViewModel.loading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }

        // The agent is built from the saved scene, and the config rebuilt from that scene's
        // defaults and fitted to it; normalizeConfig now sees the agent's scene.
        val promptScene = loadPromptScene()
        agent = PpioAgent(promptScene)
        val configFromAgent = AgentUtils.buildVideoConfig(promptScene)
        videoConfigViewModel.updateConfig(
            normalizeConfig(
                applySceneConfig(
                    AgentVideoBaseConfig(
                        configFromAgent.style,
                        configFromAgent.duration,
                        configFromAgent.eachScenesDuration,
                        configFromAgent.ratio,
                        configFromAgent.resolution
                    ),
                    promptScene
                )
            )
        )

        // Runs before the adapter exists; refreshSendButton and refreshModelSelector check
        // isInitialized for exactly that case.
        updateActionButton()
        lifecycleScope.launch {
            // The button follows every change of hasChatInProgress while the activity's lifecycle
            // scope lives.
            chatState.hasChatInProgress.collect { updateActionButton() }
        }
        // Row callbacks: merged dispatchers keep their kinds in constructor order; the plain
        // events forward a row's payload to the activity member doing that job.
        chatAdapter = AgentChatAdapter(
            onVideoConfigAction = AgentEventHandler { (it.firstOrNull() as? AgentVideoBaseConfig)?.let(::updateVideoConfig) },
            onVoiceAction = ToolsPopupHandler(this, 1),
            onScriptAction = AgentEventHandler { (it.firstOrNull() as? AgentScriptResponse)?.let(::proceedToVoiceSelect) },
            // ChatCallbacks kinds by what each branch reads: 2 takes (QuoteConfirm, MatchMode) from
            // QuoteConfirmClickListener; 0 saves a character to the material library (the row's
            // save icon), 1 opens the portrait dialog (the image), 4 the material replacement
            // (replace), 3 the character retry (the remaining row action, the download icon).
            onCharacterAction = ChatCallbacks(this, 2),
            onStoryboardAction = ChatDemoSupplier(this, 7),
            onVideoAction = AgentEventHandler { (it.firstOrNull() as? List<*>)?.filterIsInstance<StoryboardImageResult>()?.let(::generateVideoFromStoryboards) },
            onExportAction = ChatCallbacks(this, 0),
            onRetryAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    is ChatMessageItem.AI.VideoExport -> exportVideos(arg.videos, false)
                    is List<*> -> retryFailedCharacters(arg.filterIsInstance<CharacterImageResult>())
                    // A failed character's own retry (CharacterCallback kinds 0 and 2) draws it again.
                    is CharacterImageResult -> chatState.characters.indexOfFirst { c -> c.name == arg.name }
                        .takeIf { index -> index >= 0 }?.let { index -> retryCharacter(index, chatState.characters) }
                    else -> {}
                }
            },
            onDownloadAction = ChatCallbacks(this, 3),
            onPlayAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    // A saved export plays in the system video player.
                    is ChatMessageItem.AI.VideoExport -> arg.downloadedPlaybackUri?.let { uri ->
                        runCatching {
                            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse(uri), "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                        }
                    }
                    is VideoTaskResult -> downloadGeneratedVideo(arg, false)
                    // The character row's generate-missing button (CharacterClickListener kind 0)
                    // draws the characters that have no image yet.
                    is List<*> -> retryFailedCharacters(arg.filterIsInstance<CharacterImageResult>())
                    else -> {}
                }
            },
            onEditAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    is ChatMessageItem.AI.Script -> showScriptEditDialog(arg.script)
                    // The character row's "retry failed" (CharacterClickListener kind 3).
                    is List<*> -> retryFailedCharacters(arg.filterIsInstance<CharacterImageResult>())
                    else -> {}
                }
            },
            onConfirmAction = AgentEventHandler { (it.firstOrNull() as? String)?.let { text -> sendMessage(text, isRetry = false, isUser = true) } },
            onRatioAction = ChatCallbacks(this, 1),
            onStyleAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    is AgentVideoBaseConfig -> updateVideoConfig(arg)
                    // The character row's "save all" (CharacterClickListener kind 2): every drawn
                    // character goes to the material library, as the row's save icon does for one.
                    is List<*> -> arg.filterIsInstance<CharacterImageResult>().let { list ->
                        videoConfigViewModel.startImageUpload(applicationContext, list, list.indices.toSet(), -1)
                    }
                    else -> {}
                }
            },
            onDurationAction = AgentEventHandler { (it.firstOrNull() as? AgentVideoBaseConfig)?.let(::updateVideoConfig) },
            onResolutionAction = ChatCallbacks(this, 4),
            onQuoteAction = ToolsPopupHandler(this, 0),
            onCopyAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    is String -> {
                        (getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager)
                            ?.setPrimaryClip(android.content.ClipData.newPlainText(getString(R.string.key_videoagent_script_storyboard), arg))
                        ToastUtils.showOnMainThread(this, getString(R.string.key_lv_copy_success), false)
                    }
                    // A storyboard image's download icon (StoryboardImageCallback kinds 0 and 2).
                    is StoryboardImageResult -> saveStoryboardImage(arg)
                    else -> {}
                }
            },
            // A failed storyboard image's retry (AgentResultCallback kinds 0 and 1) draws that scene again.
            onExpandAction = AgentEventHandler { (it.firstOrNull() as? StoryboardImageResult)?.let { image -> storyboardFlowController.retryStoryboard(image, null, true) } },
            onSceneAction = AgentEventHandler { (it.firstOrNull() as? List<*>)?.filterIsInstance<StoryboardImageResult>()?.let(::retryFailedStoryboards) },
            // The storyboard row's "skip failed" (AgentItemClickListener kind 2): the drawn scenes go on to the videos.
            onCharacterEditAction = AgentEventHandler { (it.firstOrNull() as? List<*>)?.filterIsInstance<StoryboardImageResult>()?.let(::generateVideoFromStoryboards) },
            onStoryboardEditAction = AgentEventHandler { scrollChatToBottom() },
            database = androidx.sqlite.db.framework.b_2(this, 1),
            onVideoDownloadAction = AgentEventHandler {
                when (val arg = it.firstOrNull()) {
                    is ChatMessageItem.AI.VideoExport -> exportVideos(arg.videos, false)
                    is VideoTaskResult -> downloadGeneratedVideo(arg, false)
                    else -> {}
                }
            },
            onVoicePlayAction = AgentEventHandler { (it.firstOrNull() as? List<*>)?.filterIsInstance<VideoTaskResult>()?.let(::retryFailedVideos) },
            onVoiceChangeAction = AgentEventHandler { ChatDemoSupplier(this, 7).invoke() },
            onVoiceConfirmAction = AgentEventHandler { generateStoryboards() },
            onBindAction = AgentEventHandler { updateActionButton() },
        )


        binding.rvChat.layoutManager = LinearLayoutManager(this)
        binding.rvChat.adapter = chatAdapter
        binding.rvChat.layoutAnimation = null
        chatAdapter.setVolume(completedCount)
        // Both flows share the same scope, agent, chat state, view model, adapter and host
        // callbacks.
        val flowHost = AgentFlowHost(this)
        characterFlowController = CharacterRedrawController(
            AgentCharacterFlowDependencies(
                scope = lifecycleScope,
                agent = agent,
                stateStore = chatState,
                viewModel = videoConfigViewModel,
                chatAdapter = chatAdapter,
                callbacks = flowHost
            )
        )
        composerController = AgentStoryboardFlow(
            AgentStoryboardFlowDependencies(
                scope = lifecycleScope,
                agent = agent,
                stateStore = chatState,
                viewModel = videoConfigViewModel,
                chatAdapter = chatAdapter,
                callbacks = flowHost
            )
        )
        // The chat tools' storyboard edit (handleAgentRequest) names the same flow.
        storyboardFlowController = composerController!!
        updateActionButton()
        // The edit dialogs' regenerate and retry requests.
        videoConfigViewModel.characterRegenerateEvent.observe(this) { regenerateCharacter(it) }
        videoConfigViewModel.regenerateEvent.observe(this) { regenerateStoryboard(it) }
        videoConfigViewModel.videoRegenerateEvent.observe(this) { regenerateVideo(it) }
        lifecycleScope.launch {
            AgentCollectCoroutine(this@ToolsChatDemoActivity).invoke()
        }
        // The export rows follow the export tasks that AgentVideoExportForegroundService runs.
        lifecycleScope.launch { ObserveExportTasksJob(this@ToolsChatDemoActivity).invoke(this) }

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
        // The panel and its adapter get the same click, rename and long-press handlers.
        controller.historyRecordAdapter = HistoryAdapter(
            onHistoryClick,
            onHistoryRename,
            onHistoryLongPress,
            false
        )
        binding.rvHistoryList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvHistoryList.adapter = controller.historyRecordAdapter
        // New chat, close and the mask all route through the controller.
        binding.layoutHistoryNewChat.setOnClickListener { controller.startNewChat() }
        binding.ivHistoryClose.setOnClickListener { controller.hide() }
        binding.viewHistoryMask.setOnClickListener { controller.hide() }
        // The sensitive-content dialog's confirm: agent/chat/ChatInsetsAndResultListener applies it
        // by the dialog's source (it also pads the screen for the system bars and the keyboard).
        val insetsAndResultListener = ChatInsetsAndResultListener(this)
        // Results sent under sensitive_content_confirm_request reach the listener while the
        // activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "sensitive_content_confirm_request",
            this,
            insetsAndResultListener
        )
        binding.etInput.apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = false
            setHorizontallyScrolling(false)
            // While dragging inside the multi-line input the parent may not intercept, so the
            // field scrolls its own text; lifting the finger releases that. Returning false keeps
            // the field's own touch handling.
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
                    binding.llInput.setBackgroundResource(R.drawable.shape_agent_input_focused)
                } else {
                    binding.llInput.setBackgroundResource(R.drawable.shape_agent_input)
                }
            }
        }
        // Routed through the dispatcher, so the back icon behaves like system back and reaches
        // handleBackNavigation.
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.llAiTips.setOnClickListener(ToolsChatClickListener(this, 1))
        binding.ivHistory.setOnClickListener(ToolsChatClickListener(this, 2))
        binding.layoutMaterialLibrary.setOnClickListener(ToolsChatClickListener(this, 3))

        binding.ivNewChat.setOnClickListener { startNewChat() }
        binding.llModel.setOnClickListener(ToolsChatClickListener(this, 5))
        // One button: stop while a chat reply is running, otherwise send the typed text.
        binding.btnSend.setOnClickListener {
            if (chatState.hasChatInProgress.value) {
                handleStopCurrentTask()
            } else {
                handleSend(binding.etInput.text?.toString().orEmpty())
            }
        }

        binding.etInput.addTextChangedListener { updateActionButton() }

        // The same listener that handles the dialog result pads the screen for system bars and the
        // keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsAndResultListener)

        lifecycleScope.launch {
            loadInitialSession(this@ToolsChatDemoActivity)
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
        // The account is read again on every resume, before super.onResume; its points are the
        // balance the credit checks compare against.
        FileTaskUtils.requestWithActivity(object : UserInfoCallback {
            override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) {
                // The balance is the sum of permanent and bonus points.
                lastRefreshTime = userRecCloudInfo.points.permanent + userRecCloudInfo.points.bonus
            }

            // A failed read keeps the last known balance.
            override fun onFail(code: Int, message: String) = Unit

            override fun onProgressChanged(j: Long, j2: Long) = Unit
        }, this, this)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on while visible; onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onStop()
        // Runs after super.onStop and before the job is cancelled and the popups dismissed.
        insertPlaceholderMessage()
        currentJob?.cancel()
        currentJob = null
        historyIndex = -1
        audioPlayer?.dismiss(true)
        eventHandler?.dismiss(true)
        // The helper is told to notify on dismiss before its popup closes.
        popupHelper?.let { helper ->
            helper.notifyOnDismiss = true
            val popupWindow = helper.popup
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        editorState?.let { (it.selectedLanguages as? PopupWindow)?.dismiss() }
        // A pending video starts its poll as the screen stops.
        launchPoll()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // The top padding stays 0; the sides and bottom follow the insets.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * 进入音色选择：已选音色时直接展示，否则按脚本语言与首段旁白在后台加载音色。
     */
    fun proceedToVoiceSelect(response: AgentScriptResponse) {
        val timbre = chatState.timbre
        // With a voice already chosen, its card is shown at once and no lookup runs; a missing
        // title uses a constant default.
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
        val languageCode = language.split("-", "_").firstOrNull()?.lowercase(Locale.ROOT) ?: "zh"
        val voiceoverText = response.scenes
            .firstOrNull { !it.voiceover.isNullOrBlank() }
            ?.voiceover
            .orEmpty()
        // The stage is set before the lookup starts; the lookup runs on IO after a loading bubble
        // was added.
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
        // Without permission, asks first and calls itself again with permission; a blank URL shows
        // the failure toast.
        if (!hasPermission) {
            runWithStoragePermission { downloadGeneratedVideo(result, true) }
            return
        }
        val videoUrl = result.videoURL?.trim().orEmpty()
        if (videoUrl.isBlank()) {
            ToastUtils.show(this, getString(R.string.key_videoagent_video_download_failed), false)
            return
        }
        lifecycleScope.launch {
            downloadVideoUriCoroutine(videoUrl)
        }
    }

    /**
     * Saves a drawn storyboard image into the device's pictures, as the storyboard editor's download
     * does (SaveStoryboardImageCoroutine), with its toast.
     */
    fun saveStoryboardImage(image: StoryboardImageResult) {
        // The image is resolved to a local file through StoryboardEditDialog2's companion; a
        // missing file shows the failure toast.
        val file = with(app.agent.StoryboardEditDialog2) { image.toLocalFile() }
        if (file == null || !file.isFile) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_video_download_failed), false)
            return
        }
        val appContext = applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            val ext = file.extension.ifBlank { "jpg" }
            // Saved on IO under a timestamped name that keeps the file's extension, jpg when it
            // has none; the toast is shown on Main.
            val saved = runCatching { app.util.ImageSaver.save(appContext, file, "agent_storyboard_${System.currentTimeMillis()}.$ext") }.getOrNull()
            val message = if (saved != null) R.string.key_videoagent_video_downloaded else R.string.key_videoagent_video_download_failed
            withContext(Dispatchers.Main) { ToastUtils.showOnMainThread(this@ToolsChatDemoActivity, getString(message), false) }
        }
    }

    /**
     * 进入最终确认前检查并提示可用额度。
     */
    fun hasEnoughCredits(scriptData: AgentScriptResponse): Boolean {
        // No scenes means nothing to pay, so the check passes.
        val sceneCount = scriptData.scenes.size
        if (sceneCount <= 0) return true

        val prices = agent.priceMap() ?: AgentPriceMap()
        val selectedResolution = videoConfigViewModel.config.value?.resolution

        // Needed points = scenes × per-clip cost at the selected resolution and scene duration,
        // e.g. 6 × 30 = 180 checked against the balance.
        val totalNeeded = sceneCount.toLong() *
            prices.videoCostByResolution(selectedResolution, getSceneDurationSeconds())

        return checkAvailableTime(totalNeeded, "video")
    }

    fun generateCharacterImages() {
        // Needs an open session, the adapter and at least one character; the check's result comes
        // back through resultState to updateResultState.
        val localSessionId = sessionId ?: return
        if (!::chatAdapter.isInitialized || chatState.characters.isEmpty()) return
        val vm = videoConfigViewModel
        vm.checkCharacterMaterialNamesUnique(
            sessionId = localSessionId,
            characters = chatState.characters,
        )
    }

    private fun ensureVideoCredits(images: List<StoryboardImageResult>): Boolean {
        // Only ready storyboard images are paid for; none means the check passes.
        val count = images.count { isStoryboardImageReady(it) }
        if (count <= 0) return true
        val prices = agent.getEffectivePrices() ?: AgentPriceMap()
        val duration = videoConfigViewModel.config.value?.resolution
        val required = count.toLong() * prices.videoCostByResolution(duration, getSceneDurationSeconds())
        return checkAvailableTime(required, "video")
    }

    fun syncTimbre() {
        // Writes the view model's voice only when the voice id differs.
        val timbre = chatState.selectedTimbre ?: return
        if (videoConfigViewModel.selectedVoice.value?.voice != timbre.voice) {
            videoConfigViewModel.selectedVoice.value = timbre
        }
    }

    @Suppress("SameParameterValue")
    private fun checkAvailableTime(cost: Long, stage: String): Boolean {
        // Negative costs count as zero, and zero always passes. The balance becomes the larger of
        // the stored value and VipManager's points, so it only grows here: stored 100, points 40,
        // cost 150 leaves 100 < 150, so the dialog opens and false is returned.
        val safeCost = cost.coerceAtLeast(0L)
        if (safeCost <= 0L) return true
        VipManager.getAvailablePoints().also { point ->
            lastRefreshTime = max(lastRefreshTime, point)
        }
        if (lastRefreshTime < safeCost) {
            showCreditInsufficientDialog(stage)
            return false
        }
        return true
    }

    fun syncLanguage() {
        // en_US becomes en-US and then en; a blank or missing language gives zh.
        val lang = chatState.scriptResponse?.projectSettings?.language?.trim()
            ?.replace("_", "-")?.substringBefore("-")?.lowercase(Locale.ROOT).orEmpty().ifBlank { "zh" }
        if (videoConfigViewModel.voiceId.value != lang) {
            // postValue, so the call works off the main thread; the value is set only when it
            // changes.
            videoConfigViewModel.voiceId.postValue(lang)
        }
    }

    fun countUserMessages(items: List<ChatMessageItem>) = items.count {
        // Confirmation texts sent by the cards are not counted.
        it is ChatMessageItem.User && !isConfirmationPrompt(it.text)
    }

    /**
     * The user picked another model in the model popup: the agent switches to that scene, the
     * choice is saved for next time, the video config is fitted to the scene and the model
     * button redrawn. Picking the current scene changes nothing.
     */
    fun switchPromptScene(scene: PromptScene) {
        // Reports the switch, switches the agent, stores the scene, then fits the config to the
        // new scene before redrawing the selector.
        if (agent.currentScene == scene) return
        reportClickButton("switchModel", mapOf("model" to scene.name))
        agent.applyPromptScene(scene, true)
        savePromptScene(scene)
        val config = videoConfigViewModel.config.value ?: AgentVideoBaseConfig()
        videoConfigViewModel.updateConfig(normalizeConfig(applySceneConfig(config, scene)))
        refreshModelSelector()
    }

    fun refreshModelSelector() {
        // BASIC before the agent exists.
        val scene = if (::agent.isInitialized) agent.currentScene else AgentSessionInfo.BASIC
        if (::chatAdapter.isInitialized) {
            // The adapter is redrawn only when its model type changed.
            chatAdapter.let { if (it.modelType != scene) { it.modelType = scene; it.notifyDataSetChanged() } }
        }
        binding.tvModel.text = getString(
            when (scene) {
                AgentSessionInfo.BASIC -> R.string.key_videoagent_model_basic
                AgentSessionInfo.ADVANCED -> R.string.key_videoagent_model_advance
                AgentSessionInfo.SEEDANCE_2 -> R.string.key_ai_video_model_seedance_20
            }
        )
        // The enabled look applies only before any stage and with no chat running; the control
        // stays clickable and is only dimmed.
        val enabled = (chatState.stage == null) && !chatActive
        binding.llModel.isEnabled = true; binding.llModel.isClickable = true
        binding.llModel.alpha = if (enabled) 1.0f else 0.5f
    }

    /** The send/stop button follows the chat state; see [refreshSendButton]. */
    fun updateActionButton() {
        refreshSendButton()
    }

    fun refreshSendButton() {
        // Sending needs non-blank text and nothing busy; while a chat reply runs the button stays
        // tappable as stop. With text typed and an export running but no chat in progress, the
        // button is disabled and dimmed.
        val hasText = !binding.etInput.text?.trim().isNullOrEmpty()
        val isBusy = chatActive || pendingChatCount > 0 || exportActive
        val canSend = hasText && !isBusy
        // While a chat reply is in progress the button acts as stop, so it stays tappable.
        val canTap = canSend || chatState.hasChatInProgress.value
        binding.btnSend.isEnabled = canTap; binding.btnSend.alpha = if (canTap) 1f else 0.5f
        // The adapter is told of a busy change, and fully redrawn, only when the busy state
        // changed.
        if (::chatAdapter.isInitialized && chatAdapter.isSubmitting != isBusy) {
            chatAdapter.isSubmitting = isBusy
            chatAdapter.notifyDataSetChanged()
        }
        refreshModelSelector()
    }

    /**
     * Exports the clips that have a video storage object, after storage permission, as a task in
     * the runtime center run by the foreground service, and shows a downloading card for it.
     */
    private fun exportVideos(videos: List<VideoTaskResult>, hasPermission: Boolean) {
        if (!hasPermission) {
            runWithStoragePermission { exportVideos(videos, true) }
            return
        }
        if (videos.isEmpty()) {
            ToastUtils.showOnMainThread(this, "暂无可导出的视频", false)
            return
        }

        // 样式与字幕开关
        val baseStyle = videoConfigViewModel.style.value ?: defaultVideoStyle().also { videoConfigViewModel.style.value = it }
        // Subtitles are off when the scene turns them off or the style's enable_subtitle is not 1.
        val subtitleOff = agent.currentScene.subtitleOff
        val enableSubtitle = !subtitleOff && baseStyle.enable_subtitle == 1
        // 将精确时长传递给导出服务
        val durationSeconds = getSceneDurationSeconds()

        // 数据转换
        val materials = videos.sortedBy { it.index }.mapNotNull { result ->
            val videoUrl = result.queryResponse?.videoOssObject?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // Clips go in index order; one without a video storage object is skipped, and the
            // subtitle is empty when the scene disables subtitles.
            AgentVideoExportMaterial(
                videoUrl = videoUrl,
                audioUrl = result.queryResponse?.audioOssObject.orEmpty(),
                subtitle = if (subtitleOff) "" else result.subtitleContent.orEmpty(),
                video_duration = durationSeconds
            )
        }

        if (materials.isEmpty()) {
            ToastUtils.showOnMainThread(this, "导出失败：素材地址缺失", false)
            return
        }

        // 任务启动
        val ownerUserId = sessionId ?: getUserIdOrGuest()
        // The task is owned by the session id, or by the user id when there is no session.
        val request = AgentVideoExportRequest(materials, baseStyle, enableSubtitle)
        val defaultTitle = AgentChatRepository.DEFAULT_SESSION_TITLE
        // A blank title uses the default and a trailing .mp4 is cut off: "My: video.mp4" becomes
        // "My: video" and then "My_ video". The name is cut to 80 characters plus .mp4, with
        // RecCloud when it ends up empty.
        val normalizedTitle = sessionTitle.ifBlank { defaultTitle }
            .substringBeforeLast(".mp4", sessionTitle.ifBlank { defaultTitle })
        // 去掉文件名中的非法字符并合并空白
        val sanitizedTitle = normalizedTitle
            .replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), "_")
            .replace(Regex("\\s+"), " ")
            .trim()

        val taskKey = AgentVideoExportRuntimeCenter.enqueue(ownerUserId, videos, request,
            "${sanitizedTitle.ifBlank { "RecCloud" }.take(80)}.mp4")

        // UI 与 Tracker
        exportTracker().startTimes[taskKey] = System.currentTimeMillis()
        // The start time recorded above makes this task a main task for syncExportTasks; the new
        // card shows it downloading.
        chatAdapter.run {
            items.add(buildVideoExport(videos, exportTaskKey = taskKey, downloading = true, downloadedPlaybackUri = null, downloadedAlbumUri = null, downloadState = 0))
            notifyItemInserted(items.lastIndex)
            notifyVideoListChanged(videos); notifyListChanged()
        }
        scrollChatToBottom()

        // 服务启动
        runCatching {
            // If the service cannot start, the task is marked failed in the runtime center, and
            // the card follows through syncExportTasks.
            val intent = Intent(this, AgentVideoExportForegroundService::class.java).apply {
                action = "agent.video.export.action.ENQUEUE"
                putExtra("extra_task_key", taskKey)
            }
            ContextCompat.startForegroundService(this, intent)
        }.onFailure { Log.e(TAG, "start export foreground service failed: taskKey=$taskKey", it);
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, "无法启动后台下载服务") }
    }

    fun updateVideoConfig(config: AgentVideoBaseConfig) {
        // Fitted to the agent's scene, BASIC before the agent exists. The newest config card is
        // updated in place unless expired; an expired or missing one gets a new card.
        val normalizedConfig = config.applySceneConfig(
            if (::agent.isInitialized) agent.currentScene else AgentSessionInfo.BASIC
        )
        chatAdapter.run {
            val index = items.indexOfLast { it is ChatMessageItem.AI.VideoConfig }
            if (index != -1 && items[index] is ChatMessageItem.AI.VideoConfig &&
                !(items[index] as ChatMessageItem.AI.VideoConfig).isExpired) {
                items[index] = (items[index] as ChatMessageItem.AI.VideoConfig)
                    .copy(normalizedConfig, null)
                notifyItemChanged(index); notifyListChanged()
            } else {
                addItem(ChatMessageItem.AI.VideoConfig(config = normalizedConfig))
            }
        }
    }

    fun insertPlaceholderMessage() {
        // Out of range, including -1, does nothing.
        if (historyIndex < 0 || historyIndex >= chatAdapter.items.size) return
        chatAdapter.replaceText(historyIndex, ChatMessageItem.AI.Text(aiWriterText), isLast = false)
    }

    fun validateImageFile(path: String): Boolean {
        val file = File(path)
        val ext = file.extension.lowercase(Locale.ROOT)
        // Only jpg, jpeg, png and webp files up to 10 × 1024 × 1024 = 10485760 bytes pass; each
        // failure shows its toast.
        if (!file.isFile || ext !in listOf("jpg", "jpeg", "png", "webp")) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_material_image_invalid), false)
            return false
        }
        if (file.length() > 10 * 1024 * 1024L) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_material_image_too_large), false)
            return false
        }
        return true
    }

    /**
     * Redoes the clips at [targets] (positions in the workflow's video list) by the instruction of
     * [request]: the agent rewrites each clip's motion prompt by the clip's own instruction
     * ([findMaterialName]) or the request's (agent/chat/EditMotionPromptLambda); a failed rewrite
     * takes the instruction as it is. The storyboard frame of each clip is reused; a clip without
     * one is rebuilt from its own first frame and prompts.
     */
    suspend fun editVideoMotions(targets: List<Int>, requestKey: String, request: EditVideoMotions, @Suppress("UNUSED_PARAMETER") ratio: String) {
        val videos = chatState.videos
        val language = chatState.script?.projectSettings?.language ?: "zh"
        val images = targets.mapNotNull { position ->
            val video = videos.getOrNull(position) ?: return@mapNotNull null
            val instruction = findMaterialName(request, video.index)
            // The rewrite runs on IO; a null or blank result uses the instruction itself.
            val motion = withContext(Dispatchers.IO, EditMotionPromptLambda(this, language, video, instruction, request))
                ?.takeIf { it.isNotBlank() } ?: instruction
            // The scene's storyboard with the new motion prompt, or one built from the clip when
            // the scene has none.
            chatState.storyboards.firstOrNull { it.index == video.index }?.copy(motionPrompt = motion)
                ?: StoryboardImageResult(
                    index = video.index,
                    prompt = video.prompt,
                    motionPrompt = motion,
                    voiceover = video.subtitleContent,
                    imageURL = video.storyboardImageURL,
                    isLoading = false,
                )
        }
        // Nothing runs when no target was in range.
        if (images.isEmpty()) return
        runVideoGeneration(
            images,
            resolveScriptStyle(chatState.script).orEmpty(),
            requestKey,
            videos,
            requestKey,
            videoConfigViewModel.subtitleStyle.value,
            kotlin.jvm.internal.Ref.BooleanRef()
        )
    }

    /**
     * Asks the agent for a voice that suits the script ([text] is the first voiceover) among the
     * voices of [language], then shows it as the voice card. Runs off the main thread; the card is
     * added on Main. No voice (or a failed lookup) sends the workflow back to the character stage.
     */
    suspend fun recommendVoice(language: String, text: String) {
        val item = runCatching {
            // A failed lookup is logged and passes null on to the voice card step.
            agent.selectVoice(language, false, null, text, null)
        }.onFailure { Log.e(TAG, "recommendVoice error", it) }.getOrNull()
        withContext(Dispatchers.Main) {
            VoiceSelectCoroutine(this@ToolsChatDemoActivity, item).run()
            updateInputState(this@ToolsChatDemoActivity)
        }
    }

    /** The voice change asked in chat: agent/chat/EditVoiceSelectByChat. */
    suspend fun changeVoiceByChat(language: String, text: String, request: EditVoiceSelect) {
        EditVoiceSelectByChat(this, language, text, request)()
    }

    /**
     * Polls the video tasks still running on the server until each has finished (agent/chat/
     * ResumePendingTasksJob, as a reopened chat does). A newer poll, which raises [videoEpoch],
     * owns the flags.
     */
    suspend fun pollVideoTasks(epoch: Long) {
        val id = sessionId ?: return
        // Without a session nothing runs and the flags stay as they are.
        videoGenerationInFlight = true
        try {
            // coroutineScope returns only after every child the resumed tasks launched has
            // finished.
            kotlinx.coroutines.coroutineScope {
                ResumePendingTasksJob(this@ToolsChatDemoActivity, id, agent.currentScene.advancedMode).invoke(this)
            }
        } finally {
            // Runs even when the poll is cancelled, but only for the latest epoch.
            if (epoch == videoEpoch) {
                videoGenerationInFlight = false
                isVideoPending = chatState.videos.any { it.isLoading }
            }
        }
    }

    /**
     * A material was created in the add-material sheet (agent/chat/AgentMaterialLoader, which
     * also reads the library again): the opener's [callback] gets the created item, and the sheet
     * closes.
     */
    internal fun addMaterialFromDialog(dialog: MaterialAddDialog, material: Any?, callback: MaterialAddCallback?) {
        callback?.invoke(material)
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Result of the library name check of the characters (AgentMaterialViewModel
     * .checkCharacterMaterialNamesUnique): characters whose name the material library already
     * holds are marked as saved there, with that node id. A result for another session is ignored.
     */
    fun updateResultState(result: CharacterMaterialNamesCheckResult) {
        if (result.sessionId != sessionId) return
        val nodeIds = result.nodeIdsByName
        if (nodeIds.isEmpty()) return
        val characters = chatState.characters.map { character ->
            val nodeId = nodeIds[character.name] as? String
            if (nodeId.isNullOrBlank()) character
            else character.copy(assetNodeId = nodeId, isSavedToAssetLibrary = true)
        }
        chatState.characters = characters
        videoConfigViewModel.updateCharacterImages(characters)
        chatAdapter.updateCharacters(characters, null)
    }

    companion object {
        /**
         * The constant reply for blocked chat input; it is also the failure message when a script
         * trace ends on a blocked reply.
         */
        private const val SENSITIVE_BLOCKED_REPLY =
            "\u62b1\u6b49\uff0c\u60a8\u7684\u95ee\u9898\u8d85\u51fa\u4e86\u6211\u7684\u77e5\u8bc6\u8303\u56f4\u3002 \u6e29\u99a8\u63d0\u793a\uff1a\u53d1\u5e03\u6d89\u653f\u3001\u8272\u60c5\u3001\u66b4\u6050\u3001\u8c29\u9a82\u7b49\u5185\u5bb9\u8fdd\u53cd\u7528\u6237\u4f7f\u7528\u534f\u8bae\uff0c\u53ef\u80fd\u5bfc\u81f4\u8d26\u53f7\u4f7f\u7528\u53d7\u9650\u3002"

        private const val CHAT_PROMPT_SCENE_KEY_PREFIX = "agent_chat_prompt_scene_"
        private const val AGENT_MATERIAL_ADD_DIALOG_TAG = "AgentMaterialAddDialog"

        /**
         * Used wherever the view model has no style yet, and then stored back there.
         */
        fun defaultVideoStyle() = ResponseStyleDataVTran(
            1,
            1,
            9,
            50,
            "255,255,255,1",
            false,
            "255,255,255,1",
            1,
            false,
            "0,0,0,0",
            50,
            false,
            false,
            false,
            1.0f,
            1,
            2
        )

        fun mergeImageEditResults(activity: ToolsChatDemoActivity, items: List<ImagePromptPolicyTarget>) {
            if (items.isEmpty()) return
            // One entry per target and mode; files are merged and the latest non-blank prompt wins.
            val aggregated = items.groupBy { Pair(Triple(it.type, it.itemIndex, it.stableId), it.source) }
                .map { (_, group) ->
                    val first = group.first()
                    // Two targets for character 0 in the same mode with words [a] and [b] become
                    // one with [a, b]; the first target's prompt is kept.
                    ImagePromptPolicyTarget(
                        type = first.type,
                        itemIndex = first.itemIndex,
                        stableId = first.stableId,
                        sourcePrompt = first.sourcePrompt,
                        prohibitedWords = group.flatMap { it.prohibitedWords }.distinct(),
                        source = first.source,
                        aiInput = group.asReversed().firstOrNull {
                            !it.aiInput.isNullOrBlank()
                        }?.aiInput
                    )
                }

            // When every target is in one mode that mode is used; mixed modes give GENERATION. The
            // first non-blank AI input becomes the dialog text.
            val mode = aggregated.map { it.source }.distinct().singleOrNull() ?: GenerationMode.GENERATION
            val prompt = aggregated.firstNotNullOfOrNull {
                it.aiInput.takeIf { prompt -> !prompt.isNullOrBlank() }
            }
            // The combined blocked words without repeats, for the dialog.
            val files = aggregated.flatMap { it.prohibitedWords }.distinct().map { it.toString() }
            // The targets wait here for the dialog's confirm, which hands them to
            // applyGeneratedImages.
            activity.pendingItems = aggregated

            // Ordinals 0, 1 and 2 give the dialog's source names.
            val editSource = when (mode.ordinal) {
                0 -> "image_generation"
                1 -> "character_ai_edit"
                2 -> "storyboard_ai_edit"
                else -> throw NoWhenBranchMatchedException()
            }

            activity.reportVideoEdit(null, null, prompt, files, editSource)
        }

        fun mergeVideoGenerationResults(activity: ToolsChatDemoActivity, items: List<MisaRoPolicyTarget>) {
            if (items.isEmpty()) return
            // One target per scene: the first one's fields with all the scene's words combined.
            val aggregated = items.groupBy { it.sceneIndex }
                .map { (key, group) ->
                    group.first().copy(
                        sceneIndex = key,
                        prohibitedWords = group.flatMap { it.prohibitedWords }.distinct()
                    )
                }
            activity.pendingVideoItems = aggregated
            activity.reportVideoEdit(null, null, null, aggregated.flatMap { it.prohibitedWords }.distinct(), "video_generation")
        }

        fun markVideoSucceeded(result: VideoTaskResult): VideoTaskResult {
            // The status becomes SUCCEEDED only with a video URL; otherwise it stays as it was.
            return result.copy(
                status = if (!result.videoURL.isNullOrBlank()) VideoTaskStatus.SUCCEEDED else result.status
            )
        }

        /** Detects the server's insufficient-points error (status 19105) in a message. */
        @JvmStatic
        fun isInsufficientPointsMessage(message: String?): Boolean {
            if (message.isNullOrBlank()) return false
            return message.contains("__AGENT_INSUFFICIENT_POINTS__") ||
                message.contains("\"status\":19105") ||
                message.contains("\"status\": 19105") ||
                message.contains("status=19105") ||
                message.contains("status:19105")
        }

        /** Walks the cause chain, so a wrapped insufficient-points error is still found. */
        fun isInsufficientPointsException(error: Throwable?): Boolean {
            var cursor: Throwable? = error
            while (cursor != null) {
                if (isInsufficientPointsMessage(cursor.message)) return true
                cursor = cursor.cause
            }
            return false
        }

        // Static forms of instance helpers, as the flow classes call them.
        @JvmStatic
        fun resolveScriptStyle(activity: ToolsChatDemoActivity, response: AgentScriptResponse?): String? =
            activity.resolveScriptStyle(response)

        fun hasVideoUrl(result: VideoTaskResult): Boolean = !result.videoURL.isNullOrBlank()

        @JvmStatic
        fun checkVideoErrors(activity: ToolsChatDemoActivity, results: List<VideoTaskResult>) =
            activity.checkVideoErrors(results)

        @JvmStatic
        fun handleInsufficientPointsException(activity: ToolsChatDemoActivity, throwable: Throwable?) =
            activity.handleInsufficientPointsException(throwable)

        @JvmStatic
        fun handleInsufficientPointsMessage(activity: ToolsChatDemoActivity, message: String?) =
            activity.handleInsufficientPointsMessage(message)

        @JvmStatic
        fun trackTaskFailure(activity: ToolsChatDemoActivity, flowType: String, trackKey: String, error: Exception) =
            activity.trackTaskFailure(flowType, trackKey, error)

        @JvmStatic
        fun trackVideoBatchResult(activity: ToolsChatDemoActivity, trackKey: String, results: List<VideoTaskResult>) =
            activity.trackVideoBatchResult(trackKey, results)

        @JvmStatic
        fun onPendingTaskFinished(activity: ToolsChatDemoActivity) = activity.onPendingTaskFinished()

        /**
         * Applies the previous attempt's videos over the merged list: a previous entry that already
         * finished wins at its index, so a retry never discards a finished clip.
         */
        @JvmStatic
        fun mergeVideoResults(
            activity: ToolsChatDemoActivity,
            previous: List<VideoTaskResult>,
            merged: List<VideoTaskResult>,
        ): List<VideoTaskResult> {
            val finishedByIndex = previous.filter { activity.hasVideoUrl(it) }.associateBy { it.index }
            if (finishedByIndex.isEmpty()) return merged
            // Previous index 2 had a video and merged index 2 failed without one, so the previous
            // entry is used, SUCCEEDED with its error cleared.
            return merged.map { result ->
                val finished = finishedByIndex[result.index]
                if (finished != null && !activity.hasVideoUrl(result)) markVideoSucceeded(finished).copy(error = null) else result
            }
        }

        /**
         * The items the safety check refused: each violation names a position in [current] (the
         * mapped clips, in shot order), whose entry is kept with the violation's words.
         */
        @JvmStatic
        fun mergeResults(
            activity: ToolsChatDemoActivity,
            current: ArrayList<*>,
            results: List<*>,
        ): ArrayList<MisaRoPolicyTarget> = ArrayList(
            results.filterIsInstance<PromptPolicyViolation>().mapNotNull { violation ->
                (current.getOrNull(violation.itemIndex) as? MisaRoPolicyTarget)?.copy(prohibitedWords = violation.prohibitedWords)
            }
        )

        /** Makes [list] the pending video edits of the sensitive-content flow ([mergeVideoGenerationResults]). */
        @JvmStatic
        fun refreshList(activity: ToolsChatDemoActivity, list: ArrayList<*>) {
            mergeVideoGenerationResults(activity, list.filterIsInstance<MisaRoPolicyTarget>())
        }

        @JvmStatic
        suspend fun prepareSelectedMaterial(activity: ToolsChatDemoActivity, name: String, material: MaterialItem): PreparedRoleAsset? =
            activity.prepareSelectedMaterial(name, material)

        /** Reports a failed flow step (e.g. "storyboard") of the request under [trackKey]. */
        @JvmStatic
        fun trackException(activity: ToolsChatDemoActivity, flowType: String, trackKey: String, error: Exception) =
            activity.trackTaskFailure(flowType, trackKey, error)

        /** A new tracking key for a request of [type]; its start time is recorded for the report. */
        @JvmStatic
        fun createTrackKey(activity: ToolsChatDemoActivity, type: String): String = activity.generateRequestKey(type)

        /** Refreshes the input row (send/stop button) after an agent request was handled. */
        @JvmStatic
        fun updateInputState(activity: ToolsChatDemoActivity) {
            activity.refreshSendButton()
        }

        @JvmStatic
        fun decrementPendingSaves(activity: ToolsChatDemoActivity) {
            activity.decrementPendingSaves()
        }

        /**
         * Merges updated video results into the current list by shot index. An entry with no
         * update stays as it is; with keepFinished, a finished video whose update only failed for
         * lack of points is kept. A blank or missing image URL keeps the current storyboard image,
         * and prompt, subtitle and motion prompt always come from the current entry. With an
         * empty current list the updates are returned as they are.
         */
        @JvmStatic
        fun mergeStoryboardResults(
            current: List<VideoTaskResult>?,
            updates: List<VideoTaskResult>,
            imageUrls: Map<Int, String?>,
            keepFinished: Boolean,
        ): List<VideoTaskResult> {
            val base = current.orEmpty()
            if (base.isEmpty()) return updates
            if (updates.isEmpty()) return base
            val updatesByIndex = updates.associateBy { it.index }
            // Current index 1 with image A and an update for index 1 with imageUrls {1: ""} gives
            // the update with image A and the current prompts.
            return base.map { result ->
                val update = updatesByIndex[result.index]
                when {
                    update == null -> result
                    keepFinished && isInsufficientPointsMessage(update.error) && !result.videoURL.isNullOrBlank() ->
                        markVideoSucceeded(result).copy(error = null)
                    else -> update.copy(
                        storyboardImageURL = imageUrls[result.index]?.takeUnless { it.isBlank() }
                            ?: result.storyboardImageURL,
                        prompt = result.prompt,
                        subtitleContent = result.subtitleContent,
                        motionPrompt = result.motionPrompt,
                    )
                }
            }
        }

        internal fun resolveLocalFilePath(path: String?): String? {
            val raw = path?.trim()?.takeIf { it.isNotBlank() } ?: return null
            val localPath = when {
                raw.startsWith("file://", ignoreCase = true) -> Uri.parse(raw).path
                raw.startsWith("/") -> raw
                else -> null
            }?.takeIf { File(it).isFile } ?: return null
            return localPath
        }

        /**
         * Needs both an existing local file and a storage object; either missing gives null.
         */
        private fun buildPendingMaterial(material: MaterialItem): PreparedRoleAsset? {
            val localImagePath = resolveLocalFilePath(material.localImagePath) ?: return null
            return PreparedRoleAsset(
                selected = material,
                localImagePath = localImagePath,
                imageOssObject = material.imageOssObject?.takeIf { it.isNotBlank() } ?: return null,
                imageOssUpdatedAt = material.imageOssUpdatedAt ?: System.currentTimeMillis()
            )
        }

        private fun applyMaterialToCharacter(
            result: CharacterImageResult,
            pendingMaterial: PreparedRoleAsset
        ): CharacterImageResult {
            // Unlike applyRoleAsset, the image URL is the local path with no fallback, and the
            // library node and resource ids are copied too.
            return result.copy(
                imageURL = pendingMaterial.localImagePath,
                remoteImageURL = pendingMaterial.selected.imageUrl,
                isLoading = false,
                error = null,
                imageOssObject = pendingMaterial.imageOssObject,
                imageOssUpdatedAt = pendingMaterial.imageOssUpdatedAt,
                assetNodeId = pendingMaterial.selected.nodeId,
                assetResourceId = pendingMaterial.selected.resourceId,
            )
        }

        fun saveChatPromptScene(info: AgentSessionInfo) {
            // Stored under the prefix plus the user id, guest when signed out.
            PrefsStore.instance.putString(
                "$CHAT_PROMPT_SCENE_KEY_PREFIX${getUserIdOrGuest()}",
                info.name
            )
        }

        fun getUserIdOrGuest(): String {
            val userId = LoginManager.getUserInfo()?.user?.user_id
            // A blank id counts as signed out.
            return userId?.takeIf { !it.isBlank() } ?: "guest"
        }

        internal fun materialKindParams(kind: MaterialCategory): Map<String, String> {
            val value = when (kind) {
                // Characters are reported as roles.
                MaterialCategory.CHARACTER -> "role"
                MaterialCategory.SCENE -> "scene"
                MaterialCategory.PROP -> "prop"
                // STYLE and ALL report their lowercase names, style and all.
                MaterialCategory.STYLE, MaterialCategory.ALL -> kind.name.lowercase()
            }
            return mapOf(
                "materialKind" to value
            )
        }

        internal fun showMaterialAddDialog(
            activity: ToolsChatDemoActivity,
            callback: MaterialAddCallback? = null,
            initialKind: AssetKind? = null,
            defaultLibraryKind: AssetKind? = null,
            initialName: String? = null
        ) {
            // Only one sheet at a time.
            if (activity.supportFragmentManager.findFragmentByTag(AGENT_MATERIAL_ADD_DIALOG_TAG) != null) {
                return
            }
            val dialog = MaterialAddDialog()
            // A locked kind fixes the type; a default library kind applies only with nothing
            // locked and no material, and a name is prefilled only without a material.
            if (initialKind != null) {
                dialog.lockedKind = initialKind
                dialog.selectedKind = initialKind
                if (dialog.isAdded) {
                    dialog.updateTypeButtons()
                }
            }
            if (defaultLibraryKind != null && dialog.material == null && dialog.lockedKind == null) {
                dialog.selectedKind = defaultLibraryKind
                if (dialog.isAdded) {
                    dialog.updateTypeButtons()
                }
            }
            if (initialName != null) {
                val name = initialName.takeIf { !it.isBlank() }
                if (name != null && dialog.material == null) {
                    dialog.prefillName = name
                    if (dialog.isAdded) {
                        val text = dialog.binding.etName.text
                        if (text.isNullOrBlank()) {
                            dialog.binding.etName.setText(name)
                            val etName = dialog.binding.etName
                            etName.setSelection(dialog.binding.etName.text?.length ?: 0)
                        }
                    }
                }
            }
            dialog.isAgentMode = true
            // Dismiss and share are wired to the activity's own handlers.
            dialog.onDismiss = { ShowDialogAction(activity, dialog, 0).invoke() }
            dialog.shareCallback = ShareMediaOrAssetCallback(activity, dialog, callback, 1)
            dialog.show(activity.supportFragmentManager, AGENT_MATERIAL_ADD_DIALOG_TAG)
        }

        private fun kindToParams(kind: AssetKind): Map<String, String> {
            // Kinds other than ROLE, SCENE and PROP throw.
            val mapped = when (kind) {
                AssetKind.ROLE -> "role"
                AssetKind.SCENE -> "scene"
                AssetKind.PROP -> "prop"
                else -> throw NoWhenBranchMatchedException()
            }
            return mapOf("materialKind" to mapped)
        }

        private fun mapScenesToCharacters(
            script: AgentScriptResponse,
            characters: List<CharacterImageResult>
        ): Map<Int?, String?> {
            // No scenes gives an empty map. Per scene: the first of its characters, in
            // resolvedCharacters order, that exists here and has an image URL; scene 1 with [B, A]
            // where B has no image gets A's image.
            if (script.scenes.isEmpty()) return emptyMap()
            val characterMap = characters.associateBy { it.name }
            return script.scenes.associate { scene ->
                scene.index to scene.resolvedCharacters().asSequence()
                    .mapNotNull { characterMap[it] }
                    .mapNotNull { it.imageURL }
                    .firstOrNull()
            }
        }

        fun mapStoryboardResults(items: ArrayList<StoryboardImageResult>): ArrayList<MisaRoPolicyTarget> {
            // Sorted by scene index with no words yet; policy violations later pick entries by
            // position in this list.
            return ArrayList(items.sortedBy { it.index }.map { shot ->
                MisaRoPolicyTarget(
                    sceneIndex = shot.index,
                    visualPrompt = shot.prompt,
                    motionPrompt = shot.motionPrompt,
                    subtitleContent = shot.voiceover,
                    prohibitedWords = emptyList(),
                )
            })
        }

        fun mapVideoTaskResults(results: List<VideoTaskResult>): ArrayList<MisaRoPolicyTarget> {
            return ArrayList(
                results.sortedBy { it.index }.map { r ->
                    MisaRoPolicyTarget(
                        sceneIndex = r.index,
                        visualPrompt = r.prompt,
                        motionPrompt = r.motionPrompt,
                        subtitleContent = r.subtitleContent,
                        prohibitedWords = emptyList(),
                    )
                }
            )
        }

        @JvmStatic
        fun scrollChatToBottom(activity: ToolsChatDemoActivity) {
            activity.binding.rvChat.apply {
                post {
                    // Posted, so it runs after layout; an empty list scrolls nowhere.
                    if (activity.chatAdapter.itemCount <= 0) return@post
                    activity.binding.rvChat.smoothScrollToPosition(activity.chatAdapter.itemCount - 1)
                }
            }
        }

        private fun mergeMaterialResults(
            activity: ToolsChatDemoActivity,
            pendingMaterials: Map<String, PreparedRoleAsset>
        ) {
            // Characters match by trimmed name; each material updates the library once,
            // deduplicated by node id, then resource id, then id, before the new list is applied
            // to the chat.
            if (pendingMaterials.isEmpty()) return

            val updated = activity.chatState.characters.map { item ->
                val key = item.name.trim()
                pendingMaterials[key]?.let { pending -> applyMaterialToCharacter(item, pending) } ?: item
            }

            pendingMaterials.values.distinctBy { role ->
                role.selected.nodeId ?: role.selected.resourceId ?: role.selected.id
            }.forEach { role -> activity.applyConfigChange(role) }

            activity.updateChatHistory(ArrayList(updated))
        }

        private const val KEY_PROMPT_SCENE_DEFAULT_VERSION = "agent_chat_prompt_scene_default_version_"
        private const val KEY_PROMPT_SCENE = "agent_chat_prompt_scene_"

    }
}
