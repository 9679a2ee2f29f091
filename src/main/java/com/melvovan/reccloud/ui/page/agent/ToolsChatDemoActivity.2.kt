package com.melvovan.reccloud.ui.page.agent

import android.util.Log
import agent.EditVideoMotions
import agent.PromptPolicyViolation
import agent.PromptViolationItem
import agent.chat.AgentState
import agent.chat.HistorySidebarController
import agent.chat.LongVideoTracker
import agent.chat.PendingSensitiveEdit
import agent.chat.PreparedRoleAsset
import agent.chat.MisaRoPolicyTarget
import errors.ErrorParser
import app.agent.click.HistoryItem
import app.agent.MaterialItem
import material.MaterialUploader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import java.util.LinkedHashMap

class ToolsChatDemoActivity : BaseActivity() {

    private var currentVideoTask: PendingSensitiveEdit? = null

    private var isGenerating = false

    private var generationStep = 0

    private var isPolling = false

    private var pollingJob: Job? = null

    private var isRestoringSession = false

    private var loadingPartBEmit: String? = null

    private var updateCounter = false

    private var hasPendingUpdate = false

    private var lastRequestTime = 0L

    private var requestCount = 0

    private lateinit var chatAdapter: AgentChatAdapter

    private lateinit var historyPanelController: HistorySidebarController

    private var isViewReady = false

    private val chatState = AgentState()

    private val lastTaskSnapshots = LinkedHashMap<Int, VideoTaskResult>()

    private var materialSelections: List<MisaRoPolicyTarget> = emptyList()

    private var previousSearchText = 0

    private var currentSearchText = 0

    private var nextFlushTime = 0L

    private fun applyVideoResult(
        result: VideoTaskResult,
        errorMessage: String,
        violation: PromptPolicyViolation,
        dropMotionPrompt: Boolean,
    ) {
        // Duplicate prohibited words are removed once and the same list feeds the selection, the
        // pending edit and the toast.
        val normalized = violation.prohibitedWords.distinct()
        val current = chatState.items
        // Only the item with the same index is replaced; the list keeps its order and length.
        updateTaskResults(current.map { item -> if (item.index == result.index) result else item })
        viewModelKey.setVideos(chatState.items)
        chatAdapter.updateVideos(chatState.items)
        val selection = MisaRoPolicyTarget(
            result.index,
            result.prompt,
            if (!dropMotionPrompt) result.motionPrompt else null,
            null,
            normalized,
        )
        // This replaces any earlier selections with just this one result.
        materialSelections = listOf(selection)
        currentVideoTask = PendingSensitiveEdit(
            result.index,
            normalized,
            errorMessage,
        )
        showToast(
            violation.count,
            violation.limit,
            errorMessage,
            normalized,
            "video_ai_edit",
        )
    }

    private fun applyPromptViolations(
        selections: List<MisaRoPolicyTarget>,
        violations: List<PromptViolationItem>,
    ): List<MisaRoPolicyTarget> {
        // Violations whose index falls outside the selections are dropped. The output follows the
        // order of the violations, not of the selections.
        return violations.mapNotNull { violation ->
            selections.getOrNull(violation.index)?.copy(prohibitedWords = violation.prohibitedWords)
        }
    }

    private fun hasVideoUrl(result: VideoTaskResult): Boolean {
        return !result.videoURL.isNullOrBlank()
    }

    private fun checkVideoErrors(results: List<VideoTaskResult>) {
        val hasInsufficientPoints = results.any { result -> isInsufficientPointsError(result.error) }
        if (hasInsufficientPoints) {
            useStartDate("video")
        }
    }

    private fun hasCharacterImage(result: CharacterImageResult): Boolean {
        return !result.imageURL.isNullOrBlank() ||
            !result.remoteImageURL.isNullOrBlank() ||
            !result.imageOssObject.isNullOrBlank()
    }

    private fun applyStoryboardImages(
        results: List<VideoTaskResult>,
        imageUrls: Map<Int, String>,
    ): List<VideoTaskResult> {
        return results.map { result ->
            val imageUrl = imageUrls[result.index] ?: ""
            if (imageUrl.isNotBlank()) result.copy(storyboardImageURL = imageUrl) else result
        }
    }

    private suspend fun prepareSelectedMaterial(
        name: String,
        material: MaterialItem,
    ): PreparedRoleAsset? {
        // An asset already returned by onFinally is used without uploading again.
        val pending = onFinally(material)
        if (pending != null) {
            return pending
        }
        return try {
            val localPath = resolveLocalFilePath(material.localImagePath)
            // The upload runs on the IO dispatcher to keep it off the main thread.
            val generated = withContext(Dispatchers.IO) {
                MaterialUploader.upload(this@ToolsChatDemoActivity, material, name, localPath)
            }
            val preparedFileUrl = generated?.fileUrl.takeUnless { value -> value.isNullOrBlank() }
            val preparedRemoteUrl = generated?.remoteUrl.takeUnless { value -> value.isNullOrBlank() }
            // Both the file URL and the remote URL must be non-blank, or the material counts as
            // not prepared.
            if (preparedFileUrl == null || preparedRemoteUrl == null) {
                null
            } else {
                PreparedRoleAsset(
                    material,
                    preparedFileUrl,
                    preparedRemoteUrl,
                    generated?.ossUpdatedAt ?: System.currentTimeMillis(),
                )
            }
        } catch (err: CancellationException) {
            // CancellationException is rethrown before the generic catch so cancelling the
            // coroutine is not logged and turned into a null result.
            throw err
        } catch (err: Exception) {
            Log.e(
                TAG,
                "prepare selected material failed: name=$name",
                err,
            )
            null
        }
    }

    // Detects the server's insufficient-points error (status 19105) in a message.
    private fun isInsufficientPointsError(message: String?): Boolean {
        if (message != null && message.isNotBlank()) {
            // The status check tries several spellings of the same field, with and without quotes
            // or a space, as it can show up in the error text.
            if (message.contains("__AGENT_INSUFFICIENT_POINTS__") ||
                message.contains("\"status\":19105") ||
                message.contains("\"status\": 19105") ||
                message.contains("status=19105") ||
                message.contains("status:19105")
            ) {
                return true
            }
        }
        return false
    }

    private fun findMaterialName(
        payload: EditVideoMotions,
        motionIndex: Int,
    ): String {
        val prompt = payload.prompts.firstOrNull { item -> item.index == motionIndex }
        val title = prompt?.prompt?.takeIf { value -> value.isNotBlank() }
        return title ?: payload.prompt
    }

    private fun isInsufficientPointsThrowable(error: Throwable?): Boolean {
        var cursor: Throwable? = error
        // Walks the cause chain so an insufficient-points error wrapped by other exceptions is
        // still found.
        while (cursor != null) {
            if (isInsufficientPointsError(cursor.message)) {
                return true
            }
            cursor = cursor.cause
        }
        return false
    }

    private suspend fun refreshHistoryRecords(selectedSessionId: String) {
        val sessions = withContext(Dispatchers.IO) {
            AgentChatRepository.getInstance(this@ToolsChatDemoActivity).getAllSessions()
        }.sortedWith(compareByDescending<AgentChatSessionEntity> { entity -> entity.updatedAt })
        Log.d(
            TAG,
            "refreshHistoryRecords: selected=$selectedSessionId, list=" +
                sessions.joinToString { entity -> entity.sessionId },
        )
        val controller = historyPanelController
        val records = controller.records
        // The list is cleared before refilling, so sessions deleted from storage disappear. Only
        // the session matching selectedSessionId is marked selected.
        records.clear()
        records.addAll(
            sessions.map { entity ->
                val title = entity.title.ifBlank { AgentChatRepository.DEFAULT_SESSION_TITLE }
                HistoryItem(entity.sessionId, title, entity.sessionId == selectedSessionId)
            },
        )
        controller.historyRecordAdapter.submitList(records)
    }

    private fun finishScriptGeneration(
        error: String?,
    ) {
        // Does nothing unless a script prompt is pending. It is cleared afterwards so the same
        // failure is reported only once.
        val prompt = loadingPartBEmit ?: return
        // A null or blank error falls back to a fixed message, and the error code is parsed from
        // that final message.
        val message = error?.takeIf { value -> value.isNotBlank() } ?: "脚本生成失败"
        launchImageLoad(
            "script",
            prompt,
            message,
            ErrorParser.codeOf(message),
        )
        loadingPartBEmit = null
    }

    private fun isStoryboardImageReady(result: StoryboardImageResult): Boolean {
        val hasImage = !result.imageURL.isNullOrBlank() ||
            !result.remoteImageURL.isNullOrBlank() ||
            !result.imageOssObject.isNullOrBlank()
        // Ready means loading has finished, there is no error, and at least one image source is
        // present.
        return !result.isLoading && result.error.isNullOrBlank() && hasImage
    }

    private fun trackTaskFailure(
        flowType: String,
        trackKey: String,
        error: Exception,
    ) {
        val tracker = displayHistoryView()
        val rawMessage = error.message
        // The shown message falls back when blank, but the code and detail are parsed from the raw
        // message, which may be null.
        val msg = rawMessage?.takeIf { value -> value.isNotBlank() } ?: "任务执行失败"
        val code = ErrorParser.codeOf(rawMessage)
        tracker.reportResult(
            flowType,
            trackKey,
            msg,
            code,
            serverCode = code,
            serverMessage = ErrorParser.detailOf(rawMessage),
        )
    }

    private fun trackVideoBatchResult(
        trackKey: String,
        results: List<VideoTaskResult>,
    ) {
        val tracker = displayHistoryView()
        val total = results.size
        // The count is 0 for an empty list, so an empty batch falls through to the "all failed"
        // report with code 29002 and "0/0".
        val successCount = if (results.isEmpty()) {
            0
        } else {
            results.count { current -> LongVideoTracker.hasPlayableVideo(current) }
        }
        // For example, 3 results with 2 playable give successCount 2 and are reported as a partial
        // failure, code 29001, "成功2/3". Only 3 of 3 counts as success.
        if (total > 0 && successCount == total) {
            tracker.reportSuccess("video", trackKey, null)
            return
        }
        val errorCode = if (successCount == 0) {
            "29002"
        } else {
            "29001"
        }
        val errorMessage = if (successCount == 0) {
            "视频生成全部失败，成功$successCount/$total"
        } else {
            "视频生成部分失败，成功$successCount/$total"
        }
        // Only unplayable results are listed. Blank task ids are skipped and duplicates removed,
        // so the string can be empty even when tasks failed.
        val failedTaskIds = results.filterNot { result -> LongVideoTracker.hasPlayableVideo(result) }
            .mapNotNull { result -> result.taskId?.takeIf { value -> value.isNotBlank() } }
            .distinct()
            .joinToString(",")
        tracker.reportResult(
            "video",
            trackKey,
            errorMessage,
            errorCode,
            taskId = failedTaskIds,
        )
    }

    private fun resolveScriptStyle(
        response: AgentScriptResponse?,
    ): String? {
        val resolver = composerClickHandler
        val config = viewModelKey.videoBaseConfig.value
        // A style set in the base video config takes priority. The style parsed from the response
        // is used only when the config has none.
        val fallback = config?.style?.trim()?.let { target -> target.toString() } ?: ""
        if (fallback.isNotEmpty()) {
            return resolver.matcher.match(fallback)
        }
        val settings = response?.projectSettings
        val parsed = settings?.parsedStyle
        val raw = parsed?.trim()?.let { target -> target.toString() } ?: ""
        // Returns null when neither source gives a non-empty style.
        return if (raw.isNotEmpty()) {
            resolver.matcher.match(raw)
        } else {
            null
        }
    }

    private fun handleInsufficientPointsMessage(message: String?) {
        if (isInsufficientPointsError(message)) {
            useStartDate(resolveStatus(null))
        }
    }

    // Keeps an already finished video when the new result only failed for lack of points.
    private fun keepFinishedVideos(
        previous: List<VideoTaskResult>,
        latest: List<VideoTaskResult>,
    ): List<VideoTaskResult> {
        // If either list is empty the latest list is used without comparison.
        if (previous.isEmpty() || latest.isEmpty()) {
            return latest
        }
        val previousByIndex = previous.associateBy { result -> result.index }
        return latest.map { result ->
            val old = previousByIndex[result.index]
            // Results are matched by index, not by position. Any other failure, or one with no
            // finished earlier video, passes through unchanged.
            if (old != null && hasVideoUrl(old) && isInsufficientPointsError(result.error)) {
                clearVideoError(old)
            } else {
                result
            }
        }
    }

    private fun handleInsufficientPointsException(throwable: Throwable?) {
        if (isInsufficientPointsThrowable(throwable)) {
            useStartDate(resolveStatus(null))
        }
    }

    private fun finishPendingUpdate() {
        // The adapter is notified only when both flags are set. Both flags are reset every time,
        // so a skipped update is not carried over.
        if (updateCounter && hasPendingUpdate) {
            chatAdapter.notifyListChanged()
        }
        updateCounter = false
        hasPendingUpdate = false
    }

    private fun mergeVideoResults(
        current: List<VideoTaskResult>,
        updates: List<VideoTaskResult>,
        imageUrls: Map<Int, String>,
        keepFinished: Boolean,
    ): List<VideoTaskResult> {
        // With no updates the current list is returned as is; entries with no update at their
        // index are also left untouched.
        if (updates.isEmpty()) {
            return current
        }
        val updatesByIndex = updates.associateBy { result -> result.index }
        return current.map { result ->
            val update = updatesByIndex[result.index]
            if (update == null) {
                result
            } else if (keepFinished && isInsufficientPointsError(update.error) && hasVideoUrl(result)) {
                clearVideoError(result)
            } else {
                // A missing or blank image URL for this index keeps the storyboard image the
                // current result already had.
                val imageUrl = imageUrls[result.index]?.takeUnless { value -> value.isBlank() }
                    ?: result.storyboardImageURL
                // Prompt, subtitle and motion prompt always come from the current result, so an
                // update only changes task state and output, not the user's text.
                update.copy(
                    storyboardImageURL = imageUrl,
                    prompt = result.prompt,
                    subtitleContent = result.subtitleContent,
                    motionPrompt = result.motionPrompt,
                )
            }
        }
    }

    private fun replaceTaskResults(results: List<VideoTaskResult>) {
        updateTaskResults(results)
    }

}
