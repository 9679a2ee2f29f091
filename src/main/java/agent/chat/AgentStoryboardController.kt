/*
 * Holds the storyboard side of an agent chat: it retries one storyboard frame through the agent,
 * merges new frame results into existing ones, fills in character images from storyboard results,
 * and turns prompts blocked by the policy check into tasks for the host. Every change to the
 * storyboard list goes through setStoryboards, which writes the state store and the view model
 * together, and callers then refresh the chat adapter with the resolved ratio. A retry first marks
 * its frame as loading, then runs the agent call in the shared scope and replaces that frame with
 * either the merged result or an error. Work meant for the UI thread goes through runOnMain.
 */
package agent.chat

import agent.EditStoryboardImages

import agentui.addAssistantText
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import agent.ImagePromptPolicyViolation as PolicyBlockedPrompt
import agent.AgentCallStateException as PpioAgentCallStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AgentStoryboardController
 *
 * 负责：
 * - 重试分镜图
 * - 合并角色图/分镜图
 */
class AgentStoryboardController(deps: AgentStoryboardFlowDependencies) {
    internal val scope = deps.scope
    private val agent = deps.agent
    /** The chat's agent, as the storyboard jobs (GenerateStoryboardsFlow, StoryboardImageEditor, StoryboardRetryFlow*) name it. */
    internal val service get() = agent
    internal val state = deps.stateStore
    private val viewModel = deps.viewModel
    internal val adapter = deps.chatAdapter
    private val callbacks = deps.callbacks
    /**
     * view and host both return the same callbacks object.
     */
    val view: AgentFlowHost
        get() = callbacks
    val host: AgentFlowHost
        get() = callbacks

    /**
     * Builds the character list keyed by name, adding images taken from the storyboard results of
     * the given scenes; characters that already have an image are never replaced.
     */
    internal fun mergeCharacterImages(
        script: AgentScriptResponse,
        storyboardResults: List<StoryboardImageResult>,
        existingCharacters: List<CharacterImageResult>,
        scenes: List<AgentScene>
    ): List<CharacterImageResult> {
        // With no scenes the input list itself is returned, with no copy made.
        if (scenes.isEmpty()) return existingCharacters
        // For duplicate names only the last character is kept; the map keeps insertion order, so
        // existing names come first and new names follow.
        val byName = existingCharacters.associateBy { it.name }.toMutableMap()
        val characterMap = script.mainCharacter.associateBy({ it.name }, { it.appearancePrompt })
        val characterIdMap = script.mainCharacter.associateBy({ it.name }, { it.id })
        val storyboardMap = storyboardResults.associateBy { it.index }
        
        scenes.forEach { scene ->
            val featureName = scene.hasCharacter?.takeIf { it.isNotBlank() } ?: return@forEach
            val existing = byName[featureName]
            // Any one of the three image fields being non-blank counts as "has an image", and that
            // entry is left as it is.
            if (existing?.imageOssObject.isNullOrBlank().not() ||
                existing?.remoteImageURL.isNullOrBlank().not() ||
                existing?.imageURL.isNullOrBlank().not()
            ) {
                return@forEach
            }
            val storyboardResult = storyboardMap[scene.index]
            val storyboardUrl = storyboardResult?.characterImageURL
            // With no character URL, a placeholder entry (prompt from the script, or empty) is
            // added only when the name is not yet present.
            if (storyboardUrl.isNullOrBlank()) {
                if (existing == null) {
                    byName[featureName] = CharacterImageResult(
                        name = featureName,
                        prompt = characterMap[featureName].orEmpty(),
                        isLoading = false,
                        error = null,
                        id = characterIdMap[featureName]
                    )
                }
                return@forEach
            }
            val isOss = storyboardUrl.startsWith("oss://")
            val isRemote = storyboardUrl.startsWith("http://") || storyboardUrl.startsWith("https://")
            byName[featureName] = CharacterImageResult(
                name = featureName,
                prompt = characterMap[featureName].orEmpty(),
                imageURL = if (isOss) null else storyboardUrl,
                remoteImageURL = if (isRemote) storyboardUrl else null,
                isLoading = false,
                error = null,
                imageOssObject = if (isOss) storyboardUrl else null,
                imageOssUpdatedAt = if (isOss) System.currentTimeMillis() else null,
                id = characterIdMap[featureName]
            )
        }
        
        return byName.values.toList()
    }

    /**
     * Each blocked prompt's requestIndex is a position in scenes, so indices and promptValues are
     * built in scene order to line up with it.
     */
    private fun regenerateStoryboards(prompts: List<PolicyBlockedPrompt>, scenes: List<AgentScene>) {
        val indices = scenes.map { it.index }
        val promptValues = scenes.map { it.visualPrompt }
        val items = createTasks(prompts, indices, promptValues, GenerationMode.GENERATION)
        submitTasks(items)
    }

    internal fun getFailureText() = BaseApplication.instance.applicationContext.getString(R.string.key_videoagent_failed)

    internal fun hasImage(result: StoryboardImageResult): Boolean {
        return !result.imageURL.isNullOrBlank() ||
            !result.remoteImageURL.isNullOrBlank() ||
            !result.imageOssObject.isNullOrBlank()
    }

    /**
     * taskId and characterImageURL fall back to the existing values, but the image fields, loading
     * flag and error always come from incoming, so an incoming result with no image clears the old
     * one; index and prompt stay from existing.
     */
    internal fun mergeStoryboard(existing: StoryboardImageResult, incoming: StoryboardImageResult): StoryboardImageResult {
        return existing.copy(
            taskId = incoming.taskId ?: existing.taskId,
            characterImageURL = incoming.characterImageURL ?: existing.characterImageURL,
            imageURL = incoming.imageURL,
            remoteImageURL = incoming.remoteImageURL,
            isLoading = incoming.isLoading,
            error = incoming.error,
            imageOssObject = incoming.imageOssObject,
            imageOssUpdatedAt = incoming.imageOssUpdatedAt
        )
    }

    /**
     * Each result takes the prompt stored in state for the same index; results whose index is not
     * found there keep their own prompt.
     */
    internal fun attachPrompts(results: List<StoryboardImageResult>): ArrayList<StoryboardImageResult> {
        val promptMap = state.storyboards.associateBy({ it.index }, { it.prompt })
        return results.mapTo(ArrayList()) { result ->
            val prompt = promptMap[result.index]
            if (prompt == null) result else result.copy(prompt = prompt)
        }
    }

    /**
     * Only the agent call-state exception with a non-blank message gives text; everything else
     * returns null so callers fall back to getFailureText.
     */
    internal fun extractErrorMessage(error: Exception): String? {
        return when (error) {
            is PpioAgentCallStateException -> error.message?.takeIf { it.isNotBlank() }
            else -> null
        }
    }

    /**
     * An empty list sends nothing to the host.
     */
    fun submitTasks(tasks: List<ImagePromptPolicyTarget>) {
        if (tasks.isNotEmpty()) {
            runOnMain { callbacks.submitPromptPolicyTasks(tasks) }
        }
    }

    /**
     * requestIndex is a position in indices and promptList, and indices holds storyboard indexes,
     * which are then located in state. For example, with indices [3, 5] and requestIndex 1,
     * storyboard index 5 is used; if it sits at position 2, the task gets itemIndex 2 and stableId
     * "5". Prompts that are out of range or unmatched are dropped.
     */
    fun createTasks(
        prompts: List<PolicyBlockedPrompt>,
        indices: List<Int>,
        promptList: List<String?>,
        mode: GenerationMode = GenerationMode.GENERATION,
        generationPrompt: String? = null
    ): ArrayList<ImagePromptPolicyTarget> {
        return prompts.mapNotNullTo(ArrayList()) { prompt ->
            val requestIndex = indices.getOrNull(prompt.requestIndex) ?: return@mapNotNullTo null
            val fallbackIndex = state.storyboards.indexOfFirst { it.index == requestIndex }
            if (fallbackIndex < 0) return@mapNotNullTo null
            ImagePromptPolicyTarget(
                type = ItemSource.STORYBOARD,
                itemIndex = fallbackIndex,
                stableId = requestIndex.toString(),
                sourcePrompt = promptList.getOrNull(prompt.requestIndex)
                    ?: state.storyboards[fallbackIndex].prompt,
                prohibitedWords = prompt.prohibitedWords,
                source = mode,
                aiInput = generationPrompt
            )
        }
    }

    // 优先使用最近一条分镜消息的比例，其次是基础配置，最后默认 9:16
    fun resolveRatio(): String {
        // The adapter items are copied and read newest first, so the latest storyboard message
        // with a non-blank ratio wins.
        val storyboardRatio = adapter.items.toList().asReversed().firstNotNullOfOrNull { item ->
            (item as? ChatMessageItem.AI.Storyboard)?.ratio?.takeIf { it.isNotBlank() }
        }
        if (storyboardRatio != null) return storyboardRatio
        val configRatio = viewModel.baseConfig.value?.ratio?.takeIf { it.isNotBlank() }
        return configRatio ?: "9:16"
    }

    /**
     * Edits the [targets] storyboards (list positions) for a chat edit request: each frame is
     * redrawn from itself by the request's instruction at [ratio] (StoryboardImageEditor), tracked
     * under a new "storyboard" trace key; [requestKey] only marks the request on the chat screen.
     */
    suspend fun redrawStoryboards(
        targets: List<Int>,
        @Suppress("UNUSED_PARAMETER") requestKey: Long,
        request: EditStoryboardImages,
        ratio: String,
    ) {
        StoryboardImageEditor(this, targets, callbacks.activity.newTraceId("storyboard"), request, ratio).run()
    }

    /**
     * Retries one frame. It needs a script, a storyboard with target.index and a script scene with
     * the same index; if any of these is missing, an assistant message is posted and the chat
     * scrolls.
     */
    fun retryStoryboard(target: StoryboardImageResult, prompt: String?, useCharacterImage: Boolean) {
        val script = state.script
        if (script == null) {
            adapter.addAssistantText("缺少脚本数据，无法重试分镜。")
            callbacks.scrollToBottom()
            return
        }
        val position = state.storyboards.indexOfFirst { it.index == target.index }
        if (position >= 0 && position < state.storyboards.size) {
            val scene = script.scenes.firstOrNull { it.index == target.index }
            if (scene == null) {
                adapter.addAssistantText("找不到对应脚本场景，无法重试。")
                callbacks.scrollToBottom()
                return
            }
            // A blank or null prompt keeps the scene's own visualPrompt.
            val retryScene = if (!prompt.isNullOrBlank()) scene.copy(visualPrompt = prompt) else scene
            val sessionId = callbacks.currentSessionId()
            // The ratio is resolved once so the loading update and the final update use the same
            // value.
            val ratio = resolveRatio()
            val loadingStoryboards = state.storyboards.toMutableList()
            val original = loadingStoryboards[position]
            // original keeps the pre-loading copy; both the success and the failure paths build on
            // it.
            loadingStoryboards[position] = original.copy(isLoading = true, error = null)
            setStoryboards(loadingStoryboards)
            adapter.updateStoryboards(ratio, loadingStoryboards)
            callbacks.scrollToBottom()
            // The host must be a ToolsChatDemoActivity; the loading overlay and operation count
            // opened here are closed in the coroutine's finally block.
            val activity = callbacks.host as ToolsChatDemoActivity
            activity.showLoading()
            // Guards the final scroll in the finally block so it runs once.
            var flowEnded = false
            activity.beginOperation()
            scope.launch {
                try {
                    val results = attachPrompts(
                        agent.retryStoryboard(script, retryScene, ratio, useCharacterImage, sessionId, state.characters, activity.resolveScriptStyle(script))
                    )
                    // Only the result with the target index is used; the full list still feeds the
                    // character merge below.
                    val incoming = results.firstOrNull { it.index == target.index }
                    // Re-reads the current list rather than loadingStoryboards, and writes only
                    // when the position still exists in it.
                    val merged = state.storyboards.toMutableList()
                    if (position < merged.size) {
                        // A result without any image counts as a failure and gets the generic
                        // failure text.
                        merged[position] = if (incoming != null && hasImage(incoming)) {
                            mergeStoryboard(original, incoming)
                        } else {
                            original.copy(isLoading = false, error = getFailureText())
                        }
                    }
                    setStoryboards(merged)
                    adapter.updateStoryboards(ratio, merged)
                    // Passing only this scene means only its character can gain an image.
                    state.characters = mergeCharacterImages(script, results, state.characters, listOf(scene))
                } catch (e: Exception) {
                    // On failure the frame returns to its original content with loading off and
                    // the exception's message, or the generic text.
                    val failed = state.storyboards.toMutableList()
                    if (position < failed.size) {
                        failed[position] = original.copy(
                            isLoading = false,
                            error = extractErrorMessage(e) ?: getFailureText()
                        )
                    }
                    setStoryboards(failed)
                    adapter.updateStoryboards(ratio, failed)
                } finally {
                    activity.dismissLoading()
                    activity.finishOperation()
                    if (!flowEnded) {
                        flowEnded = true
                        callbacks.scrollToBottom()
                    }
                }
            }
            return
        }
        adapter.addAssistantText("找不到对应分镜，无法重试。")
        callbacks.scrollToBottom()
    }

    /**
     * Main.immediate runs the block at once when already on the main thread and dispatches it
     * otherwise; because it launches in scope, a cancelled scope does not run it.
     */
    fun runOnMain(block: () -> Unit) {
        scope.launch(Dispatchers.Main.immediate) { block() }
    }

    /** Runs [block] on the main thread in the flow's scope (TaskResultHandler kind 5). */
    fun launchInScope(block: () -> Any?) {
        scope.launch(Dispatchers.Main.immediate) { block() }
    }

    companion object {
        /**
         * Regenerates the storyboards whose prompts the policy check blocked (TaskResultHandler
         * kinds 6 and 7, which pass the blocked prompts and the script's scenes).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun regenerateStoryboards(flow: AgentStoryboardController, prompts: List<*>, scenes: List<AgentScene>) {
            // The cast is unchecked, so the list must hold ImagePromptPolicyViolation elements.
            flow.regenerateStoryboards(prompts as List<PolicyBlockedPrompt>, scenes)
        }

        /** Merges a regenerated storyboard into the existing one (StoryboardImageUpdate). */
        @JvmStatic
        fun mergeStoryboard(flow: AgentStoryboardController, existing: StoryboardImageResult, incoming: StoryboardImageResult): StoryboardImageResult =
            flow.mergeStoryboard(existing, incoming)
    }

    /**
     * Keeps the state store and the view model in step; the chat adapter is not touched here.
     */
    fun setStoryboards(results: List<StoryboardImageResult>) {
        state.storyboards = results
        viewModel.setStoryboards(results)
    }
}
