/*
 * Applies a created-message response. It stores the message id and builds a user item from the
 * prompt settings and a generation item in CREATING status. If the conversation has not changed
 * since the request, it switches the conversation state and puts both items into the message list.
 * For a retry, the temporary items keyed by the retried id are either rewritten in place or
 * dropped, with the new pair put first. It may then reserve quota, and it always reloads messages.
 */
package ralmevex

import app.common.SettingManager
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import kotlin.jvm.internal.Ref
import ralmevex.Generation as GenerationItem

internal fun createMessageSuspend(
    messageIdRef: Ref.ObjectRef<String?>,
    response: AIVideoMessageCreatedResponse,
    viewModel: AIVideoViewModel,
    config: PromptRef,
    imageFiles: List<String>,
    uploadedImages: List<AIVideoUploadedReference>,
    shouldRefresh: Boolean,
    retryMessageId: String?,
    requestId: Int,
) {
    // This is written before anything else, so the caller's reference holds the server-assigned
    // id.
    messageIdRef.element = response.messageId
    val conversationId = response.conversationId
    val messageId = response.messageId
    val input = config.withUploadedImages(imageFiles, uploadedImages)
    val scene = UserMessageItem(
        "user-$messageId",
        input.model,
        input.prompt,
        input.resolution,
        input.aspectRatio,
        input.durationSeconds,
        input.soundEnabled,
        input.watermarkEnabled,
        input.imageFiles,
        input.uploadedImages.orEmpty(),
    )
    val generation = GenerationItem(
        AIVideoViewModel.generationKey(messageId),
        messageId,
        null,
        conversationId,
        input.aspectRatio,
        AnalyticsStatus.CREATING,
    )
    // If conversationVersion no longer equals requestId, every LiveData and setting update is
    // skipped, but the quota reservation and the reload below still run.
    if (viewModel.conversationVersion == requestId) {
        viewModel.conversationIdLiveData.setValue(conversationId)
        SettingManager.setAiVideoLastConversationId(conversationId)
        viewModel.conversationStateLiveData.setValue(AIVideoConversationUiState(conversationId = conversationId))
        val emptyMessages = emptyList<TextSource>()
        val messagesLiveData = viewModel.messagesLiveData
        if (retryMessageId == null) {
            val currentList = messagesLiveData.getValue() ?: emptyMessages
            // The two items are appended in separate setValue calls, with the list re-read in
            // between, so the generation item always follows the user item.
            val list = currentList.plusElement(scene)
            messagesLiveData.setValue(list)
            val currentList2 = messagesLiveData.getValue() ?: emptyMessages
            val list2 = currentList2.plusElement(generation)
            messagesLiveData.setValue(list2)
        } else {
            val temporaryScenePrefix = "user-$retryMessageId"
            val temporaryGenerationPrefix = AIVideoViewModel.generationKey(retryMessageId)
            val currentList = messagesLiveData.getValue() ?: emptyMessages
            // Both temporary keys must be present. If only one is, the pair is not half-replaced
            // but rebuilt at the front.
            val shouldRewriteTemporary = currentList.any {
                (it.text == temporaryScenePrefix)
            } && currentList.any {
                (it.text == temporaryGenerationPrefix)
            }
            val list2: List<TextSource> = if (shouldRewriteTemporary) {
                currentList.map { item ->
                    when {
                        item.text == temporaryScenePrefix -> scene
                        item.text == temporaryGenerationPrefix -> generation
                        else -> item
                    }
                }
            } else {
                // For example, a list [a, user-r, b] with no matching generation key becomes [user
                // item, generation, a, b].
                listOf(scene, generation) + currentList.filter {
                    it.text != temporaryScenePrefix && it.text != temporaryGenerationPrefix
                }
            }
            messagesLiveData.setValue(list2)
        }
    }
    if (shouldRefresh) {
        viewModel.reserveQuota(messageId)
    }
    // This runs whatever the version check found, and passes true where the scroll listener passes
    // false.
    viewModel.loadMoreMessages(true)
}
