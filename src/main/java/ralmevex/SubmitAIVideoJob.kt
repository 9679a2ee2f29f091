/*
 * Submits an AI video job from the view model in stages: an optional prompt safety review, the
 * upload of local reference images, the merging and limiting of references, then sending the
 * request. The safety review runs only when userMessage is non-null. A failing stage removes the
 * message where it applies, posts a UI event, resets submit state and returns. submitStateLiveData
 * reports progress, and its second flag is true while local images still await upload. The review
 * and send catches rethrow CancellationException, and the final block resets submit state after
 * every send outcome.
 */
package ralmevex

import agent.MisaRoSafetyAgent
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

suspend fun AIVideoViewModel.submitAIVideoJob(
    userMessage: String?,
    config: PromptRef,
    version: Int,
    referenceImagePaths: List<String>,
    referenceImageReferences: List<AIVideoUploadedReference>,
    conversationId: String?,
    isFreeTrial: Boolean,
    context: Context,
    logIds: List<String>,
    shouldLogPriceExcess: Boolean
) {
    val submitState = submitStateLiveData
    val uiEvents = eventLiveData
    // completedEvent is the MessageSendFailed event, posted both when the review fails and when
    // the send throws.
    val completedEvent = MessageSendFailed
    // A null prompt becomes an empty string, so the review and the request always get a non-null
    // prompt.
    val normalizedPrompt = config.prompt.orEmpty()
    if (userMessage != null) {
        val safetyResult = try {
            // Both getOrThrow calls turn a failed review or a failed normalization into an
            // exception that the catch below handles.
            MisaRoSafetyResponsePolicy.normalize(
                MisaRoSafetyAgent().reviewPrompt(normalizedPrompt).getOrThrow()
            ).getOrThrow()
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine is not treated as a review failure and does
            // not remove the message.
            throw e
        } catch (e: Exception) {
            Logger.e("AIVideoViewModel", "Review AI video prompt failed: ${e.message}")
            AIVideoViewModel.removeMessagesFor(this, userMessage)
            // The failure event is sent only while conversationVersion still equals the version
            // this submit started with.
            if (conversationVersion == version) {
                uiEvents.setValue(completedEvent)
            }
            AIVideoViewModel.resetSubmitState(this)
            return
        }

        // An unsafe prompt keeps the message and switches it to PROMPT_REJECTED with the reviewer's
        // reply attached, instead of removing it.
        if (!safetyResult.safe) {
            updateMessage(userMessage) {
                it.copy(
                    state = AnalyticsStatus.PROMPT_REJECTED,
                    assistantReply = safetyResult.assistantReply
                )
            }
            AIVideoViewModel.resetSubmitState(this)
            return
        }

        // The first flag marks submitting; the second is true when local image paths were given,
        // before their upload below begins.
        submitState.setValue(
            SubmissionUiState(
                true,
                referenceImagePaths.isNotEmpty()
            )
        )
    }

    // With no local paths nothing is uploaded; otherwise images load on the IO dispatcher and any
    // exception aborts the whole submit.
    val imageReferences =
        if (referenceImagePaths.isEmpty()) {
            emptyList()
        } else {
            try {
                withContext(Dispatchers.IO) {
                    loadReferenceImagesSuspend(this@submitAIVideoJob, context, referenceImagePaths)
                }
            } catch (e: Exception) {
                Logger.e("AIVideoViewModel", "Upload reference images failed: ${e.message}")
                if (userMessage != null) {
                    AIVideoViewModel.removeMessagesFor(this@submitAIVideoJob, userMessage)
                }
                uiEvents.setValue(UploadFailed)
                AIVideoViewModel.resetSubmitState(this@submitAIVideoJob)
                return
            }
        }

    // Newly loaded images come before the already uploaded references, so distinctBy keeps the
    // loaded copy when both share a key.
    val mergedReferences = imageReferences + referenceImageReferences

    // Drop duplicates by URL, falling back to the resource id, then apply the model's image limit.
    val uniqueReferences = mergedReferences.distinctBy { reference ->
        reference.url?.takeIf(String::isNotBlank)
            ?: reference.resourceId
            ?: ""
    }.let { references ->
        AIVideoSubmissionPolicy.limitUploadedImages(
            model = config.model,
            uploadedImages = references
        )
    }

    // The upload is finished here, so the second flag is cleared while the request is sent.
    submitState.setValue(
        SubmissionUiState(
            true,
            false
        )
    )

    // The draft carries the deduplicated and limited references, and the policy turns it into the
    // request sent below.
    val request = AIVideoSubmissionPolicy.createRequest(
        AIVideoSubmissionDraft(
            conversationId = conversationId,
            model = config.model,
            prompt = normalizedPrompt,
            resolution = config.resolution,
            aspectRatio = config.aspectRatio,
            durationSeconds = config.durationSeconds,
            watermarkEnabled = config.watermarkEnabled,
            audioEnabled = config.soundEnabled,
            uploadedImages = uniqueReferences
        )
    )

    // Holds the id of the created task once the message has been sent.
    val submissionTaskId = Ref.ObjectRef<String?>()
    // SendMessageSuspend fills submissionTaskId once a task exists. The catch below uses it to
    // tell a created task from one that was never created.
    try {
        // The send runs on the IO dispatcher, and its result drives both the message cleanup and
        // handleSubmitResult.
        val submitResult = withContext(
            Dispatchers.IO,
            SendMessageSuspend(
                this,
                request,
                submissionTaskId,
                config,
                logIds,
                uniqueReferences,
                shouldLogPriceExcess,
                userMessage,
                version
            )
        )

        // Only a MessageSaveFailed result removes the user's message before the result is handled;
        // other results leave it in place.
        if (submitResult is MessageSaveFailed && userMessage != null) {
            AIVideoViewModel.removeMessagesFor(this, userMessage)
        }

        AIVideoViewModel.handleSubmitResult(this, submitResult, isFreeTrial, normalizedPrompt)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.e("AIVideoViewModel", "Submit AI video message failed: ${e.message}")

        // When a task id was recorded, the message is kept, marked CREATE_FAILED, and its
        // submission is released.
        submissionTaskId.element?.let { taskId ->
            updateMessageStatus(taskId, AnalyticsStatus.CREATE_FAILED)
            releaseSubmission(taskId)
        }
        // Without a task id, the user's message is removed instead.
        if (submissionTaskId.element == null && userMessage != null) {
            AIVideoViewModel.removeMessagesFor(this, userMessage)
        }
        // Unlike the review-failure path, this event is posted without checking
        // conversationVersion.
        uiEvents.setValue(completedEvent)
    } finally {
        // Runs after success, failure and cancellation alike, so submit state is reset after every
        // send outcome.
        AIVideoViewModel.resetSubmitState(this)
    }
}
