/*
 * Regenerates the clip at `index` in either of two ways, chosen by whether the current scene is in
 * batch mode. If asked, a rewrite coroutine first rewrites the prompt; a blocked rewrite is passed
 * to `applyVideoResult` as a policy violation, and the function returns early. In batch mode, the
 * task is copied as pending and a cover is generated, then merged into the video list. In single
 * mode, the storyboard frame is redrawn, and the video is regenerated from that frame. Both paths
 * push the new list to `setScriptCharacters`, the config view model and the chat adapter, in that
 * order, and then track the clip.
 */
package agent.chat

import android.util.Log
import app.database.TaskResultHandler
import agent.NoopResult
import agent.SensitiveBlocked2
import agent.Success
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ToolsChatDemoActivity.regenerateVideoStoryboardCoroutine(
    rewritePrompt: Boolean,
    videoTask: VideoTaskResult,
    prompt: String,
    taskId: String,
    index: kotlin.Int,
    imageUri: String,
    imageMime: String
): Unit {
    try {
        // The language falls back to "zh-CN" when the script response, its settings or its
        // language is null.
        val language = chatState.scriptResponse?.projectSettings?.language ?: "zh-CN"
        val shouldRewrite = rewritePrompt
        if (this.agent.currentScene.isBatchMode) {
            val duration = getSceneDurationSeconds()
            val originalUrls = buildStoryboardUrls()
            val flag = shouldRewrite
            var promptItems = prompt
            if (flag) {
                // `NoopResult` keeps the caller's prompt and `Success` replaces it, while
                // `SensitiveBlocked2` reports a violation and stops.
                when (val chatJobResult = withContext(Dispatchers.IO) {
                    BuildPromptCoroutine(this@regenerateVideoStoryboardCoroutine, language, videoTask, prompt).invoke()
                }) {
                    is NoopResult -> {}
                    is SensitiveBlocked2 -> {
                        applyVideoResult(videoTask, promptItems, chatJobResult.response.toViolation(videoTask), true)
                        // This early return still runs `onPendingTaskFinished` in the `finally`
                        // block.
                        return
                    }
                    is Success -> promptItems = chatJobResult.prompt
                }
            } else {
                // Without a rewrite, the task's stored prompt is used and the caller's `prompt` is
                // ignored.
                promptItems = videoTask.prompt
            }

            // The copy clears `motionPrompt` and `error`, resets the status to `PENDING` and takes
            // the scene's duration.
            val cover = videoTask.copy(
                prompt = promptItems,
                motionPrompt = null,
                status = VideoTaskStatus.PENDING,
                duration = duration,
                error = null
            )
            val handler = TaskResultHandler(10, this, originalUrls)
            val coverList = withContext(Dispatchers.IO) {
                GenerateCoverCoroutine(this@regenerateVideoStoryboardCoroutine, cover, imageUri, imageMime, duration, handler).invoke()
            }
            this.checkVideoErrors(coverList)
            // The generated covers are merged into the current videos, using the storyboard URLs
            // collected before generation.
            val videos = ToolsChatDemoActivity.mergeStoryboardResults(chatState.videos, coverList, originalUrls, true)
            this.setScriptCharacters(videos)
            videoConfigViewModel.submitVideos(videos)
            this.chatAdapter.updateVideos(videos)
            // `index` must be a valid position in the merged list.
            this.trackVideoBatchResult(taskId, listOf(videos.get(index)))
        } else {
            val flag1 = shouldRewrite
            // With a rewrite, `NoopResult` keeps the caller's prompt; without one, the task's
            // `motionPrompt` is used, and it may be null.
            val misaRo = if (flag1) {
                when (val continuation = withContext(Dispatchers.IO) {
                    MisaRoCoroutine(this@regenerateVideoStoryboardCoroutine, prompt, videoTask, language).run()
                }) {
                    is NoopResult -> prompt
                    is SensitiveBlocked2 -> {
                        this.applyVideoResult(videoTask, prompt, continuation.response.toViolation(videoTask), false)
                        return
                    }
                    is Success -> continuation.prompt
                }
            } else {
                videoTask.motionPrompt
            }

            // The storyboard is matched by its `index` field, not by list position, so it may be
            // null.
            val storyboardImage = chatState.storyboards.firstOrNull { storyboard ->
                storyboard.index == videoTask.index
            }
            val redrawResolve = withContext(Dispatchers.IO) {
                redrawStoryboard(storyboardImage, videoTask)
            }
            // A missing first-frame reference throws with the redraw's error, or a default
            // message, and is handled by the generic catch below.
            val firstFrameRef = redrawResolve.firstFrameRef
                ?: throw IllegalStateException(redrawResolve.error ?: "首帧地址无效，无法重生成视频")
            // Only a non-blank OSS object updates the matching storyboard, in a copied list that
            // is then reassigned; nothing changes when no storyboard has the task's index.
            if (!redrawResolve.imageOssObject.isNullOrBlank()) {
                val storyboards = chatState.storyboards
                val storyboardIndex = storyboards.indexOfFirst { storyboard ->
                    storyboard.index == videoTask.index
                }
                if (storyboardIndex >= 0) {
                    val updatedStoryboards = chatState.storyboards.toMutableList()
                    updatedStoryboards.set(
                        storyboardIndex,
                        updatedStoryboards.get(storyboardIndex).copy(
                            imageOssObject = redrawResolve.imageOssObject,
                            imageOssUpdatedAt = redrawResolve.imageOssUpdatedAt
                        )
                    )
                    chatState.storyboards = updatedStoryboards
                }
            }

            val videoTaskResult = withContext(Dispatchers.IO) {
                regenerateVideoContinuation(
                    videoTask,
                    firstFrameRef,
                    misaRo,
                    language,
                    imageUri,
                    imageMime
                )
            }
            this.handleInsufficientPointsMessage(videoTaskResult.error)
            val videos = chatState.videos.toMutableList()
            val video = videos.get(index)
            // If the new result reports insufficient points and the existing clip already has a
            // URL, the clip is kept and marked succeeded. Otherwise the new result replaces it,
            // keeping the clip's storyboard image, prompt and subtitle.
            videos.set(
                index,
                if (ToolsChatDemoActivity.isInsufficientPointsMessage(videoTaskResult.error) && hasVideoUrl(video)) markVideoSucceeded(video) else videoTaskResult.copy(
                    storyboardImageURL = video.storyboardImageURL,
                    prompt = video.prompt,
                    subtitleContent = video.subtitleContent,
                    motionPrompt = misaRo,
                    status = videoTaskResult.status,
                    error = videoTaskResult.error
                )
            )
            this.setScriptCharacters(videos)
            videoConfigViewModel.submitVideos(videos)
            this.chatAdapter.updateVideos(videos)
            this.trackVideoBatchResult(taskId, listOf(videos.get(index)))
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        this.handleInsufficientPointsException(exception)
        Log.e(this.TAG, "regenerateVideoStoryboardFromDialog error", exception)
        this.trackTaskFailure("video", taskId, exception)
        val videos = chatState.videos.toMutableList()
        val video = videos.get(index)
        // A clip that already has a `videoURL` becomes `SUCCEEDED` with the failure text as its
        // error, while a blank one becomes `FAILED`.
        videos.set(
            index,
            if (isInsufficientPointsException(exception) && hasVideoUrl(video)) markVideoSucceeded(
                video
            ) else video.copy(
                status = if (!video.videoURL.isNullOrBlank()) VideoTaskStatus.SUCCEEDED else VideoTaskStatus.FAILED,
                error = getString(R.string.key_videoagent_failed)
            )
        )
        this.setScriptCharacters(videos)
        videoConfigViewModel.submitVideos(videos)
        this.chatAdapter.updateVideos(videos)
    } finally {
        // This runs on every exit: success, early return, failure and cancellation.
        this.onPendingTaskFinished()
    }
}

/** A blocked rewrite's words as the refusal of the clip [videoTask] (applyVideoResult). */
private fun agent.SensitiveBlocked3.toViolation(videoTask: VideoTaskResult) =
    agent.PromptPolicyViolation(videoTask.index, prohibitedWords, triggerCount, triggerLimit)
