/*
 * Runs one round of video generation for the chat activity. Storyboard images become video tasks,
 * and agent.generateVideoClips submits and polls them while progress callbacks redraw the card on
 * the UI thread. The finished clips are merged with previousVideo, stored in the view model and
 * shown by replacing the last chat item. On failure, previousVideo is kept only when the error is
 * a points exception and some previous clip has a URL; otherwise every storyboard item is marked
 * FAILED and the stage goes back to storyboard images. operationFinishedFlag is shared with the
 * caller so decrementPendingSaves runs at most once, and onPendingTaskFinished runs on every exit.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * 後台視頻生成協程：
 * 成功時替換視頻結果卡片；失敗時若積分不足且已有視頻則保留原視頻，否則回退到分鏡圖片階段
 */
internal suspend fun ToolsChatDemoActivity.runVideoGeneration(
    storyboardImages: List<StoryboardImageResult>,
    stylePrompt: String,
    taskId: String,
    previousVideo: List<VideoTaskResult>,
    requestMessageId: String,
    responseStyleSnapshot: ResponseStyleDataVTran?,
    operationFinishedFlag: Ref.BooleanRef,
) {
    try {
        // Ratio and resolution fall back to "9:16" and "720P" when the view model holds no config
        // yet.
        val ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16"
        val resolution = videoConfigViewModel.videoConfig.value?.resolution ?: "720P"
        // Image URL preference is imageURL, then remoteImageURL, then imageOssObject, else an
        // empty string. Each task keeps its image's index so later merges can match clips to
        // shots.
        val tasks = storyboardImages.map {
            VideoTaskResult(
                index = it.index,
                storyboardImageURL = it.imageURL ?: it.remoteImageURL ?: it.imageOssObject ?: "",
                prompt = it.prompt,
                subtitleContent = it.voiceover,
                motionPrompt = it.motionPrompt,
            )
        }
        // Each progress report (per clip and per batch poll) redraws the video card on Main.
        val showProgress: (List<VideoTaskResult>) -> Unit = { progress ->
            runOnUiThread {
                // Progress is merged into the videos already in chatState rather than replacing
                // them, so clips not yet reported keep their current card state.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(chatState.videos, progress, emptyMap(), false)
                setScriptCharacters(merged)
                chatAdapter.updateVideos(merged)
            }
        }

        // 在 IO 線程提交並輪詢視頻任務，過程中通過回調更新界面
        val generatedVideos = agent.generateVideoClips(
            tasks,
            chatState.script?.scenes.orEmpty(),
            chatState.characters,
            ratio,
            resolution,
            getSceneDurationSeconds(),
            showProgress,
            showProgress,
            { violations ->
                // Clips the safety check blocked become the pending video edits of the
                // sensitive-content flow.
                val targets = violations.mapNotNull { violation ->
                    storyboardImages.getOrNull(violation.itemIndex)?.let {
                        // violation.itemIndex is used as a position in storyboardImages, and
                        // getOrNull drops positions out of range. The target carries the image's
                        // own index and prompts.
                        MisaRoPolicyTarget(it.index, it.prompt, it.motionPrompt, null, violation.prohibitedWords)
                    }
                }
                runOnUiThread { ToolsChatDemoActivity.mergeVideoGenerationResults(this, targets) }
            },
        )

        // Runs before anything is stored, so if it throws, the catch branch runs instead of the
        // success path.
        ToolsChatDemoActivity.checkVideoErrors(this, generatedVideos)

        // Uses the same URL preference, keyed by shot index. A clip whose image resolves to blank
        // keeps the URL it came back with.
        val imageMap = storyboardImages.associate { it.index to (it.imageURL ?: it.remoteImageURL ?: it.imageOssObject ?: "") }
        val videosWithImage = generatedVideos.map { video ->
            val img = imageMap[video.index].orEmpty()
            if (img.isNotBlank()) video.copy(storyboardImageURL = img) else video
        }

        val mergedVideos = ToolsChatDemoActivity.mergeStoryboardResults(chatState.videos, videosWithImage, emptyMap(), false)
        // previousVideo is folded in here, so clips from an earlier round take part in the final
        // list.
        val finalVideos = ToolsChatDemoActivity.mergeVideoResults(this, previousVideo, mergedVideos)
        setScriptCharacters(finalVideos)
        videoConfigViewModel.updateVideos(finalVideos)
        chatState.stage = WorkflowStage.VIDEOS

        ToolsChatDemoActivity.trackVideoBatchResult(this, requestMessageId, videosWithImage)

        // Swaps the last chat item for a video card with finalVideos and the subtitle style
        // captured by the caller.
        chatAdapter.replaceLastItem(
            ChatMessageItem.AI.Video(
                videos = finalVideos,
                ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16",
                subtitleStyle = responseStyleSnapshot
            )
        )
        ToolsChatDemoActivity.scrollChatToBottom(this)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not treated as a generation failure and does not
        // trigger the fallback card.
        throw e
    } catch (e: Exception) {
        // The flag is set before decrementing so the finally block cannot decrement a second time.
        if (!operationFinishedFlag.element) {
            operationFinishedFlag.element = true
            ToolsChatDemoActivity.decrementPendingSaves(this)
        }
        ToolsChatDemoActivity.handleInsufficientPointsException(this, e)
        Log.e(TAG, "generate videos error", e)
        ToolsChatDemoActivity.trackTaskFailure(this, "video", requestMessageId, e)
        // For example, a points exception with one previous clip that has a URL keeps all previous
        // entries, each marked succeeded. Any other exception, or no URL at all, takes the
        // storyboard fallback.
        val shouldPreserveVideos = ToolsChatDemoActivity.isInsufficientPointsException(e) && previousVideo.any { ToolsChatDemoActivity.hasVideoUrl(it) }
        if (shouldPreserveVideos) {
            val preserved = previousVideo.map { ToolsChatDemoActivity.markVideoSucceeded(it) }
            chatState.stage = WorkflowStage.VIDEOS
            setScriptCharacters(preserved)
            videoConfigViewModel.updateVideos(preserved)
            chatAdapter.replaceLastItem(
                ChatMessageItem.AI.Video(
                    videos = preserved,
                    ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16",
                    subtitleStyle = responseStyleSnapshot
                )
            )
        } else {
            // Every storyboard image becomes a FAILED video with the localized error, keeping its
            // image, prompt and voiceover.
            chatState.stage = WorkflowStage.STORYBOARD_IMAGES
            chatAdapter.resetStoryboard()
            val failedVideos = storyboardImages.map {
                VideoTaskResult(
                    index = it.index,
                    storyboardImageURL = it.imageURL ?: it.remoteImageURL ?: it.imageOssObject ?: "",
                    prompt = it.prompt,
                    subtitleContent = it.voiceover,
                    motionPrompt = it.motionPrompt,
                    status = VideoTaskStatus.FAILED,
                    error = getString(R.string.key_videoagent_failed)
                )
            }
            setScriptCharacters(failedVideos)
            videoConfigViewModel.updateVideos(failedVideos)
            chatAdapter.replaceLastItem(
                ChatMessageItem.AI.Video(
                    videos = failedVideos,
                    ratio = videoConfigViewModel.videoConfig.value?.ratio ?: "9:16",
                    subtitleStyle = responseStyleSnapshot
                )
            )
        }
        ToolsChatDemoActivity.scrollChatToBottom(this)
    } finally {
        // Only the success path reaches here with the flag still false; after the catch has set
        // it, this step is skipped.
        if (!operationFinishedFlag.element) {
            operationFinishedFlag.element = true
            ToolsChatDemoActivity.decrementPendingSaves(this)
        }
        // Runs on success, failure and cancellation alike.
        ToolsChatDemoActivity.onPendingTaskFinished(this)
    }
}
