// Members of ToolsChatDemoActivity that nothing calls, moved aside verbatim; they use an API that
// exists nowhere (agent.pendingRequest, tracker.sendChat, SelectionCoordinator, the view-model
// events previewDialogEvent/toastEvent/uploadState/scriptDialogEvent/videoSelectEvent/
// timbreListEvent/loadingViewEvent/characterReloadEvent/applyScript/rawToastEvent/postVideoResults/
// eventTimbreDataReady/timbreRefreshEvent/userQuestionEvent/paymentEvent/
// videoConfirmEvent/postPendingTask, which nothing in the tree posts, and the progress/selectedVoice/
// previewState/style observers whose activity methods exist nowhere; generateVideos(response,
// characters) with VideoSuccessResult/onceRequest/pollVideoStatus/updateVideoTask*;
// applyPendingPromptEdits with PendingPromptEdit/ScenePromptEdit/PromptValidator).
// Each block is headed by where it stood. The imports are those of the original file.
// This file is not compiled and stays out of the build.
package com.melvovan.reccloud.ui.page.agent

import agent.chat.AgentMaterialViewModel
import agent.chat.AgentState
import agent.chat.StyleMatcher
import agent.chat.AgentVideoConfigNormalizer
import agent.chat.AgentStoryboardController
import agent.chat.CharacterRedrawController
import agent.chat.ChatDemoSupplier
import agent.chat.AgentEventHandler
import agent.chat.ChatCallbacks
import agent.chat.ToolsPopupHandler
import agent.chat.HistorySidebarController
import agent.chat.DeleteSessionCoroutine
import agent.chat.loadInitialSession
import agent.chat.ToolsChatClickListener
import agent.WorkflowContext
import agent.chat.runVideoGeneration
import agent.chat.ActivityDelayCoroutine
import agent.chat.SessionTitleUpdater
import agent.chat.switchToSession
import agent.chat.PendingSensitiveEdit
import agent.AgentEditRequest
import agent.EditCharacterImages
import agent.EditStoryboardImages
import agent.EditVideoMotions
import agent.EditVoiceSelect
import agent.ExportVideo as ExportVideoAction
import agent.Preflight
import agent.Script
import agent.SensitiveBlocked3 as SensitiveBlocked
import agent.Text
import agent.UpdateVideoConfig
import agenttext.AgentTextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.picker.AIVideoCallback
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatPersistenceCoordinator
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.agent.MaterialAddDialog
import app.agent.SensitiveContentDialog
import app.callbacks.TranslationTaskHandler
import android.util.Log
import agent.PromptPolicyViolation
import agent.chat.LongVideoTracker
import agent.chat.PreparedRoleAsset
import agent.chat.MisaRoPolicyTarget
import errors.ErrorParser
import app.agent.click.HistoryItem
import app.agent.click.HistoryRecordItem
import app.agent.MaterialItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import java.util.LinkedHashMap
import agent.AgentSessionInfo
import agent.SelectionCoordinator
import agent.WorkflowContext as SessionState
import android.net.Uri
import agent.chat.GenerationMode
import agent.chat.ToolsChatTaskCallback as MaterialAddCallback
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import java.io.File
import app.common.LoginManager
import app.agent.MaterialCategory
import app.util.PrefsStore
import app.analytics.Analytics
import com.melvovan.reccloud.ui.page.agent.storage.AgentChatExitSanitizer
import com.melvovan.reccloud.ui.page.agent.storage.AgentConversationState
import app.common.PermissionRequester
import callback.ClickCallback
import agent.chat.ImagePromptPolicyTarget
import agent.chat.ItemSource
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.RuntimeTask
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter.TaskStatus
import agentchat.PendingPromptEdit
import agentchat.ScenePromptEdit
import agent.AgentSessionInfo as PromptScene
import android.view.MotionEvent
import android.widget.EditText
import promptcheck.PromptValidator
import storage.StoreProvider
import agent.PpioAgent
import app.agent.AgentMaterialLibraryDialog
import app.agent.SpeakerChooseDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import agent.chat.ChatAction
import app.dialog.DialogFactory
import app.auth2.AppConfig2
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvovan.reccloud.db.AppDatabase
import agent.chat.AgentStoryboardFlow
import agent.chat.AgentStoryboardFlowDependencies
import agent.chat.AgentCharacterFlowDependencies
import agent.chat.AgentFlowHost
import app.upload.FileTaskUtils
import app.agent.click.HistoryAdapter
import app.agent.util.AgentUtils
import android.os.Build
import app.common.VipManager
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.http.data.agent.AgentVideoExportMaterial
import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.ui.page.agent.service.AgentVideoExportForegroundService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.math.max

// ---- imports of classes that exist only for the moved members
import agent.SelectionCoordinator
import agentchat.PendingPromptEdit
import agentchat.ScenePromptEdit
import promptcheck.PromptValidator
// ---- field selectionCoordinator (declared, never assigned or read)
    lateinit var selectionCoordinator: SelectionCoordinator
// ---- field pendingPromptEdits (never assigned anywhere; read only by applyPendingPromptEdits)
    var pendingPromptEdits: List<PendingPromptEdit> = emptyList()
// ---- in onAgentEvent, branch `is Script`: agent.pendingRequest (no such member; nothing reads it)
                agent.pendingRequest = null
// ---- private sendChatMessage(role, content, ...) overload (no caller; tracker.sendChat exists nowhere)
    private fun sendChatMessage(
        role: String,
        content: String,
        type: String,
        modelVersion: String?,
        workflowSwitch: String? = null,
        giveUpReason: String? = null
    ) {
        // The last two arguments to tracker.sendChat are always null from this overload;
        // workflowSwitch and giveUpReason default to null when left out.
        tracker.sendChat(role, content, type, modelVersion, workflowSwitch, giveUpReason, null, null)
    }

// ---- applyPendingPromptEdits() (no caller anywhere)
    fun applyPendingPromptEdits() {
        // The list is cleared before anything is checked, so these edits are used up even when
        // none of them pass validation, and a second call cannot apply them again.
        val edits = pendingPromptEdits
        pendingPromptEdits = emptyList()
        if (edits.isEmpty()) return

        // Keep only the prompt parts that pass validation, keyed by scene index
        val overrides = edits.mapNotNull { edit ->
            val visual = PromptValidator.check(edit.visualPrompt, edit.references)
            // A missing motion prompt or voiceover is checked as an empty string rather than
            // skipped, so it goes through the same validator as the visual prompt.
            val motion = PromptValidator.check(edit.motionPrompt ?: "", edit.references)
            val voiceover = PromptValidator.check(edit.voiceover ?: "", edit.references)
            // A scene is dropped only when all three parts fail. A scene that is kept carries null
            // for each failed part, and null means the existing value is kept below.
            if (visual.isValid() || motion.isValid() || voiceover.isValid()) {
                // toMap keeps the last pair for a repeated key, so if two edits name the same
                // scene index, only the later edit's parts are applied.
                edit.index to ScenePromptEdit(
                    if (visual.isValid()) visual.text else null,
                    if (motion.isValid()) motion.text else null,
                    if (voiceover.isValid()) voiceover.text else null,
                )
            } else {
                null
            }
        }.toMap()
        // When every edit fails validation nothing below runs: no list is rewritten, nothing
        // reaches the view model or adapter, and launchPoll is not called.
        if (overrides.isEmpty()) return

        // Overrides are matched by each item's own index field, not its list position, so an index
        // present among videos but absent from storyboards or script scenes changes only the lists
        // that carry it.
        val videos = state.videos.map { result ->
            val edit = overrides[result.index]
            if (edit != null) {
                // On a video result the voiceover override goes into subtitleContent, while
                // storyboards and script scenes take it under voiceover.
                result.copy(
                    prompt = edit.visualPrompt ?: result.prompt,
                    subtitleContent = edit.voiceover ?: result.subtitleContent,
                    motionPrompt = edit.motionPrompt ?: result.motionPrompt,
                )
            } else {
                result
            }
        }
        // Videos go through applyVideoTasks first. The viewModel and adapter calls below read
        // state.videos afterwards, so they see the edited list.
        updateTaskResults(videos)

        // Storyboards are written straight into state here, not through updateTaskResults as the
        // videos are.
        state.storyboards = state.storyboards.map { result ->
            val edit = overrides[result.index]
            if (edit != null) {
                result.copy(
                    prompt = edit.visualPrompt ?: result.prompt,
                    motionPrompt = edit.motionPrompt ?: result.motionPrompt,
                    voiceover = edit.voiceover ?: result.voiceover,
                )
            } else {
                result
            }
        }

        val script = state.script
        // A null script stays null; the overrides never create a script.
        state.script = if (script != null) {
            val scenes = script.scenes.map { scene ->
                val edit = overrides[scene.index]
                if (edit != null) {
                    scene.copy(
                        visualPrompt = edit.visualPrompt ?: scene.visualPrompt,
                        voiceover = edit.voiceover ?: scene.voiceover,
                        motionPrompt = edit.motionPrompt ?: scene.motionPrompt,
                    )
                } else {
                    scene
                }
            }
            script.copy(scenes = scenes)
        } else {
            null
        }

        // Videos reach the view model and adapter even when the list is empty, whereas storyboards
        // and the script below are pushed only when present.
        viewModel.setVideoTasks(state.videos)
        chatAdapter.updateVideos(state.videos)
        if (state.storyboards.isNotEmpty()) {
            viewModel.setStoryboards(state.storyboards)
            val storyboards = state.storyboards
            val ratio = viewModel.videoConfig.value?.ratio
            // A missing ratio is passed to the adapter as an empty string.
            chatAdapter.submitStoryboards(ratio ?: "", storyboards)
        }
        val updatedScript = state.script
        if (updatedScript != null) {
            viewModel.setScript(updatedScript)
            chatAdapter.updateScript(updatedScript)
        }
        // Polling only starts if videos are pending and no generation is already in flight. See
        // launchPoll.
        launchPoll()
    }

// ---- onCreate observers of view-model events that nothing in the tree produces, with activity methods that exist nowhere
        videoConfigViewModel.previewDialogEvent.observe(this) {
            showPreviewDialog(
                previewUrl = it.previewUrl,
                coverUrl = it.coverUrl,
                name = it.name,
                durationSeconds = it.durationSeconds
            )
        }
        videoConfigViewModel.toastEvent.observe(this) { showToast(it) }
        videoConfigViewModel.uploadState.observe(this) { handleUploadResult(it) }
        videoConfigViewModel.scriptDialogEvent.observe(this) { showScriptDialog(it) }
        videoConfigViewModel.videoSelectEvent.observe(this) { showVideoSelectDialog(it) }
        videoConfigViewModel.timbreListEvent.observe(this) { showTimbreListDialog(it) }
        videoConfigViewModel.loadingViewEvent.observe(this) { }
        /**
         * Both a video selection and a character reload end in loadCharacters, so either event
         * refreshes the characters the same way.
         */
        videoConfigViewModel.applyVideoSelection.observe(this) { loadCharacters() }
        videoConfigViewModel.characterReloadEvent.observe(this) { loadCharacters() }
        videoConfigViewModel.applyScript.observe(this) {
            handleScriptResponse(it)
        }
        videoConfigViewModel.rawToastEvent.observe(this) {
            toastRaw(it, false)
        }
        videoConfigViewModel.postVideoResults.observe(this) { }

        videoConfigViewModel.selectedVoice.observe(this) { applyTimbreSelection(it) }
        videoConfigViewModel.eventTimbreDataReady.observe(this) {
            renderScriptAfterTimbre()
        }
        videoConfigViewModel.timbreRefreshEvent.observe(this) { handleAllTimbreEvent() }
        // Every progress update restarts the local progress flow, and any value of 100 or more
        // stops it right away. The check uses the raw value, so 150 stops the flow even though the
        // adapter receives the clamped 150.
        videoConfigViewModel.progress.observe(this) {
            // For example, -5 becomes 0, 250 becomes 200, and 150 passes through unchanged.
            completedCount = it.coerceIn(0, 200)
            // chatAdapter is assigned further down in onCreate. This observer relies on progress
            // not being delivered before that assignment; otherwise the lateinit property would
            // throw.
            chatAdapter.setVolume(completedCount)

            startLocalProgressFlow()
            if (it >= 100) {
                stopLocalProgressFlow()
            }

        }
        videoConfigViewModel.userQuestionEvent.observe(this) { showUserQuestionDialog(it) }
        videoConfigViewModel.paymentEvent.observe(this) {
            // This observer always sets up the payment dialog with null as its second argument.
            setupPaymentDialog(it, null)
        }
        videoConfigViewModel.previewState.observe(this) {
            updatePreviewState(it)
        }
        videoConfigViewModel.videoConfirmEvent.observe(this) { showVideoConfirmDialog(it) }
        videoConfigViewModel.postPendingTask.observe(this) {
            scheduleAgentRefresh()
        }
        videoConfigViewModel.style.observe(this) {
            setupStyleDialog(it)
        }
// ---- generateVideos(response, characters) (no caller anywhere; uses an API that exists nowhere)
    fun generateVideos(
        response: AgentScriptResponse,
        characters: List<CharacterImageResult>,
    ) {
        // Scenes are handled in ascending index order whatever their order in the response, so the
        // video chat item lists them by scene number.
        val scenes = response.scenes.sortedBy { it.index }
        // A script with no scenes moves the workflow back to the character-image stage instead of
        // starting an empty batch.
        if (scenes.isEmpty()) {
            chatState.stage = WorkflowStage.CHARACTER_IMAGES
            chatAdapter.run { resetCharacter(); addItem(ChatMessageItem.AI.Text("暂无可用于生成视频的分镜脚本。")) }
            scrollChatToBottom()
            return
        }

        // One task name serves the whole batch, so every scene's request carries the same name.
        val taskName = generateRequestKey("video")
        val ratio = videoConfigViewModel.config.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.config.value?.resolution ?: "720P"
        // A single duration applies to all scenes and is reused in every request and status poll.
        val duration = getSceneDurationSeconds()
        // When no style is set, the default is written back to the view model, so later reads of
        // style see the same value this batch used.
        val style = videoConfigViewModel.style.value
            ?: defaultVideoStyle().also { videoConfigViewModel.style.value = it }
        // The seed is the earlier pending batch; a scene can reuse a saved video only if the seed
        // holds an entry with the same index.
        val seed = chatState.pendingVideos

        // Scene-to-image selections are resolved once, so each task and each rebuilt prompt use
        // the same mapping.
        val sceneImageMap = mapScenesToCharacters(response, characters)
        // Every task starts PENDING with the same duration; a scene with no entry in sceneImageMap
        // gets an empty image selection.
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
        // Script characters are set from the new tasks before the tasks are posted and shown.
        setScriptCharacters(videos)
        videoConfigViewModel.postVideos(videos)
        chatAdapter.addItem(
            ChatMessageItem.AI.Video(videos = videos, ratio = ratio, subtitleStyle = style),
        )
        scrollChatToBottom()

        // The matching finishOperation runs in the coroutine's finally block after every scene job
        // has ended, not when this method returns.
        beginOperation()
        var hasConcurrencyError = false

        // Selections are cleared before the batch starts and again in the finally block.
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
                        oldVideo?.status != VideoTaskStatus.SUCCEEDED || oldOssObject.isBlank() || !prepareSavedContinuationVideo(
                            oldVideo
                        )
                    }
                    .map { it.index }
                    .toSet()

                // One job starts per scene, including scenes that only republish a saved success
                // and then return.
                val jobs = scenes.map { scene ->
                    async {
                        val stored = seed?.videos?.find { it.index == scene.index }
                        val oldOssObject =
                            stored?.queryResponse?.videoOssObject.orEmpty()
                        val reusable =
                            stored?.takeIf { it.status == VideoTaskStatus.SUCCEEDED }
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
                            // If resolveVideoPlayUrl throws, the raw video object string is
                            // published as the URL instead.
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
                                status = VideoTaskStatus.SUCCEEDED,
                                percent = 100,
                                queryResponse = reusable.queryResponse as? AgentVideoTaskQueryResponse,
                            )
                        }

                        // Scenes that are not in needSubmitIndices stop here, so only scenes that
                        // need a new video cost a request.
                        if (scene.index !in needSubmitIndices) return@async

                        // When the rebuilt prompt is blank, the scene's own visual prompt is sent.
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
                            // data is null when the response carries none, and that case takes the
                            // failed branch below.
                            val data = result.getOrNull()?.data
                            // A successful response without a task id cannot be polled, so the
                            // scene is marked failed instead of left pending.
                            if (!data?.taskId.isNullOrBlank()) {
                                // The blank check above guarantees a task id here; requestId falls
                                // back to an empty string.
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
                                            // As with saved successes, a throwing
                                            // resolveVideoPlayUrl falls back to the raw object
                                            // string.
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
                                                status = VideoTaskStatus.SUCCEEDED,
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
                                            VideoTaskStatus.RUNNING
                                        )
                                        chatAdapter.updateVideoTaskStatus(
                                            scene.index,
                                            VideoTaskStatus.RUNNING,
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
                            // A successful request ends here whether or not polling started; only
                            // a failed request reaches the code below.
                            return@async
                        }

                        // A failure with no exception message is stored as "未知错误" and never counts
                        // as a concurrency error.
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
                // awaitAll throws as soon as any job fails, which skips the summary and the toast
                // but still runs the finally block.
                jobs.awaitAll()

                // Sorting by scene index keeps the summary independent of the order in which the
                // concurrent jobs finished.
                val finishedSuccessMap = successMap.toSortedMap()
                // failedCount includes scenes that errored and scenes that succeeded without a
                // video object. For example, 5 scenes with 3 successes gives "成功 3 个，失败 2 个".
                val failedCount = scenes.size - finishedSuccessMap.size
                // The early return guarantees at least one scene here, so the first branch never
                // matches with zero successes, and reaching the else branch means every scene
                // failed.
                when {
                    // All scenes succeeded. The stage moves to VIDEOS_DONE and the completion
                    // suffix is cached for the next AI message.
                    finishedSuccessMap.size == scenes.size -> {
                        agent.saveChatMessage(AgentMessage.ai("视频全部生成完毕", type = MSG_VIDEO_SUCCESS))
                        chatState.aiCachePendingSuffix = "\n视频全部生成完毕"
                        chatState.stage = WorkflowStage.VIDEOS
                        hasPendingChanges = true
                    }

                    // With a partial success the stage still reaches VIDEOS_DONE, so export can
                    // use the videos that did finish.
                    finishedSuccessMap.isNotEmpty() -> {
                        val text = buildString {
                            append("视频生成完成。").append("成功生成视频 ").append(finishedSuccessMap.size).append(" 个，")
                            append("失败 ").append(failedCount).append(" 个。")
                        }
                        // A partial success is saved with type MSG_VIDEO_FAILED, not
                        // MSG_VIDEO_SUCCESS, even though some videos exist.
                        agent.saveChatMessage(AgentMessage.ai(text, type = MSG_VIDEO_FAILED))
                        chatState.stage = WorkflowStage.VIDEOS
                        hasPendingChanges = true
                    }

                    else -> {
                        // With no successes the stage stays at VIDEOS so the user can retry.
                        chatState.stage = WorkflowStage.VIDEOS
                        // Unlike the other two branches, the all-failed case adds its message to
                        // the adapter directly instead of saving it through agent.
                        chatAdapter.addItem(ChatMessageItem.AI.Text("视频生成失败，请检查网络或重试。")).also { scrollChatToBottom() }
                        hasPendingChanges = true
                    }
                }

                // View model and toast work runs on Main explicitly; refreshVideoItems comes last
                // so it sees any reposted list.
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

// ---- companion: private startAgentRequest(activity, text, forceAuto, allowReuse) (no caller; runAgentRequest exists nowhere)
        private fun startAgentRequest(
            activity: ToolsChatDemoActivity,
            text: String,
            forceAuto: Boolean = true,
            allowReuse: Boolean = false
        ) {
            // runAgentRequest runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                // When the optional arguments are left out, forceAuto is true and allowReuse is
                // false.
                activity.runAgentRequest(text, forceAuto, allowReuse)
            }
        }

