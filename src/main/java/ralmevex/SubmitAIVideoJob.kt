package ralmevex

import android.content.Context
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionDraft
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponsePolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Reviews the prompt only when userMessage is set, uploads local reference images, merges and
 * dedupes the references, then sends the job. Every exit path resets the submit state.
 */
suspend fun AIVideoViewModel.submitAIVideoJob(
    userMessage: String?,
    config: VideoSubmitConfig,
    userMessageId: Int,
    referenceImagePaths: List<String>,
    referenceImageReferences: List<AIVideoUploadedReference>,
    referenceTitle: String?,
    isFreeTrial: Boolean,
    context: Context,
    logIds: List<Long>,
    shouldLogPriceExcess: Boolean
) {
    val submitState = submitState
    val uiEvents = uiEvents
    val completedEvent = SubmissionEvent.Completed
    val normalizedPrompt = config.prompt
    if (userMessage != null) {
        val safetyResult = try {
            MisaRoSafetyResponsePolicy.normalize(
                videoRepository.reviewMisaRo(normalizedPrompt).getOrThrow()
            ).getOrThrow()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is not handled as a review failure that removes
            // the user's messages.
            throw e
        } catch (e: Exception) {
            Logger.e("AIVideoViewModel", "Review AI video prompt failed: ${e.message}")
            removeMessagesFor(userMessage)
            // The Completed event is sent only while conversationVersion still equals this
            // message's id.
            if (conversationVersion == userMessageId) {
                uiEvents.setValue(completedEvent)
            }
            resetSubmitState()
            return
        }

        // An unsafe prompt keeps the message and switches it to EDIT with the violation attached,
        // instead of removing it.
        if (!safetyResult.safe) {
            updateMessage(userMessage) {
                copy(
                    status = AIVideoAssistantStatus.EDIT,
                    violation = safetyResult
                )
            }
            resetSubmitState()
            return
        }

        // The upload flag is set only when there are local paths to upload.
        submitState.setValue(
            SubmissionUiState(
                isSubmitting = true,
                isUploadingMedia = referenceImagePaths.isNotEmpty()
            )
        )
    }

    val imageReferences =
        if (referenceImagePaths.isEmpty()) {
            emptyList()
        } else {
            try {
                withContext(Dispatchers.IO) {
                    loadReferenceImagesSuspend(context, referenceImagePaths)
                }
            } catch (e: Exception) {
                Logger.e("AIVideoViewModel", "Upload reference images failed: ${e.message}")
                if (userMessage != null) {
                    removeMessagesFor(userMessage)
                }
                uiEvents.setValue(SubmissionEvent.ReferenceImageUploadFailed)
                resetSubmitState()
                return
            }
        }

    // Fresh uploads come first, and distinctBy keeps the first item for each key. References with
    // no URL and no resource id all share one key, so only the first of them is kept.
    val mergedReferences = imageReferences + referenceImageReferences

    // Drop duplicates by URL, falling back to the resource id, then apply the model's image limit.
    val uniqueReferences = mergedReferences.distinctBy { reference ->
        reference.url?.takeIf(String::isNotBlank)
            ?: reference.resourceId
            ?: ""
    }.let { references ->
        AIVideoSubmissionPolicy.limitUploadedImages(
            model = config.model,
            referenceImages = references
        )
    }

    // Uploading is finished or skipped here, so the upload flag is cleared before sending.
    submitState.setValue(
        SubmissionUiState(
            isSubmitting = true,
            isUploadingMedia = false
        )
    )

    val request = AIVideoSubmissionPolicy.createRequest(
        AIVideoSubmissionDraft(
            userMessage = referenceTitle,
            model = config.model,
            prompt = normalizedPrompt,
            resolution = config.resolution,
            aspectRatio = config.aspectRatio,
            duration = config.duration,
            removeWatermark = config.removeWatermark,
            generateAudio = config.generateAudio,
            referenceImages = uniqueReferences
        )
    )

    // Holds the id of the created task once the message has been sent.
    val submissionTaskId = Ref.ObjectRef<String?>()
    // sendAIVideoMessage fills submissionTaskId once a task exists. The catch below uses it to
    // tell a created task from one that was never created.
    try {
        val submitResult = withContext(Dispatchers.IO) {
            sendAIVideoMessage(
                request = request,
                submittedTaskId = submissionTaskId,
                config = config,
                logIds = logIds,
                referenceImageReferences = uniqueReferences,
                shouldLogPriceExcess = shouldLogPriceExcess,
                userMessage = userMessage,
                userMessageId = userMessageId
            )
        }

        // Other result types are left to handleSubmitResult.
        if (submitResult is MessageSaveFailed && userMessage != null) {
            removeMessagesFor(userMessage)
        }

        handleSubmitResult(submitResult, isFreeTrial, normalizedPrompt)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.e("AIVideoViewModel", "Submit AI video message failed: ${e.message}")

        // When a task was already created, it is marked CREATE_FAILED and released. Otherwise the
        // user's messages are removed.
        submissionTaskId.element?.let { taskId ->
            updateMessageStatus(taskId, AIVideoAssistantStatus.CREATE_FAILED)
            releaseSubmission(taskId)
        }
        if (submissionTaskId.element == null && userMessage != null) {
            removeMessagesFor(userMessage)
        }
        uiEvents.setValue(completedEvent)
    } finally {
        // This runs on every path, including cancellation.
        resetSubmitState()
    }
}
