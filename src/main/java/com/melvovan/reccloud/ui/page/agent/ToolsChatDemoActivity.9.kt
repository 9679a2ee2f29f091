package com.melvovan.reccloud.ui.page.agent

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.common.VipManager
import compat.ServiceStarter
import app.util.ToastUtils
import agent.PpioAgent2
import agent.AgentSessionInfo
import agent.chat.AgentState
import agent.chat.HistorySidebarController
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoExportMaterial
import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.agent.service.AgentVideoExportForegroundService
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.math.max

class ToolsChatDemoActivity :
    BaseActivity<ActivityToolsChatDemoBinding>() {

    private lateinit var agent: PpioAgent2
    private lateinit var chatAdapter: AgentChatAdapter
    private lateinit var historyPanelController: HistorySidebarController
    private val chatState = AgentState()
    private var chatActive = false
    private var sessionId: String? = null
    private var sessionTitle = AgentChatRepository.DEFAULT_SESSION_TITLE
    private var historyIndex = -1
    private var pendingChatCount = 0
    private var exportActive = false
    private val aiWriterText by lazy { getString(R.string.key_ai_writer) }
    private var lastRefreshTime = 0L
    private var hasPendingChanges = false

    private fun generateCharacterImages() {
        val localSessionId = sessionId ?: return
        // Name checks need both a session and at least one character, and the adapter must already
        // exist.
        if (!::chatAdapter.isInitialized || chatState.characters.isEmpty()) return
        val vm = videoConfigViewModel
        vm.checkCharacterMaterialNamesUnique(
            sessionId = localSessionId,
            characters = chatState.characters,
        )
    }

    private fun ensureVideoCredits(images: List<StoryboardImageResult>): Boolean {
        val count = images.count { isStoryboardImageReady(it) }
        // With no ready storyboard images nothing will be generated, so no credit check is needed.
        if (count <= 0) return true
        val prices = agent.getEffectivePrices() ?: AgentPriceMap()
        val duration = videoConfigViewModel.config.value?.resolution
        // The cost is computed as a Long so that count times unit price cannot overflow Int. For
        // example, 4 ready images at 30 each require 120.
        val required = count.toLong() * prices.videoCostByResolution(duration, sceneDurationSeconds)
        return checkAvailableTime(required, "video")
    }

    private fun syncTimbre() {
        val timbre = chatState.selectedTimbre ?: return
        // The voice is written only when it differs, so observers are not triggered again.
        if (videoConfigViewModel.selectedVoice.value?.voice != timbre.voice) {
            videoConfigViewModel.selectedVoice.value = timbre
        }
    }

    @Suppress("SameParameterValue")
    private fun checkAvailableTime(cost: Long, stage: String): Boolean {
        // Negative costs are treated as zero, and a zero cost never blocks.
        val safeCost = cost.coerceAtLeast(0L)
        if (safeCost <= 0L) return true
        // The balance compared against the cost is the largest value lastRefreshTime has held, not
        // necessarily the value just read.
        VipManager.getAvailablePoints().also { point ->
            lastRefreshTime = max(lastRefreshTime, point)
        }
        if (lastRefreshTime < safeCost) {
            showCreditInsufficientDialog(type = stage.mapStageToType())
            return false
        }
        return true
    }

    private fun syncLanguage() {
        // The language tag is reduced to its primary subtag, so "en_US" and "en-US" both become
        // "en". A missing or blank language falls back to "zh".
        val lang = chatState.scriptResponse?.projectSettings?.language?.trim()
            ?.replace("_", "-")?.substringBefore("-")?.lowercase(Locale.ROOT).orEmpty().ifBlank { "zh" }
        if (videoConfigViewModel.voiceId.value != lang) {
            videoConfigViewModel.voiceId.postValue(lang)
        }
    }

    private fun countUserMessages(items: List<ChatMessageItem>) = items.count {
        // Confirmation prompts are sent as user messages but are left out of this count.
        it is ChatMessageItem.User && !it.text.isConfirmationPrompt()
    }

    private fun refreshModelSelector() {
        val scene = if (::agent.isInitialized) agent.currentScene else AgentSessionInfo.BASIC
        if (::chatAdapter.isInitialized) {
            chatAdapter.let { if (it.modelType != scene) { it.modelType = scene; it.notifyDataSetChanged() } }
        }
        binding.tvModel.text = getString(
            when (scene) {
                AgentSessionInfo.BASIC -> R.string.key_videoagent_model_basic
                AgentSessionInfo.ADVANCED -> R.string.key_videoagent_model_advance
                AgentSessionInfo.SEEDANCE_2 -> R.string.key_ai_video_model_seedance_20
            }
        )
        val enabled = (chatState.stage == null) && !chatActive
        binding.llModel.isEnabled = true; binding.llModel.isClickable = true
        binding.llModel.alpha = if (enabled) 1.0f else 0.5f
    }

    private fun refreshSendButton() {
        val hasText = !binding.etInput.text?.trim().isNullOrEmpty()
        // Sending is blocked while a chat reply, a queued chat or an export is running. The
        // adapter is redrawn only when that busy state changes.
        val isBusy = chatActive || pendingChatCount > 0 || exportActive
        val canSend = hasText && !isBusy
        binding.btnSend.isEnabled = canSend; binding.btnSend.alpha = if (canSend) 1f else 0.5f
        if (::chatAdapter.isInitialized && chatAdapter.isSubmitting != isBusy) {
            chatAdapter.isSubmitting = isBusy
            chatAdapter.notifyDataSetChanged()
        }
        refreshModelSelector()
    }

    private fun exportVideos(videos: List<VideoTaskResult>, hasPermission: Boolean) {
        if (!hasPermission) {
            // Without storage permission this method calls itself again once permission is
            // granted, with hasPermission set to true.
            runWithStoragePermission { exportVideos(videos, true) }
            return
        }
        if (videos.isEmpty()) {
            ToastUtils.showOnMainThread(this, "暂无可导出的视频", false)
            return
        }

        // 样式与字幕开关
        val baseStyle = videoConfigViewModel.style.value ?: defaultVideoStyle().also { videoConfigViewModel.style.value = it }
        val subtitleOff = agent.currentScene.subtitleOff
        val enableSubtitle = !subtitleOff && baseStyle.enable_subtitle == 1
        // 将精确时长传递给导出服务
        val durationSeconds = sceneDurationSeconds

        // 数据转换
        val materials = videos.sortedBy { it.index }.mapNotNull { result ->
            val videoUrl = result.queryResponse?.videoOssObject?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            AgentVideoExportMaterial(
                videoOssObject = videoUrl,
                audioOssObject = result.queryResponse?.audioOssObject.orEmpty(),
                subtitleContent = if (subtitleOff) "" else result.subtitleContent.orEmpty(),
                durationSeconds = durationSeconds
            )
        }

        if (materials.isEmpty()) {
            ToastUtils.showOnMainThread(this, "导出失败：素材地址缺失", false)
            return
        }

        // 任务启动
        val ownerUserId = sessionId ?: getUserIdOrGuest()
        val request = AgentVideoExportRequest(materials, baseStyle, enableSubtitle)
        val defaultTitle = AgentChatRepository.DEFAULT_SESSION_TITLE
        // A trailing ".mp4" is removed before the extension is added back, so the file does not
        // end in ".mp4.mp4".
        val normalizedTitle = sessionTitle.ifBlank { defaultTitle }
            .substringBeforeLast(".mp4", sessionTitle.ifBlank { defaultTitle })
        // 去掉文件名中的非法字符并合并空白
        val sanitizedTitle = normalizedTitle
            .replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), "_")
            .replace(Regex("\\s+"), " ")
            .trim()

        val taskKey = AgentVideoExportRuntimeCenter.enqueue(ownerUserId, videos, request,
            "${sanitizedTitle.ifBlank { "RecCloud" }.take(80)}.mp4")

        // UI 与 Tracker
        tracker.markStart(taskKey)
        chatAdapter.run {
            items.add(buildVideoExport(videos, taskKey = taskKey, preparingDownload = true))
            notifyItemInserted(items.lastIndex)
            notifyVideoListChanged(videos); notifyListChanged()
        }
        scrollChatToBottom()

        // 服务启动
        runCatching {
            val intent = Intent(this, AgentVideoExportForegroundService::class.java).apply {
                action = "agent.video.export.action.ENQUEUE"
                putExtra("extra_task_key", taskKey)
            }
            // On Android O and newer, the service must be started as a foreground service to run
            // from the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ServiceStarter.startForeground(this, intent) else startService(intent)
        }.onFailure { Log.e(TAG, "start export foreground service failed: taskKey=$taskKey", it);
            // If the service cannot start, the queued task is marked failed so it does not stay in
            // a preparing state.
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, "无法启动后台下载服务") }
    }

    private fun updateVideoConfig(config: AgentVideoBaseConfig) {
        val normalizedConfig = config.applySceneConfig(
            if (::agent.isInitialized) agent.currentScene else AgentSessionInfo.BASIC
        )
        chatAdapter.run {
            val index = items.indexOfLast { it is ChatMessageItem.AI.VideoConfig }
            // Only the most recent config card is edited in place, and only while it has not
            // expired. Otherwise a new card is appended, which leaves older cards unchanged.
            if (index != -1 && items[index] is ChatMessageItem.AI.VideoConfig &&
                !(items[index] as ChatMessageItem.AI.VideoConfig).isExpired) {
                items[index] = (items[index] as ChatMessageItem.AI.VideoConfig)
                    .copy(normalizedConfig, null)
                notifyItemChanged(index); notifyListChanged()
            } else {
                addItem(ChatMessageItem.AI.VideoConfig(config = normalizedConfig))
            }
        }
    }

    private fun insertPlaceholderMessage() {
        // An out-of-range historyIndex is ignored so replaceText is never called on a position
        // that does not exist.
        if (historyIndex < 0 || historyIndex >= chatAdapter.items.size) return
        chatAdapter.replaceText(historyIndex, ChatMessageItem.AI.Text(aiWriterText), isTyping = true)
    }

    private fun validateImageFile(path: String): Boolean {
        val file = File(path)
        val ext = file.extension.lowercase(Locale.ROOT)
        if (!file.isFile || ext !in listOf("jpg", "jpeg", "png", "webp")) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_material_image_invalid), false)
            return false
        }
        // Files over 10 MiB (10485760 bytes) are rejected.
        if (file.length() > 10 * 1024 * 1024L) {
            ToastUtils.showOnMainThread(this, getString(R.string.key_videoagent_material_image_too_large), false)
            return false
        }
        return true
    }

    private fun generateVideos(
        response: AgentScriptResponse,
        characters: List<CharacterImageResult>,
    ) {
        val scenes = response.scenes.sortedBy { it.index }
        // A script with no scenes moves the workflow back to the character-image stage instead of
        // starting an empty batch.
        if (scenes.isEmpty()) {
            chatState.stage = WorkflowStage.CHARACTER_IMAGES
            chatAdapter.run { resetCharacter(); addText("暂无可用于生成视频的分镜脚本。") }
            scrollChatToBottom()
            return
        }

        val taskName = generateRequestKey("video")
        val ratio = videoConfigViewModel.config.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.config.value?.resolution ?: "720P"
        val duration = sceneDurationSeconds
        val style = videoConfigViewModel.style.value
            ?: defaultVideoStyle().also { videoConfigViewModel.style.value = it }
        val seed = chatState.pendingVideos

        // Scene-to-image selections are resolved once, so each task and each rebuilt prompt use
        // the same mapping.
        val sceneImageMap = mapScenesToCharacters(response, characters)
        val videos = scenes.map {
            VideoTaskResult(
                it.index,
                sceneImageMap[it.index].orEmpty(),
                visualPrompt = it.visualPrompt,
                voiceover = it.voiceover,
                motionPrompt = it.motionPrompt,
                status = VideoTaskStatus.PENDING,
                durationSeconds = duration,
            )
        }

        chatState.stage = WorkflowStage.VIDEOS
        setScriptCharacters(videos)
        videoConfigViewModel.postVideos(videos)
        chatAdapter.addItem(
            ChatMessageItem.AI.Video(videos = videos, aspectRatio = ratio, videoStyle = style),
        )
        scrollChatToBottom()

        beginOperation()
        var hasConcurrencyError = false

        clearSelections()

        lifecycleScope.launch {
            val successMap = linkedMapOf<Int, VideoSuccessResult>()
            try {
                val needSubmitIndices = scenes
                    .filter { scene ->
                        val oldVideo = seed?.videos?.find { it.index == scene.index }
                        val oldOssObject = oldVideo?.queryResponse?.videoOssObject.orEmpty()
                        // A scene is resubmitted unless its earlier result succeeded, has a
                        // non-blank video object, and prepareSavedContinuationVideo accepts it;
                        // the filter short-circuits, so that call runs only for saved successes
                        // with an object.
                        oldVideo?.status != VideoTaskStatus.SUCCESS || oldOssObject.isBlank() || !prepareSavedContinuationVideo(
                            oldVideo
                        )
                    }
                    .map { it.index }
                    .toSet()

                val jobs = scenes.map { scene ->
                    async {
                        val stored = seed?.videos?.find { it.index == scene.index }
                        val oldOssObject =
                            stored?.queryResponse?.videoOssObject.orEmpty()
                        val reusable =
                            stored?.takeIf { it.status == VideoTaskStatus.SUCCESS }
                        // A saved success is first published to the view model and adapter as
                        // complete at 100 percent. It can still be resubmitted below if
                        // prepareSavedContinuationVideo rejected it, in which case the new result
                        // overwrites this entry.
                        if (reusable != null && oldOssObject.isNotBlank()) {
                            successMap[reusable.index] = VideoSuccessResult(
                                index = reusable.index,
                                queryResponse = reusable.queryResponse as? AgentVideoTaskQueryResponse,
                                width = reusable.width,
                                height = reusable.height,
                                duration = reusable.durationSeconds,
                            )
                            videoConfigViewModel.updateVideoSuccess(
                                index = reusable.index,
                                videoUrl = runCatching { resolveVideoPlayUrl(oldOssObject, reusable.durationSeconds) }.getOrElse { oldOssObject },
                                queryResponse = reusable.queryResponse as? AgentVideoTaskQueryResponse,
                                width = reusable.width,
                                height = reusable.height,
                                duration = reusable.durationSeconds,
                            )
                            chatAdapter.updateVideoTask(
                                index = reusable.index,
                                status = VideoTaskStatus.SUCCESS,
                                percent = 100,
                                queryResponse = reusable.queryResponse as? AgentVideoTaskQueryResponse,
                            )
                        }

                        // Scenes that are not in needSubmitIndices stop here, so only scenes that
                        // need a new video cost a request.
                        if (scene.index !in needSubmitIndices) return@async

                        val finalPrompt = reconstructScenePrompt(
                            response = response,
                            characters = characters,
                            scene = scene,
                            selectedSceneImages = sceneImageMap,
                        ).ifBlank { scene.visualPrompt }

                        // Each scene waits up to 500000 ms for its request result, with MODEL_WAIT
                        // and MODEL_DELAY controlling retries. All scenes run concurrently under
                        // awaitAll, so the total wait is roughly the slowest scene rather than the
                        // sum.
                        val result = onceRequest(500_000L, MODEL_WAIT, MODEL_DELAY) {
                            val requestConfig = AgentVideoGenerateRequest.create(
                                prompt = finalPrompt,
                                resolution = resolution,
                                scene = scene,
                                ratio = ratio,
                                name = taskName,
                                successCallbackUrl = ApiClient.getVTranCallbackUrl(),
                                duration = duration,
                            )
                            ApiClient.agentService.requestVideo(requestConfig)
                        }.await()

                        if (result.isSuccess) {
                            val data = result.getOrNull()?.data
                            // A successful response without a task id cannot be polled, so the
                            // scene is marked failed instead of left pending.
                            if (!data?.taskId.isNullOrBlank()) {
                                pollVideoStatus(
                                    index = scene.index,
                                    initialTaskId = data?.taskId.orEmpty(),
                                    requestId = data?.requestId.orEmpty(),
                                    projectId = data?.projectId,
                                    durationSeconds = duration,
                                    onSuccess = { videoResult ->
                                        val ossObject = videoResult.queryResponse?.videoOssObject.orEmpty()
                                        if (ossObject.isNotBlank()) {
                                            // Only results with a non-blank video object count as
                                            // successes. A reported success without one stays out
                                            // of successMap and counts as failed in the summary
                                            // below.
                                            successMap[scene.index] = videoResult
                                            videoConfigViewModel.updateVideoSuccess(
                                                index = videoResult.index,
                                                videoUrl = runCatching { resolveVideoPlayUrl(ossObject, videoResult.duration) }.getOrElse { ossObject },
                                                queryResponse = videoResult.queryResponse as? AgentVideoTaskQueryResponse,
                                                width = videoResult.width,
                                                height = videoResult.height,
                                                duration = videoResult.duration,
                                            )
                                            chatAdapter.updateVideoTask(
                                                index = videoResult.index,
                                                status = VideoTaskStatus.SUCCESS,
                                                percent = 100,
                                                queryResponse = videoResult.queryResponse as? AgentVideoTaskQueryResponse,
                                            )
                                        }
                                    },
                                    onFailure = {
                                        videoConfigViewModel.updateVideoFailed(scene.index, it)
                                        chatAdapter.updateVideoTaskFailed(scene.index)
                                    },
                                    onProcessing = {
                                        videoConfigViewModel.updateVideoStatus(
                                            scene.index,
                                            VideoTaskStatus.PROCESSING
                                        )
                                        chatAdapter.updateVideoTaskStatus(
                                            scene.index,
                                            VideoTaskStatus.PROCESSING,
                                            statusText = "生成中…",
                                        )
                                    },
                                    onTaskStarted = {
                                        videoConfigViewModel.updateVideoWaiting(scene.index)
                                        chatAdapter.updateVideoTaskStatus(
                                            scene.index,
                                            VideoTaskStatus.WAITING,
                                            statusText = "等待中…",
                                        )
                                    },
                                )
                            } else {
                                videoConfigViewModel.updateVideoFailed(scene.index, "请求返回异常")
                                chatAdapter.updateVideoTaskFailed(scene.index)
                            }
                            return@async
                        }

                        val errorMsg = result.exceptionOrNull()?.message ?: "未知错误"
                        // Concurrency rejections are recognised only from the exception message
                        // text, either the code 13007 or the phrase "high concurrency". They set
                        // one flag so a single toast covers every affected scene.
                        if (errorMsg.contains("Code:13007") || errorMsg.contains("high concurrency")) {
                            hasConcurrencyError = true
                        }
                        videoConfigViewModel.updateVideoFailed(scene.index, errorMsg)
                        chatAdapter.updateVideoTaskFailed(scene.index)
                    }
                }
                jobs.awaitAll()

                // Sorting by scene index keeps the summary independent of the order in which the
                // concurrent jobs finished.
                val finishedSuccessMap = successMap.toSortedMap()
                // failedCount includes scenes that errored and scenes that succeeded without a
                // video object. For example, 5 scenes with 3 successes gives "成功 3 个，失败 2 个".
                val failedCount = scenes.size - finishedSuccessMap.size
                when {
                    // All scenes succeeded. The stage moves to VIDEOS_DONE and the completion
                    // suffix is cached for the next AI message.
                    finishedSuccessMap.size == scenes.size -> {
                        agent.saveChatMessage(AgentMessage.ai("视频全部生成完毕", type = MSG_VIDEO_SUCCESS))
                        chatState.aiCachePendingSuffix = "\n视频全部生成完毕"
                        chatState.stage = WorkflowStage.VIDEOS_DONE
                        hasPendingChanges = true
                    }

                    // With a partial success the stage still reaches VIDEOS_DONE, so export can
                    // use the videos that did finish.
                    finishedSuccessMap.isNotEmpty() -> {
                        val text = buildString {
                            append("视频生成完成。").append("成功生成视频 ").append(finishedSuccessMap.size).append(" 个，")
                            append("失败 ").append(failedCount).append(" 个。")
                        }
                        agent.saveChatMessage(AgentMessage.ai(text, type = MSG_VIDEO_FAILED))
                        chatState.stage = WorkflowStage.VIDEOS_DONE
                        hasPendingChanges = true
                    }

                    else -> {
                        // With no successes the stage stays at VIDEOS so the user can retry.
                        chatState.stage = WorkflowStage.VIDEOS
                        chatAdapter.addText("视频生成失败，请检查网络或重试。").also { scrollChatToBottom() }
                        hasPendingChanges = true
                    }
                }

                withContext(Dispatchers.Main) {
                    val currentVideoList = videoConfigViewModel.videosList.value
                    // The built list is reposted only when the view model's list has become empty,
                    // so per-scene updates already applied are not overwritten.
                    if (currentVideoList.isNullOrEmpty()) {
                        videoConfigViewModel.postVideos(videos)
                    }
                    if (hasConcurrencyError) {
                        ToastUtils.showOnMainThread(
                            this@ToolsChatDemoActivity,
                            "部分实例生成失败，当前实例并发量过高，请稍后再试",
                            false
                        )
                    }
                    refreshVideoItems()
                }
            } finally {
                // The finally block always releases the busy state from beginOperation and clears
                // selections, even when a job throws or the coroutine is cancelled.
                withContext(Dispatchers.Main) {
                    finishOperation()
                    clearSelections()
                }
            }
        }
    }
}
