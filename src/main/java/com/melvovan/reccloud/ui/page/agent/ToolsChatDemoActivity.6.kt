package com.melvovan.reccloud.ui.page.agent

import agent.chat.AgentState
import agent.chat.CharacterRedrawController
import agentchat.PendingPromptEdit
import agent.chat.PreparedRoleAsset
import agentchat.ScenePromptEdit
import agent.AgentSessionInfo as PromptScene
import app.agent.MaterialItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.launch
import promptcheck.PromptValidator
import storage.StoreProvider

private const val PROMPT_SCENE_DEFAULT_VERSION = 1

class ToolsChatDemoActivity : BaseActivity<ActivityToolsChatDemoBinding>() {
    var chatActive = false
    var runningTaskCount = 0
    var scriptTraceId: String? = null
    var scriptStarted = false
    var videoEpoch = 0L
    var pendingOperations = 0
    lateinit var chatAdapter: AgentChatAdapter
    lateinit var characterFlowController: CharacterRedrawController
    var sessionId: String? = null
    var videoGenerationInFlight = false
    var isVideoPending = false
    var promptSceneDefaultApplied = false
    val state = AgentState()
    var pendingPromptEdits: List<PendingPromptEdit> = emptyList()

    fun reportSendMessage(prompt: String) {
        tracker.reportSendMessageClick(prompt, sessionId, state.stage)
    }

    fun applyPendingPromptEdits() {
        // The list is cleared before anything is checked, so these edits are used up even when
        // none of them pass validation, and a second call cannot apply them again.
        val edits = pendingPromptEdits
        pendingPromptEdits = emptyList()
        if (edits.isEmpty()) return

        // Keep only the prompt parts that pass validation, keyed by scene index
        val overrides = edits.mapNotNull { edit ->
            val visual = PromptValidator.check(edit.visualPrompt, edit.references)
            // A missing motion prompt or voiceover is checked as an empty string rather than
            // skipped, so it goes through the same validator as the visual prompt.
            val motion = PromptValidator.check(edit.motionPrompt ?: "", edit.references)
            val voiceover = PromptValidator.check(edit.voiceover ?: "", edit.references)
            // A scene is dropped only when all three parts fail. A scene that is kept carries null
            // for each failed part, and null means the existing value is kept below.
            if (visual.isValid() || motion.isValid() || voiceover.isValid()) {
                edit.index to ScenePromptEdit(
                    if (visual.isValid()) visual.text else null,
                    if (motion.isValid()) motion.text else null,
                    if (voiceover.isValid()) voiceover.text else null,
                )
            } else {
                null
            }
        }.toMap()
        if (overrides.isEmpty()) return

        val videos = state.videos.map { result ->
            val edit = overrides[result.index]
            if (edit != null) {
                result.copy(
                    prompt = edit.visualPrompt ?: result.prompt,
                    subtitleContent = edit.voiceover ?: result.subtitleContent,
                    motionPrompt = edit.motionPrompt ?: result.motionPrompt,
                )
            } else {
                result
            }
        }
        // Videos go through applyVideoTasks first. The viewModel and adapter calls below read
        // state.videos afterwards, so they see the edited list.
        applyVideoTasks(videos)

        state.storyboards = state.storyboards.map { result ->
            val edit = overrides[result.index]
            if (edit != null) {
                result.copy(
                    prompt = edit.visualPrompt ?: result.prompt,
                    motionPrompt = edit.motionPrompt ?: result.motionPrompt,
                    voiceover = edit.voiceover ?: result.voiceover,
                )
            } else {
                result
            }
        }

        val script = state.script
        state.script = if (script != null) {
            val scenes = script.scenes.map { scene ->
                val edit = overrides[scene.index]
                if (edit != null) {
                    scene.copy(
                        visualPrompt = edit.visualPrompt ?: scene.visualPrompt,
                        voiceover = edit.voiceover ?: scene.voiceover,
                        motionPrompt = edit.motionPrompt ?: scene.motionPrompt,
                    )
                } else {
                    scene
                }
            }
            script.copy(scenes = scenes)
        } else {
            null
        }

        viewModel.setVideoTasks(state.videos)
        chatAdapter.submitVideoTasks(state.videos)
        if (state.storyboards.isNotEmpty()) {
            viewModel.setStoryboards(state.storyboards)
            val storyboards = state.storyboards
            val ratio = viewModel.videoConfig.value?.ratio
            // A missing ratio is passed to the adapter as an empty string.
            chatAdapter.submitStoryboards(ratio ?: "", storyboards)
        }
        val updatedScript = state.script
        if (updatedScript != null) {
            viewModel.setScript(updatedScript)
            chatAdapter.submitScript(updatedScript)
        }
        // Polling only starts if videos are pending and no generation is already in flight. See
        // launchPoll.
        launchPoll()
    }

    fun replaceCharacterAsset(index: Int, name: String, asset: PreparedRoleAsset): Boolean {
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

    fun loadPromptScene(): PromptScene {
        // If the stored version is missing (read as 0) or below PROMPT_SCENE_DEFAULT_VERSION, any
        // saved scene is ignored. SEEDANCE_2 is forced once and saved. Raising the constant resets
        // every user again.
        if (StoreProvider.defaultStore().getInt(KEY_PROMPT_SCENE_DEFAULT_VERSION + currentUserKey(), 0) < PROMPT_SCENE_DEFAULT_VERSION) {
            promptSceneDefaultApplied = true
            val scene = PromptScene.SEEDANCE_2
            savePromptScene(scene)
            return scene
        }
        val saved = StoreProvider.defaultStore().getString(KEY_PROMPT_SCENE + currentUserKey(), "")
            .takeUnless { it.isBlank() }
        // If the saved name is not a PromptScene constant, valueOf throws. The catch turns that
        // into null, so the saved value is replaced with the fallback.
        val scene = saved?.let { runCatching { PromptScene.valueOf(it) }.getOrNull() }
        if (scene != null) {
            return scene
        }
        val fallback = PromptScene.SEEDANCE_2
        savePromptScene(fallback)
        return fallback
    }

    fun resolveRegenerateTarget(type: String?): String {
        // An explicit type takes priority over the stage. "storyboard" maps to "scenes". A null or
        // unknown type falls through to the current stage.
        when (type) {
            "character" -> return "character"
            "storyboard" -> return "scenes"
            "video" -> return "video"
        }
        return when (state.stage) {
            WorkflowStage.CHARACTER -> "character"
            WorkflowStage.STORYBOARD -> "scenes"
            else -> "video"
        }
    }

    fun normalizeVideoConfig(config: AgentVideoBaseConfig, scene: PromptScene): AgentVideoBaseConfig {
        return configNormalizer.normalize(config, scene)
    }

    fun replaceCharacterMaterial(index: Int, name: String, material: MaterialItem) {
        // If the asset can be prepared right away, the character is replaced synchronously and a
        // report is sent only on success. Otherwise a loading dialog is shown and the work runs in
        // a coroutine.
        val asset = prepareRoleAsset(material)
        if (asset != null) {
            if (replaceCharacterAsset(index, name, asset)) {
                reportClickButton("replaceMaterial", buildMaterialParams(material.category))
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

    fun onAgentTaskStarted() {
        runningTaskCount++
        refreshSendButton()
    }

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
                // The bounds are inclusive and in screen coordinates. A touch outside the input
                // row hides the keyboard, but the event is still passed on below.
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

    fun saveDefaultVideoConfig(config: AgentVideoBaseConfig, scene: PromptScene) {
        // Values are normalized for the scene before being trimmed and stored, so the saved
        // defaults always match what normalization allows.
        val normalized = normalizeVideoConfig(config, scene)
        val style = normalized.style
        val duration = normalized.duration
        val eachScenesDuration = normalized.eachScenesDuration
        val ratio = normalized.ratio
        val resolution = normalized.resolution
        val store = StoreProvider.defaultStore()
        store.putString("agent_video_config_default_style", style.trim())
        store.putString("agent_video_config_default_duration", duration.trim())
        // A null per-scene duration is stored as an empty string, so the key is always written.
        store.putString("agent_video_config_default_each_scenes_duration", eachScenesDuration?.trim() ?: "")
        store.putString("agent_video_config_default_ratio", ratio.trim())
        store.putString("agent_video_config_default_resolution", resolution.trim())
    }

    fun launchPoll() {
        if (!videoGenerationInFlight && isVideoPending) {
            // Each new poll gets a higher epoch, so a poll started earlier can tell it has been
            // replaced.
            val epoch = ++videoEpoch
            lifecycleScope.launch {
                pollVideoTasks(epoch)
            }
        }
    }

    fun buildStoryboardUrls(): Map<Int, String?> {
        val script = state.script
        // Storyboard URLs mapped from the script are preferred. If there are none, each video's
        // own URL is used, and a blank URL becomes null.
        val mapped = (if (script != null) mapStoryboardUrls(script, state.characters) else null) ?: emptyMap()
        if (mapped.isNotEmpty()) {
            return mapped
        }
        return state.videos.associate { result ->
            result.index to result.storyboardImageURL.takeUnless { it.isBlank() }
        }
    }

    fun sendMessage(prompt: String, isRetry: Boolean, isUser: Boolean) {
        // A script trace id is only created for a first-time user message, not a retry, with
        // non-blank text that is not a confirmation. Before the script has started, this also
        // requires the SCRIPT or QUOTE_CONFIRM stage.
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
        if (isUser) {
            chatAdapter.addMessage(ChatMessageItem.User(prompt))
        }
        chatAdapter.addMessage(ChatMessageItem.AI.Loading())
        scrollChatToBottom()
        chatActive = true
        refreshSendButton()
        lifecycleScope.launch {
            requestAgentReply(prompt, isRetry, isUser)
        }
    }

    fun setCharacters(characters: List<CharacterImageResult>) {
        state.replaceCharacters(characters)
    }

    private companion object {
        private const val KEY_PROMPT_SCENE_DEFAULT_VERSION = "agent_chat_prompt_scene_default_version_"
        private const val KEY_PROMPT_SCENE = "agent_chat_prompt_scene_"
    }
}
