/*
 * Retries failed video tasks on the IO dispatcher and merges the retry results into the full video
 * list, which then updates the script characters, the view model and the chat adapter. The
 * callbacks passed to retryVideoTasks update single videos as they arrive, mark the whole list
 * failed on error, and save task records together with the saved storyboard images. The
 * `saveCompleted` flag is shared with the caller. The error callback, the catch block and the
 * finally block each check and set it before calling `decrementPendingSaves`, so later paths skip
 * the decrement. onPendingTaskFinished runs on every path.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
internal suspend fun retryFailedVideos(
    activity: ToolsChatDemoActivity,
    failedVideos: ArrayList<VideoTaskResult>,
    projectId: String,
    taskId: String,
    lang: String,
    model: String,
    allVideos: ArrayList<VideoTaskResult>,
    script: String,
    saveCompleted: Ref.BooleanRef,
    savedImages: LinkedHashMap<Int, StoryboardImageResult>,
    failedEssentialIndices: List<Int>,
) {
    try {
        val promptRepository = activity.agent.promptRepository
        val retryUpdates = withContext(Dispatchers.IO) {
            promptRepository.retryVideoTasks(
                failedVideos,
                projectId,
                taskId,
                lang,
                model,
                { video: VideoTaskResult ->
                    activity.chatAdapter.updateVideo(video)
                    activity.scrollChatToBottom()
                },
                { error: String ->
                    if (!saveCompleted.element) {
                        saveCompleted.element = true
                        activity.decrementPendingSaves()
                    }
                    activity.showToast(error)
                    activity.chatAdapter.updateList(
                        allVideos.map { it.copy(status = VideoTaskStatus.FAILED, error = error) },
                    )
                    activity.scrollChatToBottom()
                },
                { updatedVideos: List<VideoTaskResult> ->
                    CallbackForMessageHandler.saveAllFinishedTaskRecord(
                        activity, savedImages.values.toList(), updatedVideos,
                    )
                },
            )
        }

        // Error checks run on the raw retry results, before they are merged.
        activity.checkVideoErrors(retryUpdates)

        // 用重试结果替换同索引的视频，分镜图优先取已保存的图片
        val retryMap = retryUpdates.associateBy { it.index }
        val mergedVideos = allVideos.map { video ->
            val retryResult = retryMap[video.index]
            if (retryResult != null) {
                // A retry that failed for insufficient points, where the original already has a
                // video URL, keeps the original as succeeded instead of taking the error.
                val isPointsWarning =
                    activity.isInsufficientPointsMessage(retryResult.error)
                if (isPointsWarning && activity.hasVideoUrl(video)) {
                    activity.markVideoSucceeded(video)
                } else {
                    // The storyboard image prefers a non-blank saved image for that index, else
                    // the original URL. Prompt, subtitle and motion prompt always come from the
                    // original entry.
                    retryResult.copy(
                        storyboardImageURL = savedImages[video.index]?.imageURL
                            ?.takeIf { it.isNotBlank() }
                            ?: video.storyboardImageURL,
                        prompt = video.prompt,
                        subtitleContent = video.subtitleContent,
                        motionPrompt = video.motionPrompt,
                    )
                }
            } else {
                // Videos that were not retried pass through unchanged.
                video
            }
        }

        activity.setScriptCharacters(mergedVideos)
        activity.videoConfigViewModel.postVideos(mergedVideos)
        activity.chatAdapter.updateVideos(mergedVideos)
        activity.trackVideoBatchResult(script, mergedVideos)
        activity.scrollChatToBottom()
    } catch (e: Exception) {
        if (!saveCompleted.element) {
            saveCompleted.element = true
            activity.decrementPendingSaves()
        }
        activity.handleInsufficientPointsException(e)
        Log.e(activity.TAG, "retryFailedVideos error", e)
        activity.trackTaskFailure("video", script, e)
        // Only failedEssentialIndices are marked failed. For indices [1, 3], videos 1 and 3 fail
        // and the rest stay as they were, unless a points exception meets a video that already has
        // a URL.
        val fallbackVideos = allVideos.map { video ->
            if (video.index in failedEssentialIndices) {
                val isPointsWarning = activity.isInsufficientPointsException(e)
                if (isPointsWarning && activity.hasVideoUrl(video)) {
                    activity.markVideoSucceeded(video)
                } else {
                    video.copy(
                        status = VideoTaskStatus.FAILED,
                        error = activity.getString(R.string.key_videoagent_failed),
                    )
                }
            } else {
                video
            }
        }
        activity.setScriptCharacters(fallbackVideos)
        activity.videoConfigViewModel.postVideos(fallbackVideos)
        activity.chatAdapter.updateVideos(fallbackVideos)
        activity.scrollChatToBottom()
    } finally {
        // Covers the success path, where neither the callback nor the catch decremented.
        if (!saveCompleted.element) {
            saveCompleted.element = true
            activity.decrementPendingSaves()
        }
        activity.onPendingTaskFinished()
    }
}
