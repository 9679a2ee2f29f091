package ralmevex

import android.content.Context
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionDraft
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Sends one AI video request: uploads the reference images that have no server reference yet,
 * saves the prompt as a message of [conversationId] (a new conversation when null), shows the
 * user message and its generation in the list as soon as the message exists, then starts the
 * generation and hands the outcome to handleSubmitResult. With a [reviewId] the user message and a
 * CREATING placeholder are already listed under that id; they are replaced by the saved message,
 * or removed when the message could not be saved. [version] is the conversation version the
 * request was made for: a newer conversation keeps its own list. The submit state is reset on
 * every exit.
 */
suspend fun AIVideoViewModel.runGeneration(
    reviewId: String?,
    request: PromptRef,
    version: Int,
    pendingFiles: List<String>,
    references: List<AIVideoUploadedReference>,
    conversationId: String?,
    hasImages: Boolean,
    context: Context,
    limitedFiles: List<String>,
    freeTrial: Boolean,
) {
    val prompt = request.prompt.orEmpty()
    try {
        val uploaded: List<AIVideoUploadedReference> = if (pendingFiles.isEmpty()) {
            emptyList()
        } else {
            try {
                withContext(Dispatchers.IO) {
                    taskCache.uploadImages(
                        context.applicationContext,
                        pendingFiles.map { path -> File(path) },
                    ) { _, _, _ -> }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e("AIVideoViewModel", "Upload reference images failed: ${e.message}")
                if (reviewId != null) {
                    AIVideoViewModel.removeMessagesFor(this, reviewId)
                }
                eventLiveData.value = UploadFailed
                return
            }
        }
        // Uploading is over, so only the submitting flag stays set while the message is sent.
        submitStateLiveData.value = SubmissionUiState(true, false)
        val allReferences = references + uploaded
        val sendRequest = AIVideoSubmissionPolicy.createRequest(
            AIVideoSubmissionDraft(
                conversationId = conversationId,
                model = request.model,
                prompt = prompt,
                resolution = request.resolution,
                aspectRatio = request.aspectRatio,
                durationSeconds = request.durationSeconds,
                watermarkEnabled = request.watermarkEnabled,
                audioEnabled = request.soundEnabled,
                uploadedImages = allReferences,
            )
        )
        val savedMessage = request.withUploadedImages(limitedFiles, allReferences)
        val messageIdRef = Ref.ObjectRef<String?>()
        val result = repository.sendMessage(sendRequest) { created ->
            withContext(Dispatchers.Main.immediate) {
                createMessageSuspend(
                    messageIdRef,
                    created,
                    this@runGeneration,
                    savedMessage,
                    messagesLiveData.value.orEmpty(),
                    emptyList(),
                    freeTrial,
                    reviewId,
                    version,
                )
            }
        }
        // A message that was never saved leaves no placeholder behind.
        if (result is MessageSaveFailed && reviewId != null) {
            AIVideoViewModel.removeMessagesFor(this, reviewId)
        }
        AIVideoViewModel.handleSubmitResult(this, result, freeTrial, prompt)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.e("AIVideoViewModel", "Submit AI video message failed: ${e.message}")
        eventLiveData.value = MessageSendFailed
    } finally {
        AIVideoViewModel.resetSubmitState(this)
    }
}
