/*
 * Regenerates character images through the agent's image-edit call and keeps the character list in
 * step in both the state store and the view model. submitTasks first marks the targets as loading
 * on the main thread. It then runs one coroutine per task, which redraws the image, merges the
 * outcome into the current list and calls notifyIfAllImagesReady. Each write copies
 * state.characters as it is at that moment and replaces only its own index. The retry entry points
 * first create a "character" trace key.
 */
package agent.chat

import agent.EditCharacterImages

import agent.AgentCallStateException
import agent.ImagePromptPolicyViolation
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException

class CharacterRedrawController(
    deps: AgentCharacterFlowDependencies
) {
    internal val scope = deps.scope
    internal val agent = deps.agent
    val state = deps.stateStore
    private val viewModel = deps.viewModel
    val adapter = deps.chatAdapter
    internal val activityRef = deps.callbacks
    val host: AgentFlowHost
        get() = activityRef
    val activity: AgentFlowHost
        get() = activityRef

    fun submitTasks(tasks: List<ImagePromptPolicyTarget>) {
        if (tasks.isEmpty()) return
        launchOnMain {
            val indices = tasks.map { it.itemIndex }.toSet()
            // Loading is set and errors are cleared for every target before any redraw starts, so
            // notifyIfAllImagesReady cannot fire while any of them is still pending.
            updateCharacters(state.characters.mapIndexed { index, ch -> if (index in indices) ch.copy(isLoading = true, error = null) else ch })
            tasks.forEach { task ->
                scope.launch {
                    // The list is read again here; if it has shrunk past this index, the task ends
                    // without writing anything.
                    val current = state.characters.getOrNull(task.itemIndex) ?: return@launch
                    // Cancellation is rethrown so it stops the coroutine. Any other exception
                    // becomes this character's error: the AgentCallStateException message when it
                    // is not blank, the localized failure text otherwise. A null redraw result
                    // also ends with the failure text, through mergeCharacterResult.
                    val updated = try { mergeCharacterResult(current, redrawCharacter(current, task.sourcePrompt, {})) } catch (e: CancellationException) { throw e } catch (e: Exception) { current.copy(isLoading = false, error = extractErrorMessage(e) ?: failureMessage()) }
                    updateCharacters(state.characters.mapIndexed { index, ch -> if (index == task.itemIndex) updated else ch })
                    notifyIfAllImagesReady()
                }
            }
        }
    }

    fun requestRedraw(error: List<ImagePromptPolicyViolation>, indices: List<Int>, prompts: List<String>? = null) { submitTasks(buildTasks(error, indices, prompts, GenerationMode.GENERATION, null)) }

    internal fun buildTasks(error: List<ImagePromptPolicyViolation>, indices: List<Int>, prompts: List<String>?, mode: GenerationMode, orig: String?): ArrayList<ImagePromptPolicyTarget> = ArrayList<ImagePromptPolicyTarget>().apply {
        // A violation's requestIndex indexes both indices and prompts. With indices [2, 5] and
        // requestIndex 1, the task targets character 5 with prompts[1], or with that character's
        // own prompt if prompts is null or too short. Violations that fall outside either list add
        // no task.
        error.forEach { v -> val idx = indices.getOrNull(v.requestIndex) ?: return@forEach; state.characters.getOrNull(idx)?.let { add(ImagePromptPolicyTarget(ItemSource.CHARACTER, idx, it.name, prompts?.getOrNull(v.requestIndex) ?: it.prompt, v.prohibitedWords, mode, orig)) } }
    }

    // The reference image falls back from the local URL to the remote URL and then to the OSS object.
    internal suspend fun redrawCharacter(result: CharacterImageResult, prompt: String, onUpdate: (CharacterImageResult) -> Unit, onPolicyViolation: ((List<ImagePromptPolicyViolation>) -> Unit)? = null): CharacterImageResult? {
        // Example: imageURL null and remoteImageURL "r" give imageURL "r", remoteImageURL "r" and
        // resolved "r". The OSS object is the source only when both URLs are null.
        val imageURL = result.imageURL ?: result.remoteImageURL
        val remoteImageURL = result.remoteImageURL ?: imageURL
        val imageOssObject = result.imageOssObject
        val imageOssUpdatedAt = result.imageOssUpdatedAt
        val resolved = imageURL ?: remoteImageURL ?: imageOssObject
        if (resolved.isNullOrEmpty()) throw IllegalStateException("\u5f53\u524d\u89d2\u8272\u7f3a\u5c11\u539f\u56fe\uff0c\u65e0\u6cd5\u6267\u884c\u56fe\u6587\u91cd\u7ed8")
        val style = activityRef.owner.resolveScriptStyle(null)
        // PpioAgent.generateVideo is the single character image edit (source image, prompt, style,
        // ratio, remote URL, OSS object and its time); its image reference becomes the result.
        val edited = agent.generateVideo(resolved, prompt, style.orEmpty(), "16:9", remoteImageURL.orEmpty(), imageOssObject.orEmpty(), imageOssUpdatedAt, onPolicyViolation)
            ?: return null
        // A null edit result returns null without calling onUpdate. Otherwise the new image fields
        // replace the old ones, loading and error are cleared, and onUpdate receives the copy
        // before it is returned.
        return result.copy(
            imageURL = edited.fileUrl,
            remoteImageURL = edited.remoteUrl,
            isLoading = false,
            error = null,
            imageOssObject = edited.ossObject,
            imageOssUpdatedAt = edited.ossUpdatedAt,
        ).also(onUpdate)
    }

    /**
     * Calls generateCharacterImages only when the list is non-empty, at least one character has an
     * image source and none is loading. It can run again after each later completion that meets
     * these conditions.
     */
    internal fun notifyIfAllImagesReady() { if (state.characters.isEmpty() || state.characters.none { hasImageSource(it) } || state.characters.any { it.isLoading }) return; activityRef.owner.generateCharacterImages() }

    internal fun extractErrorMessage(err: Exception): String? = (err as? AgentCallStateException)?.message?.takeIf { it.isNotBlank() }

    fun launchOnMain(block: () -> Unit) { scope.launch(Dispatchers.Main.immediate) { block() } }

    /**
     * mergeCharacterResult keeps the current id, name and prompt and takes the image fields and
     * error from the merged result. It also resets the asset library fields, so a redrawn image is
     * not marked as saved. A null merged result only clears loading and sets the failure text.
     */
    companion object { internal fun hasImageSource(ch: CharacterImageResult) = !ch.imageURL.isNullOrBlank() || !ch.remoteImageURL.isNullOrBlank() || !ch.imageOssObject.isNullOrBlank(); internal fun failureMessage(): String = BaseApplication.instance.applicationContext.getString(R.string.key_videoagent_failed); internal fun mergeCharacterResult(cur: CharacterImageResult, merged: CharacterImageResult?): CharacterImageResult = merged?.let { cur.copy(imageURL = it.imageURL, remoteImageURL = it.remoteImageURL, isLoading = false, error = it.error, imageOssObject = it.imageOssObject, imageOssUpdatedAt = it.imageOssUpdatedAt, assetNodeId = null, assetResourceId = null, isSavedToAssetLibrary = false) } ?: cur.copy(isLoading = false, error = failureMessage()) }

    /**
     * Redraws the [targets] characters for a chat edit request. The edit is tracked under a new
     * "character" trace key; [requestKey] only marks the request on the chat screen.
     */
    internal suspend fun redrawCharacters(targets: List<Int>, @Suppress("UNUSED_PARAMETER") requestKey: Long, request: EditCharacterImages) {
        editCharacterImagesCoroutine(targets, activityRef.owner.newTraceId("character"), request)
    }

    /** Retries every character that has no image yet, tracked under a new "character" trace key. */
    fun retryFailedCharacters(characters: List<CharacterImageResult>) {
        // Only characters with no local URL, no remote URL and no OSS object are retried.
        val indices = ArrayList(characters.indices.filter { !hasImageSource(characters[it]) })
        if (indices.isEmpty()) return
        val trackKey = activityRef.owner.newTraceId("character")
        scope.launch { retryFailedCharacters(indices, trackKey, ArrayList(characters)) }
    }

    /** Regenerates the character at [index], tracked under a new "character" trace key. */
    fun retryCharacter(index: Int, characters: List<CharacterImageResult>) {
        val character = characters.getOrNull(index) ?: return
        val trackKey = activityRef.owner.newTraceId("character")
        scope.launch { CharacterRetryTask(this@CharacterRedrawController, character, index, trackKey, kotlin.jvm.internal.Ref.BooleanRef()).run() }
    }

    /** Instance forms of the companion helpers, for the flow extensions that call them bare. */
    fun mergeCharacterResult(cur: CharacterImageResult, merged: CharacterImageResult?) = Companion.mergeCharacterResult(cur, merged)
    internal fun failureMessage(): String = Companion.failureMessage()
    internal fun hasImageSource(ch: CharacterImageResult) = !ch.imageURL.isNullOrBlank() || !ch.remoteImageURL.isNullOrBlank() || !ch.imageOssObject.isNullOrBlank()
    /**
     * The store is written first, then the view model gets the same list, so every change made
     * through here keeps both in step.
     */
    fun updateCharacters(ch: List<CharacterImageResult>) { state.characters = ch; viewModel.updateAgentCharacters(ch) }
    /**
     * The stored list wins only when it is non-empty and the same size as requested. Stored 3 and
     * requested 3 give a copy of the stored list; stored 0 gives a copy of requested.
     */
    internal fun resolveCharacters(requested: List<CharacterImageResult>) = if (state.characters.size == requested.size && state.characters.isNotEmpty()) state.characters.toList() else requested.toList()
    internal fun toAgentCharacter(ch: CharacterImageResult) = AgentCharacter(ch.id, ch.name, ch.prompt, null)
}
