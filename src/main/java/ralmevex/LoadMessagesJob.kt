/*
 * Fetches every page of one conversation's messages, turns them into display rows and updates the
 * view model's status bookkeeping. Pages are requested on the IO dispatcher and deduplicated by
 * message id until a final page ends the loop. Any failed page publishes an empty list with a
 * load-failed state. The conversation id is rechecked after each request and after the loop, so
 * results for a conversation that is no longer current are dropped. Each message becomes a
 * UserMessageItem followed by its Generation, and statuses are reported and quota may be reserved
 * before the rows are published and active and pending jobs resume.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageListResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import app.common.VipManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads conversation messages page by page and builds the local display flow.
 *
 * User input side:
 * - Each AIVideoMessageDetail.input.prompt + assets maps to a SceneItem.
 *
 * Server generation side:
 * - Each AIVideoMessageDetail.generation maps to one Generation for display, placed
 *   directly below its SceneItem.
 */
suspend fun CoroutineScope.loadMessagesJob(
    viewModel: AIVideoViewModel,
    conversationId: String
) {
    // Collects the details kept from all pages; its size is compared with the server total.
    val allDetails = mutableListOf<AIVideoMessageDetail>()
    // add returns false for an id already seen, which drops messages repeated across pages.
    val seenMessageIds = linkedSetOf<String>()
    var page = 1
    // Stops when the scope is cancelled, a page fails, or a page counts as the last.
    while (isActive) {
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.listConversationMessages(conversationId, page)
        }
        // Drop the result if another conversation was opened meanwhile
        if (viewModel.conversationId.value != conversationId) return
        when (result) {
            is ApiResult.Failure -> {
                Logger.e("AIVideoViewModel", "Load conversation messages failed: conversationId=$conversationId, page=$page, status=${result.status}, message=${result.message}")
                // Pages already collected are discarded, and an empty list is published with the
                // failure state.
                viewModel.messagesLiveData.value = emptyList()
                viewModel.conversationStateLiveData.value =
                    AIVideoConversationUiState(
                        conversationId = conversationId,
                        loadFailed = true
                    )
                return
            }
            is ApiResult.Success -> {
                val data = result.data as AIVideoMessageListResponse
                val pageDetails = data.items
                    .filter { it.messageId.isNotBlank() }
                    .filter { seenMessageIds.add(it.messageId) }
                allDetails.addAll(pageDetails)
                // A total of 0 never counts as fully loaded; with a total of 45, 40 collected
                // continues and 45 stops.
                val loadedAll = data.total > 0 && allDetails.size >= data.total
                // A page with fewer than 20 items is taken as the last, and so is a non-empty page
                // whose ids were all blank or already seen, which keeps repeated data from paging
                // forever.
                val isLastPage = loadedAll ||
                    data.items.size < 20 ||
                    (data.items.isNotEmpty() && pageDetails.isEmpty())
                if (isLastPage) break
                page++
            }
        }
    }

    // Checked again so nothing below runs for a conversation that has been switched away from.
    if (viewModel.conversationId.value != conversationId) return

    val details = allDetails

    details.forEach { detail ->
        viewModel.tracker.reportTaskResult(detail.messageId, detail)
    }
    // Sorted by createdAt descending, with ties kept in page order by original index; for example,
    // equal createdAt values at indexes 3 and 7 stay 3 then 7. Each message expands into two rows,
    // the user scene and then its generation.
    val flattened = details
        .withIndex()
        .filter { it.value.messageId.isNotBlank() }
        .distinctBy { it.value.messageId }
        .sortedWith(compareByDescending<IndexedValue<AIVideoMessageDetail>> { it.value.createdAt }.thenBy { it.index })
        .flatMap { indexed ->
            val item = indexed.value
            val input = item.input
            // Keeps image assets and untyped assets that have a resourceId or a URL, deduplicated
            // by non-blank URL, else by resourceId.
            val assets = input.assets
                .filter { it.assetType.isNullOrBlank() || it.assetType == "image" }
                .mapNotNull { asset ->
                    val resourceId = asset.resourceId
                    val url = asset.fileUrl
                    if (resourceId.isNullOrBlank() && url.isNullOrBlank()) null
                    else AIVideoUploadedReference(
                        resourceId = asset.resourceId,
                        url = asset.fileUrl
                    )
                }
                .distinctBy { it.url?.takeIf(String::isNotBlank) ?: it.resourceId.orEmpty() }
            // 1:1 gives 2, 9:16 gives 3, and anything else, including null, gives 1; both rows get
            // the same code.
            val aspectRatio = when (input.aspectRatio) {
                "1:1" -> 2
                "9:16" -> 3
                else -> 1
            }
            val generation = item.generation
            // The model falls back from the input to the message to q3_turbo; 720p gives 2, 1080p
            // gives 3, and anything else gives 1; the duration is 5 when missing or not positive.
            val scene = UserMessageItem(
                stableId = "user-${item.messageId}",
                model = input.model?.takeIf(String::isNotBlank) ?: item.model?.takeIf(String::isNotBlank) ?: "q3_turbo",
                prompt = input.prompt.orEmpty(),
                resolution = when (input.resolution?.lowercase()) {
                    "720p" -> 2
                    "1080p" -> 3
                    else -> 1
                },
                aspectRatio = aspectRatio,
                durationSeconds = input.durationSeconds?.takeIf { it > 0 } ?: 5,
                soundEnabled = input.audioEnabled ?: false,
                watermarkEnabled = input.watermarkEnabled ?: false,
                imageFiles = null,
                uploadedImages = assets
            )
            val status = when {
                // A message with no task id and state 0 is CREATE_FAILED; otherwise states -16,
                // -1, 0 and 1 map to fixed statuses, and any other state means generating.
                !generation.taskId.isNullOrBlank() || generation.state != 0 -> when (generation.state) {
                    -16 -> AnalyticsStatus.CONTENT_VIOLATION
                    -1 -> AnalyticsStatus.FAILED
                    0 -> AnalyticsStatus.QUEUED
                    // State 1 is a success only when the video URL is non-blank.
                    1 -> generation.videoUrl
                        ?.takeIf { it.isNotBlank() }
                        ?.let { AnalyticsStatus.SUCCESS }
                        ?: AnalyticsStatus.RESULT_INVALID
                    else -> AnalyticsStatus.GENERATING
                }
                else -> AnalyticsStatus.CREATE_FAILED
            }
            // Progress is clamped, so 120 becomes 100, and a null task id becomes empty.
            listOf(
                scene,
                Generation(
                    stableId = "generation-${item.messageId}",
                    messageId = item.messageId,
                    taskId = generation.taskId.orEmpty(),
                    conversationId = item.conversationId,
                    aspectRatio = aspectRatio,
                    state = status,
                    progress = generation.progress.coerceIn(0, 100),
                    failReason = generation.failReason,
                    videoUrl = generation.videoUrl
                )
            )
        }

    details.forEach { detail ->
        val generation = detail.generation
        // This mapping ignores the task id, so a message with no task id and state 0 is QUEUED
        // here but CREATE_FAILED in the rows.
        val status = when (generation.state) {
            -16 -> AnalyticsStatus.CONTENT_VIOLATION
            -1 -> AnalyticsStatus.FAILED
            0 -> AnalyticsStatus.QUEUED
            1 -> if (!generation.videoUrl.isNullOrBlank()) AnalyticsStatus.SUCCESS else AnalyticsStatus.RESULT_INVALID
            else -> AnalyticsStatus.GENERATING
        }
        // Only queued or generating messages not yet in submittedIds may reserve quota.
        if ((status == AnalyticsStatus.QUEUED || status == AnalyticsStatus.GENERATING) &&
            !viewModel.submittedIds.contains(detail.messageId)
        ) {
            val model = detail.input.model ?: detail.model
            // Unlike the display mapping, 480p gives 1 and an unknown resolution gives null, which
            // skips the reservation.
            val quality = when (detail.input.resolution?.lowercase()) {
                "480p" -> 1
                "720p" -> 2
                "1080p" -> 3
                else -> null
            }
            val duration = detail.input.durationSeconds
            // Reserves only when model, quality and duration are all present and the policy, given
            // current equity with local usage and the VIP flag, marks the job a free trial.
            if (model != null && quality != null && duration != null &&
                AIVideoSubmissionPolicy.isFreeTrial(
                    response = viewModel.getEquityWithLocalUsage(),
                    skipQuota = VipManager.isVip,
                    model = model,
                    resolution = quality,
                    durationSeconds = duration
                )
            ) {
                viewModel.reserveQuota(detail.messageId)
            }
        }
        // Every message's status is pushed, whether or not quota was reserved.
        viewModel.onStatusChanged(detail.messageId, status)
    }

    viewModel.messagesLiveData.value = flattened
    // isEmpty is true when no rows were built.
    viewModel.conversationStateLiveData.value =
        AIVideoConversationUiState(
            conversationId = conversationId,
            isEmpty = flattened.isEmpty()
        )
    // Resumed only after the rows and statuses are in place.
    viewModel.resumeActiveJobs()
    viewModel.resumePendingJobs()
}
