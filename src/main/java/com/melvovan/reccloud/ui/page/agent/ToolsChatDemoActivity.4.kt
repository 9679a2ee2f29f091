package com.melvovan.reccloud.ui.page.agent

import agent.AgentSessionInfo
import agent.PpioAgent2
import analytics.EventReporter
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatExitSanitizer
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.StoragePermissionHelper
import utils.PermissionUtils
import videoagent.AgentConfigNormalizer
import videoagent.AgentLongVideoTracker
import videoagent.ConversationWorkflowState
import videoagent.HistoryPanelController
import videoagent.VideoAgentViewModel

class ToolsChatDemoActivity : BaseActivity() {
    private lateinit var chatAdapter: AgentChatAdapter
    private lateinit var agent: PpioAgent2
    private var sessionTitle: String = ""

    private var lastUpdateTime = 0L
    private val viewModel: VideoAgentViewModel by viewModels()
    private var needsInit = false
    private var sessionId: String? = null
    private lateinit var historyPanelController: HistoryPanelController
    private val chatState = ConversationWorkflowState()

    private val blockedMessageText by lazy { getString(com.melvovan.reccloud.R.string.key_videoagent_system_busy) }
    private val lazyStylePreference by lazy { AgentConfigNormalizer(this) }
    private val lazyTracker by lazy { AgentLongVideoTracker(this) }

    private val stylePreference: AgentConfigNormalizer
        get() = lazyStylePreference

    private val tracker: AgentLongVideoTracker
        get() = lazyTracker

    private val videoConfigViewModel: VideoAgentViewModel
        get() = viewModel

    private fun closeHistoryPanel() {
        historyPanelController.close()
    }

    private fun isBlockedMessage(message: ChatMessageItem.AI.Text): Boolean {
        val normalizedText = message.text.orEmpty()
        // A message counts as blocked by its tag or by its trimmed text equalling the busy string;
        // null text is treated as empty.
        return message.tag == "sensitive_blocked" ||
            normalizedText.trim() == blockedMessageText
    }

    private fun isConfirmationPrompt(text: String?): Boolean {
        val normalizedText = text?.trim().orEmpty()
        if (normalizedText.isBlank()) return false
        val configPrefix = getString(com.melvovan.reccloud.R.string.key_videoagent_config_confirmed).trim()
        // A blank config-confirmed string is skipped so that an empty prefix does not make every
        // text starting with a colon count as confirmation.
        return (configPrefix.isNotBlank() && (
            normalizedText.startsWith("$configPrefix：") || normalizedText.startsWith("$configPrefix:")
            )) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_cost_estimate_confirm) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_voice_confirm_next) ||
            normalizedText == getString(com.melvovan.reccloud.R.string.key_videoagent_storyboard_images_confirm_next)
    }

    private fun generateVideoFromStoryboards(storyboardImages: List<StoryboardImageResult>) {
        // Only ready images become tasks; if none are ready the workflow steps back to the
        // storyboard image stage instead of starting generation.
        val readyImages = storyboardImages.filter { result -> isStoryboardImageReady(result) }
        if (readyImages.isEmpty()) {
            chatState.currentStage = WorkflowStage.STORYBOARD_IMAGES
            chatAdapter.removeLoadingItem()
            chatAdapter.addAiText("暂无可用于生成视频的分镜，请先重试分镜画面。")
            scrollChatToBottom()
            return
        }

        val requestId = generateRequestKey("video")
        // Missing config falls back to 9:16 at 720P.
        val ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.videoConfig.value?.resolution ?: "720P"
        // When no style is set, the default is also written back to the view model so later reads
        // and saves see the same style.
        val style = videoConfigViewModel.responseStyle.value ?: defaultVideoStyle().also {
            videoConfigViewModel.responseStyle.value = it
        }
        val voiceConfig = chatState.voiceConfig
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

        chatAdapter.addMessage(
            ChatMessageItem.AI.Video(
                tasks,
                ratio,
                style
            )
        )
        scrollChatToBottom()

        // Marks the operation as started before the coroutine launches, and selections are cleared
        // so they do not carry over into the next request.
        beginOperation()
        var acquiredKey: Any? = null
        clearSelections()

        lifecycleScope.launch {
            VideoGenerationCoroutine(readyImages, ratio, resolution, voiceConfig, requestId, style, acquiredKey)
        }
    }

    private fun normalizeDuration(confirmedDuration: String?, fallback: String): String {
        val value = confirmedDuration?.trim().orEmpty()
        if (value.isNotBlank()) {
            val lower = value.lowercase()
            when {
                // Enum-style keys are matched exactly first, so "onetotwo" maps to "1~2min" before
                // the looser substring checks run.
                lower == "upto1min" || lower == "up_to_1_min" || lower == "up-to-1-min" -> return "<=1min"
                lower == "onetotwo" || lower == "one_to_two" || lower == "one-to-two" -> return "1~2min"
                lower == "twotothree" || lower == "two_to_three" || lower == "two-to-three" -> return "2~3min"
            }
            when {
                // Order matters: "1min" is tested before the 1~2 range, so an input such as
                // "1~2min" returns "<=1min" here.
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
            // Non-blank text matching no known range falls back too, so unknown wording never
            // yields an unlisted duration.
            return fallback
        }
        return fallback
    }

    private fun normalizeConfig(config: AgentVideoBaseConfig): AgentVideoBaseConfig {
        // Falls back to the basic scene when agent is not yet initialized, avoiding an
        // uninitialized lateinit access.
        val userSelectedModel = if (::agent.isInitialized) agent.promptScene else AgentSessionInfo.BASIC
        val resolvedStyle = stylePreference.styleCatalog.resolveStyle(config.style, config.style)
        // Only copy the config when the resolved style differs from the current one
        return AgentConfigNormalizer.applyScene(
            if (resolvedStyle != config.style) config.copy(style = resolvedStyle) else config,
            userSelectedModel
        )
    }

    private fun runWithStoragePermission(action: () -> Unit) {
        // Without storage permission the action runs only from the permission helper's callback,
        // not immediately.
        if (!PermissionUtils.hasStoragePermission()) {
            StoragePermissionHelper.request({ action() }, this)
            return
        }
        action()
    }

    private suspend fun persistCurrentSessionNow(requestVersion: Long) {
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
        // Snapshot the adapter items first so sanitizing and saving work on a fixed list even if
        // the chat changes meanwhile.
        val rawMessages = chatAdapter.items.toList()
        val rawCount = rawMessages.size
        val items = AgentChatExitSanitizer.sanitize(rawMessages, false)
        var title = sessionTitle
        if (title.isBlank()) {
            title = AgentChatRepository.DEFAULT_SESSION_TITLE
        }
        val confirmed = needsInit
        // The local chatState below shadows the field, so the field is captured as state before
        // the persisted form is built.
        val state = chatState
        // Reads agent directly, so this must not run before agent is initialized; normalizeConfig
        // guards this, this path does not.
        val chatState = AgentConversationState(
            state.currentStage,
            agent.promptScene,
            videoConfigViewModel.videoConfig.value ?: AgentVideoBaseConfig(),
            state.voiceAudioRatio,
            state.isBigScreen,
            state.imagePrompt,
            state.imageReferenceRealId,
            videoConfigViewModel.responseStyle.value,
            agent.modelTier
        )
        Log.d(
            TAG,
            "persistCurrentSessionNow: sessionId=$currentSessionId, userId=$userId, " +
                "exitWithFailure=false, raw=$rawCount, saving=${items.size}, stage=${chatState.currentStage}, title=$title"
        )
        // A failed save is only logged; the caller continues as if persisted, so the session may
        // reload with older state.
        try {
            withContext(Dispatchers.IO) {
                saveSession(currentSessionId, userId, title, confirmed, chatState, items)
            }
        } catch (exception: Exception) {
            Log.e(TAG, "persistCurrentSessionNow failed", exception)
        }
    }

    private fun sendUserMessage(content: String) {
        lifecycleScope.launch {
            processUserMessage(content)
        }
    }

    private fun reportClickButton(clickButton: String, extras: Map<String, String> = emptyMap()) {
        val tracker = tracker
        val currentSessionId = sessionId
        try {
            val analytics = HashMap<String, String>()
            analytics["clickButton"] = clickButton
            // A non-blank current session id wins; otherwise the id from extras is used, or an
            // empty string.
            analytics["session_id"] = currentSessionId?.takeIf { it.isNotBlank() }
                ?: extras["session_id"].orEmpty()
            tracker.appendCommonParams(analytics)
            // Extras are added after the common params, so they override any common keys with the
            // same name.
            if (extras.isNotEmpty()) {
                analytics.putAll(extras)
            }
            // The voice parameter only applies to the basic model
            if (analytics["model"] != "basic") {
                analytics.remove("voice")
            }
            EventReporter.report("Expose_AgentLongVideo", analytics)
        } catch (throwable: Throwable) {
            Log.w("AgentLongVideoTracker", "reportClickButton failed: $clickButton", throwable)
        }
    }
}
