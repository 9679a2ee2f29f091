package com.melvovan.reccloud.ui.page.agent

import agent.chat.AgentMaterialViewModel
import agent.chat.AgentState
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import agent.chat.ChatDemoSupplier
import agent.chat.HistorySidebarController
import agent.chat.PendingSensitiveEdit
import agent.AgentEditRequest
import agent.EditCharacterImages
import agent.EditStoryboardImages
import agent.EditVideoMotions
import agent.EditVoiceSelect
import agentrequest.ExportVideoAction
import agentrequest.PpioAgent
import agent.Preflight
import agent.Script
import agentrequest.SensitiveBlocked
import agent.Text
import agent.UpdateVideoConfig
import agenttext.AgentTextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import callback.AIVideoCallback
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
import media.AudioPlayer
import media.PopupHelper
import media.Recorder
import selection.ImageSelection
import suppliers.DefaultSupplier
import app.callbacks.TranslationTaskHandler

class ToolsChatDemoActivity : BaseActivity() {
    var pendingEdit: PendingSensitiveEdit? = null
    var chatActive: Boolean = false
    var pendingChatCount: Int = 0
    var exportActive: Boolean = false
    var currentJob: Job? = null
    var creditDialogShowing: Boolean = false
    var pendingPrompt: String? = null
    var isVideoPending: Boolean = false
    var finished: Boolean = false
    var lastUpdateTime: Long = 0L
    var pendingOperations: Int = 0
    lateinit var agent: PpioAgent
    lateinit var chatAdapter: AgentChatAdapter
    lateinit var historyPanelController: HistorySidebarController
    lateinit var characterFlowController: CharacterRedrawController
    lateinit var storyboardFlowController: AgentStoryboardController
    var persistenceCoordinator: AgentChatPersistenceCoordinator? = null
    var sessionId: String? = null
    var needsInit: Boolean = false
    var hasPendingChanges: Boolean = false
    var active: Boolean = false
    var previewLoader: MaterialAddDialog? = null
    var eventTracker: AIVideoCallback? = null
    var isDirty: Boolean = false
    var audioPlayer: AudioPlayer? = null
    var recorder: Recorder? = null
    var popupHelper: PopupHelper? = null
    var taskHandler: TranslationTaskHandler? = null
    /**
     * These lazies use no synchronization, so they must only be read on the main thread.
     */
    val aiWriterLazy = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 5))
    val cacheLock = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 6))
    val styleMapperLazy = lazy(LazyThreadSafetyMode.NONE, DefaultSupplier(19))
    val exportHelperLazy = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 8))
    val cacheKey = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 9))
    val cacheValue = lazy(LazyThreadSafetyMode.NONE, ChatDemoSupplier(this, 10))
    val chatState = AgentState()
    val viewModel: AgentMaterialViewModel by viewModels()
    var sessionTitle: String = AgentChatRepository.DEFAULT_SESSION_TITLE
    val lastTaskSnapshots = LinkedHashMap<String, Any>()
    var pendingItems: List<VideoTaskResult> = emptyList()
    var materialSelections: List<Any> = emptyList()
    /**
     * A historyIndex of -1 means no history entry is selected.
     */
    var historyIndex: Int = -1
    /**
     * completedCount starts at 100.
     */
    var completedCount: Int = 100
    var lastRefreshTime: Long = ImageSelection.currentTime()

    val selectedTimbre: TimbreItem?
        get() = chatState.timbre

    fun handleAgentRequest(request: AgentEditRequest, userInput: String) {
        when (request) {
            is Text -> chatAdapter.addMessage(ChatMessageItem.AI.Text(request.text))
            is SensitiveBlocked -> {
                // Blank words are dropped and the rest deduplicated and sorted longest first, so a
                // longer word is masked before a shorter word that is part of it. An empty list
                // leaves the masking with nothing to match.
                val words = request.words.filter { !it.isBlank() }.distinct().sortedByDescending { it.length }
                val items = chatAdapter.items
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
                    val user = items[userIndex] as ChatMessageItem.User
                    val masked = AgentTextUtils.maskSensitiveWords(user.text, words)
                    // Rewriting only when the tag or the masked text differs keeps a repeated
                    // block on the same message from firing needless change notifications.
                    if (user.tag != "sensitive_blocked" || user.text != masked.text) {
                        // The message keeps its position in the list and is replaced by a copy
                        // carrying the masked text and the "sensitive_blocked" tag.
                        items[userIndex] = user.copy(masked.text, "sensitive_blocked")
                        chatAdapter.notifyItemChanged(userIndex)
                        chatAdapter.dispatchItemsChanged()
                    }
                }
                // The fixed reply is always added, even when no user message exists to mask.
                chatAdapter.addMessage(ChatMessageItem.AI.Text(SENSITIVE_BLOCKED_REPLY, "sensitive_blocked"))
                reportSensitiveBlocked(request.riskType, request.riskLabel, userInput, request.words, "chat_input")
            }
            is Preflight -> {
                // A ready preflight starts a new workflow. Script, characters, storyboards and
                // timbre are cleared and synced before the stage moves to CONFIG, so no earlier
                // result remains visible.
                if (request.ready) {
                    chatState.script = null
                    chatState.characters = emptyList()
                    chatState.storyboards = emptyList()
                    chatState.timbre = null
                    syncWorkflowState()
                    chatState.stage = WorkflowStage.CONFIG
                    val current = viewModel.videoConfig.value ?: AgentVideoBaseConfig()
                    // Each field falls back to the current value when the request leaves it out. A
                    // scene duration of 5.0 becomes "5S".
                    val config = current.copy(
                        configNormalizer().normalizeStyle(request.style, current.style),
                        normalizeDuration(request.duration, current.duration),
                        request.sceneDuration?.let { "${it.toInt()}S" } ?: current.eachScenesDuration,
                        configNormalizer().normalizeRatio(request.ratio, current.ratio),
                        configNormalizer().normalizeResolution(request.resolution, current.resolution),
                        false,
                    )
                    // Scene settings from the agent are applied after normalizing. Both the view
                    // model and the state then get the adjusted config rather than the raw one.
                    val adjusted = applySceneConfig(config, agent.videoSettings)
                    viewModel.setVideoConfig(adjusted)
                    updateVideoConfig(adjusted)
                } else {
                    chatAdapter.addMessage(ChatMessageItem.AI.Text(request.message))
                }
            }
            is Script -> {
                val script = request.script
                chatState.script = script
                syncWorkflowState()
                chatState.stage = WorkflowStage.QUOTE_CONFIRM
                loadMainCharacters(script)
                agent.pendingRequest = null
                chatAdapter.removeLoading()
                // A missing price map falls back to a default one, and a missing resolution is
                // priced as "480P".
                val priceMap = agent.priceMap() ?: AgentPriceMap()
                val resolution = viewModel.videoConfig.value?.resolution ?: "480P"
                val videoCost = priceMap.videoCostByResolution(resolution, sceneDurationSeconds())
                val characterCount = script.mainCharacter.size
                val storyboardCount = script.scenes.size
                val videoCount = script.scenes.size
                val designCost = priceMap.characterDesigner * characterCount + priceMap.screenwriter
                // Every scene is counted once as a storyboard and once as a video. With 2
                // characters, 3 scenes, characterDesigner 10, screenwriter 5, storyboard 4 and
                // videoCost 20, the total is 3*20 + (4*3 + 10*2 + 5) = 97.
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
                chatAdapter.addMessage(ChatMessageItem.AI.Script(script, false, false, false, confirm))
                // The session title follows the script title only when needsInit is false, and
                // only for a non-blank title that differs from the current one.
                if (!needsInit) {
                    val title = script.title?.trim() ?: ""
                    if (!title.isBlank() && title != sessionTitle) {
                        sessionTitle = title
                        val history = historyPanelController
                        val records = history.records
                        // Only the selected history record is renamed. The whole list is then
                        // resubmitted so the sidebar shows the new title.
                        records.firstOrNull { it.selected }?.title = title
                        history.historyRecordAdapter.submit(records)
                        persistSessionTitle()
                    }
                }
            }
            is EditCharacterImages -> {
                val controller = characterFlowController
                val state = controller.state
                val host = controller.host
                val adapter = controller.adapter
                if (state.characters.isEmpty()) {
                    adapter.addMessage(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u89d2\u8272\u3002"))
                    host.refreshUi()
                } else {
                    val characters = state.characters
                    // A request that names no character and gives no number means all characters.
                    // A request that names some but matches none means no target at all.
                    val hasTargets = !(request.names.isEmpty() && request.numbers.isEmpty())
                    // Numbers from the request are 1-based
                    val byNumber = request.numbers.map { it.toInt() - 1 }.filter { it >= 0 && it < characters.size }
                    val byName = request.names.mapNotNull { name ->
                        characters.indexOfFirst { it.name.equals(name, ignoreCase = true) }.takeIf { it >= 0 }
                    }
                    // Name and number matches are merged, deduplicated and sorted, so each
                    // character is redrawn at most once, in list order.
                    val matched = (byName + byNumber).distinct().sorted()
                    val targets = when {
                        request.all -> characters.indices.toList()
                        matched.isEmpty() -> if (hasTargets) emptyList() else characters.indices.toList()
                        else -> matched
                    }
                    if (targets.isEmpty()) {
                        adapter.addMessage(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u89d2\u8272\uff0c\u8bf7\u660e\u786e\u89d2\u8272\u540d\u79f0\u6216\u5e8f\u53f7\u3002")
                        )
                        host.refreshUi()
                    } else {
                        host.refreshUi()
                        // The key is taken before the redraw starts, so results from an older
                        // request can be told apart from this one.
                        val requestKey = host.newRequestKey()
                        val updated = state.characters.toMutableList()
                        for (index in targets) {
                            // Only the targeted entries go into the loading state, and their old
                            // error is cleared. The other characters stay as they are.
                            updated[index] = updated[index].copy(isLoading = true, errorMessage = null)
                        }
                        controller.setCharacters(updated)
                        adapter.addMessage(ChatMessageItem.AI.Character(updated))
                        host.refreshUi()
                        (host.activity as ToolsChatDemoActivity).scrollChatToBottom()
                        // The redraw runs in the controller's scope after the loading card is
                        // shown.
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
                    adapter.addMessage(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u5206\u955c\u3002"))
                    host.refreshUi()
                } else {
                    val storyboards = state.storyboards
                    val numbers = request.numbers
                    val noNumbers = numbers.isEmpty()
                    // Storyboards are matched on their own index field, not on their position in
                    // the list.
                    val matched = numbers.mapNotNull { number ->
                        storyboards.indexOfFirst { it.index == number.toInt() }.takeIf { it >= 0 }
                    }.distinct().sorted()
                    val targets = when {
                        request.all -> storyboards.indices.toList()
                        // No numbers means all storyboards. Numbers that match nothing mean no
                        // target.
                        matched.isEmpty() -> if (!noNumbers) emptyList() else storyboards.indices.toList()
                        else -> matched
                    }
                    if (targets.isEmpty()) {
                        adapter.addMessage(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u5206\u955c\uff0c\u8bf7\u660e\u786e\u5206\u955c\u5e8f\u53f7\u3002")
                        )
                        host.refreshUi()
                    } else {
                        host.refreshUi()
                        val requestKey = host.newRequestKey()
                        val styleName = controller.currentStyle()
                        val updated = state.storyboards.toMutableList()
                        for (index in targets) {
                            updated[index] = updated[index].copy(isLoading = true, errorMessage = null)
                        }
                        // Placeholder cards are removed before the new storyboard card is added,
                        // so only one card shows the loading state.
                        adapter.removeStoryboardPlaceholders()
                        controller.setStoryboards(updated)
                        adapter.addMessage(ChatMessageItem.AI.Storyboard(updated, styleName))
                        host.refreshUi()
                        (host.activity as ToolsChatDemoActivity).scrollChatToBottom()
                        controller.scope.launch {
                            controller.redrawStoryboards(targets, requestKey, request, styleName)
                        }
                    }
                }
            }
            is EditVideoMotions -> {
                val state = chatState
                if (state.videos.isEmpty()) {
                    chatAdapter.addMessage(ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u53ef\u4fee\u6539\u7684\u89c6\u9891\u5206\u955c\u3002"))
                    updateInputState(this)
                } else {
                    // Scene indexes from the motion actions are merged with the plain numbers.
                    // Like storyboards, videos are matched on their index field.
                    val numbers = (request.actions.map { it.index } + request.numbers).distinct()
                    val noNumbers = numbers.isEmpty()
                    val matched = numbers.mapNotNull { number ->
                        state.videos.indexOfFirst { it.index == number.toInt() }.takeIf { it >= 0 }
                    }.distinct().sorted()
                    val targets = when {
                        request.all -> state.videos.indices.toList()
                        matched.isEmpty() -> if (!noNumbers) emptyList() else state.videos.indices.toList()
                        else -> matched
                    }
                    if (targets.isNotEmpty()) {
                        val requestKey = createRequestKey(this, "video")
                        // The last video card is read before the older cards are marked expired.
                        // Its ratio and subtitle style carry over to the new card.
                        val lastVideo = chatAdapter.items.toList()
                            .lastOrNull { it is ChatMessageItem.AI.Video } as? ChatMessageItem.AI.Video
                        // Earlier video cards become read-only once a new edit starts
                        val items = chatAdapter.items
                        var changed = false
                        // Every video card that is not yet expired is marked expired. One change
                        // notice is sent at the end, and only if something changed.
                        items.forEachIndexed { index, item ->
                            val video = item as? ChatMessageItem.AI.Video
                            if (video != null && !video.isExpired) {
                                items[index] = video.copy(isExpired = true)
                                chatAdapter.notifyItemChanged(index)
                                changed = true
                            }
                        }
                        if (changed) {
                            chatAdapter.dispatchItemsChanged()
                        }
                        val updated = state.videos.toMutableList()
                        for (index in targets) {
                            // Only the target videos are set to RUNNING. The list goes to both the
                            // state and the view model so both stay in step.
                            updated[index] = updated[index].copy(status = VideoTaskStatus.RUNNING)
                        }
                        setVideoResults(updated)
                        viewModel.setVideoResults(updated)
                        // The ratio comes from the last video card first, then from the config,
                        // and falls back to "9:16".
                        val ratio = lastVideo?.ratio ?: viewModel.videoConfig.value?.ratio ?: "9:16"
                        // The view model subtitle style wins over the style on the last card.
                        val subtitleStyle = viewModel.subtitleStyle.value ?: lastVideo?.subtitleStyle
                        chatAdapter.addMessage(ChatMessageItem.AI.Video(updated, ratio, subtitleStyle))
                        updateInputState(this)
                        scrollChatToBottom()
                        lifecycleScope.launch {
                            editVideoMotions(targets, requestKey, request, ratio)
                        }
                    } else {
                        chatAdapter.addMessage(
                            ChatMessageItem.AI.Text("\u6ca1\u6709\u5339\u914d\u5230\u53ef\u4fee\u6539\u7684\u89c6\u9891\u5206\u955c\uff0c\u8bf7\u660e\u786e\u5206\u955c\u5e8f\u53f7\u3002")
                        )
                        updateInputState(this)
                    }
                }
            }
            is EditVoiceSelect -> {
                val script = chatState.script
                if (script == null) {
                    chatAdapter.addMessage(
                        ChatMessageItem.AI.Text("\u5f53\u524d\u6ca1\u6709\u811a\u672c\u5185\u5bb9\uff0c\u6682\u65f6\u65e0\u6cd5\u8c03\u6574\u97f3\u8272\u3002")
                    )
                    updateInputState(this)
                } else if (chatState.stage == WorkflowStage.VOICE_SELECT) {
                    val language = script.projectSettings?.language ?: "zh"
                    // A language such as "en-US" or "pt_BR" becomes "en" or "pt". A missing
                    // language defaults to "zh".
                    val languageCode = language.split("-", "_").firstOrNull()?.lowercase(Locale.ROOT) ?: "zh"
                    // The sample text is the first non-blank voiceover. It is empty when no scene
                    // has one.
                    val sampleText = script.scenes.firstOrNull { !it.voiceover.isNullOrBlank() }?.voiceover ?: ""
                    chatAdapter.addMessage(ChatMessageItem.AI.Loading())
                    updateInputState(this)
                    scrollChatToBottom()
                    // The voice change runs on the IO dispatcher after the loading item has been
                    // added.
                    lifecycleScope.launch(Dispatchers.IO) {
                        changeVoiceByChat(languageCode, sampleText, request)
                    }
                } else {
                    chatAdapter.addMessage(
                        ChatMessageItem.AI.Text("\u5f53\u524d\u9636\u6bb5\u6682\u4e0d\u652f\u6301\u4fee\u6539\u97f3\u8272\uff0c\u8bf7\u5148\u8fdb\u5165\u97f3\u8272\u786e\u8ba4\u6b65\u9aa4\u3002")
                    )
                    updateInputState(this)
                }
            }
            is UpdateVideoConfig -> {
                val current = viewModel.videoConfig.value ?: AgentVideoBaseConfig()
                val config = current.copy(
                    configNormalizer().normalizeStyle(request.style, current.style),
                    normalizeDuration(request.duration, current.duration),
                    request.sceneDuration?.let { "${it.toInt()}S" } ?: current.eachScenesDuration,
                    configNormalizer().normalizeRatio(request.ratio, current.ratio),
                    configNormalizer().normalizeResolution(request.resolution, current.resolution),
                    false,
                )
                val adjusted = applySceneConfig(config, agent.videoSettings)
                chatState.stage = WorkflowStage.CONFIG
                // The adjusted config is compared with the one held before the request. The stage
                // still moves to CONFIG even when nothing changed.
                val unchanged = adjusted == current
                val reply = request.reply?.trim() ?: ""
                // A reply from the agent is shown whenever it is non-blank. The fixed message is
                // shown only when there is no reply and the config is unchanged.
                if (!reply.isBlank()) {
                    chatAdapter.addMessage(ChatMessageItem.AI.Text(reply))
                } else if (unchanged) {
                    chatAdapter.addMessage(
                        ChatMessageItem.AI.Text("\u597d\u7684\uff0c\u5f53\u524d\u914d\u7f6e\u4fdd\u6301\u4e0d\u53d8\uff0c\u60a8\u53ef\u4ee5\u7ee7\u7eed\u8c03\u6574\u6216\u786e\u8ba4\u4e0b\u4e00\u6b65\u3002")
                    )
                }
                // The config is pushed, applied and saved only when it really differs from the
                // current one.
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
                    // Export starts only when at least one video has an uploaded object key.
                    if (videos.any { !it.queryResponse?.videoOssObject.isNullOrBlank() }) {
                        val currentSessionId = sessionId
                        // An export still in ENQUEUED, POLLING or DOWNLOADING for this session
                        // blocks a second one. A null session ID never counts as exporting.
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
        // pendingPrompt holds the request key of a script generation still waiting for a result.
        // Whatever request comes in ends that wait.
        val scriptRequestKey = pendingPrompt
        if (scriptRequestKey != null) {
            if (request is Script) {
                stageReporter().reportSuccess("script", scriptRequestKey, null)
                pendingPrompt = null
            } else {
                // A result other than a script counts as a failed script stage. The failure
                // message comes from the request when it has text.
                val message = when (request) {
                    is Text -> request.text
                    is SensitiveBlocked -> SENSITIVE_BLOCKED_REPLY
                    is Preflight -> if (!request.message.isBlank()) {
                        request.message
                    } else {
                        "\u811a\u672c\u751f\u6210\u5931\u8d25\uff0c\u672a\u8fd4\u56de\u811a\u672c\u5185\u5bb9"
                    }
                    else -> "\u811a\u672c\u751f\u6210\u5931\u8d25\uff0c\u672a\u8fd4\u56de\u811a\u672c\u5185\u5bb9"
                }
                reportStageFailure("script", scriptRequestKey, message, AgentTextUtils.errorCodeOf(message))
                pendingPrompt = null
            }
        }
        if (isVideoPending) {
            // When a video was pending and finished is set, the last exchange is removed unless
            // the response is a script. Both flags are cleared either way.
            if (request !is Script && finished) {
                chatAdapter.removeLastExchange()
            }
            isVideoPending = false
            finished = false
        }
        // The input state is refreshed once after every request, whichever branch ran.
        updateInputState(this)
    }

    companion object {
        private const val SENSITIVE_BLOCKED_REPLY =
            "\u62b1\u6b49\uff0c\u60a8\u7684\u95ee\u9898\u8d85\u51fa\u4e86\u6211\u7684\u77e5\u8bc6\u8303\u56f4\u3002 \u6e29\u99a8\u63d0\u793a\uff1a\u53d1\u5e03\u6d89\u653f\u3001\u8272\u60c5\u3001\u66b4\u6050\u3001\u8c29\u9a82\u7b49\u5185\u5bb9\u8fdd\u53cd\u7528\u6237\u4f7f\u7528\u534f\u8bae\uff0c\u53ef\u80fd\u5bfc\u81f4\u8d26\u53f7\u4f7f\u7528\u53d7\u9650\u3002"
    }
}
