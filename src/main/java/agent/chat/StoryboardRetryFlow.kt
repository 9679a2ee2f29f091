/*
 * Regenerates one storyboard card at a given index and writes the outcome back to the controller's
 * state, its adapter and the view. A usable image replaces the card's image fields. Otherwise the
 * card either keeps its source or gets error text, depending on AI edit mode and points.
 * refreshChat runs only while the shared failed flag is still false, and setting the flag first
 * stops this call from refreshing twice.
 */
package agent.chat

import android.util.Log
import androidx.room.support.SwitchLambda
import agent.AgentCallStateException
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

internal suspend fun retryStoryboard(
    controller: AgentStoryboardController,
    script: AgentScriptResponse,
    scene: AgentScene,
    ratio: String,
    index: Int,
    isAiEdit: Boolean,
    sourceCard: StoryboardImageResult,
    requestKey: String,
    failed: Ref.BooleanRef,
    originalScene: AgentScene,
    text: String
) {
    // Shared with the caption handler; if it is true when a failure is handled in AI edit mode,
    // the source card is restored with no error.
    val errorState = Ref.BooleanRef()
    val listener = controller.view
    try {
        // Builds the character spec from the current storyboards and characters for this one scene
        // only.
        val spec = controller.mergeCharacterImages(
            script, controller.state.storyboards, controller.state.characters, listOf(scene)
        )
        val job = listOf(scene)
        val activity = listener.activity as ToolsChatDemoActivity
        val imageType = ToolsChatDemoActivity.resolveScriptStyle(activity, script)
        val painter = ToolsChatTaskCallback(controller, failed, index, ratio, 2)
        val onError = SwitchLambda(ratio, index, 2, controller)
        val extras = CaptionImportHandler(isAiEdit, errorState, controller, originalScene, sourceCard, text, scene)
        val generated = controller.service.generateCharacterImages(job, spec, ratio, imageType, painter, onError, extras)
        // Only one scene is sent, so only the first generated result is used; an empty list gives
        // null and takes the failure path.
        val apiResults = (generated as List<*>).firstOrNull() as StoryboardImageResult?
        val errMsg = apiResults?.error
        // This runs before the result is checked, so the handler sees the error, or null, whether
        // or not an image came back.
        ToolsChatDemoActivity.handleInsufficientPointsMessage(listener.activity as ToolsChatDemoActivity, errMsg)
        if (apiResults != null) {
            val imageURL = apiResults.imageURL
            // A null or blank imageURL, such as "  ", counts as failure and falls through to the
            // card update below.
            if (!(imageURL == null || imageURL.isBlank())) {
                val cards = controller.state.storyboards.toMutableList()
                // The old character image is kept when the result has none; every other image
                // field is replaced, and loading and error are cleared.
                cards[index] = cards[index].copy(
                    characterImageURL = apiResults.characterImageURL
                        ?: cards[index].characterImageURL,
                    imageURL = apiResults.imageURL,
                    remoteImageURL = apiResults.remoteImageURL,
                    isLoading = false,
                    error = null,
                    imageOssObject = apiResults.imageOssObject,
                    imageOssUpdatedAt = apiResults.imageOssUpdatedAt
                )
                controller.setStoryboards(cards)
                controller.adapter.updateStoryboards(ratio, cards)
                // Chat state is persisted only here; the failure paths update the storyboards but
                // never persist.
                listener.activity.persistChatState()
                listener.reportStoryboardResult(requestKey, listOf(cards[index]))
                listener.refreshPage()
                // Returning still runs the finally block, so resetChat and the one-time
                // refreshChat also happen on success.
                return
            }
        }
        val cards = controller.state.storyboards.toMutableList()
        // Order matters: AI edit with errorState set wins; next, insufficient points with an
        // existing image keeps the source card's own error; otherwise the card gets the result
        // error or the generic failure text.
        val updatedCard = if (isAiEdit && errorState.element) {
            sourceCard.copy(isLoading = false, error = null)
        } else if (ToolsChatDemoActivity.isInsufficientPointsMessage(apiResults?.error) && controller.hasImage(sourceCard)) {
            sourceCard.copy(isLoading = false)
        } else {
            cards[index].copy(
                isLoading = false,
                error = apiResults?.error ?: controller.getFailureText()
            )
        }
        cards[index] = updatedCard
        controller.setStoryboards(cards)
        controller.adapter.updateStoryboards(ratio, cards)
        listener.reportStoryboardResult(requestKey, listOf(cards[index]))
    } catch (error: Exception) {
        val wasError = failed.element
        if (!wasError) {
            failed.element = true
            listener.refreshChat()
        }
        listener.reportError(error)
        Log.e("AgentStoryboardFlow", "retryStoryboardGeneration error", error)
        listener.reportStoryboardError(requestKey, error)
        val cards = controller.state.storyboards.toMutableList()
        // The same choice as the path above, except that an AgentCallStateException also restores
        // the source card in AI edit mode, and the error text comes from the exception.
        val replacement = when {
            isAiEdit && (errorState.element || error is AgentCallStateException) ->
                sourceCard.copy(isLoading = false, error = null)
            ToolsChatDemoActivity.isInsufficientPointsException(error) && controller.hasImage(sourceCard) ->
                sourceCard.copy(isLoading = false)
            else -> cards[index].copy(
                isLoading = false,
                error = controller.extractErrorMessage(error) ?: controller.getFailureText()
            )
        }
        cards[index] = replacement
        controller.setStoryboards(cards)
        controller.adapter.updateStoryboards(ratio, cards)
        // This path refreshes the page and reports the error instead of a storyboard result.
        listener.refreshPage()
    } finally {
        // This runs on every exit; if an earlier step already set the flag, refreshChat is
        // skipped.
        if (!failed.element) {
            failed.element = true
            listener.refreshChat()
        }
        // resetChat always runs last on every path, after any refresh.
        listener.resetChat()
    }
}
