/*
 * Retries a batch of failed advanced video clips and writes the outcome back to the activity's
 * chat state, view model, adapter and stored chat. All given videos are reset to PENDING and
 * passed with the current scenes and characters to the agent. On success the returned clips are
 * merged into the existing tasks; on failure only clips whose index is in retryIds change.
 * completionFlag is checked before each decrement here, so this code lowers the pending-save count
 * at most once per retry.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class FailedVideoRetrier(
    val activity: ToolsChatDemoActivity,
    val videos: ArrayList<VideoTaskResult>,
    val taskId: String,
    val language: String,
    val retryCount: Int,
    val sceneMap: Map<Int, String?>,
    val messageId: String,
    val completionFlag: Ref.BooleanRef,
    val retryIds: List<Int>,
) {
    suspend fun retryFailedAdvancedVideos() {
        val chatState = activity.chatState

        try {
            val agent = activity.agent
            // Convert all to pending status
            val updatedVideos = videos.map {
                it.copy(
                    status = VideoTaskStatus.PENDING,
                    duration = retryCount,
                    error = null,
                )
            }

            // Current scenes from the script response, or an empty list
            val scenes = chatState.scriptResponse?.scenes ?: emptyList()
            val characters = chatState.characters
            val regenerationCallback = ChatDemoResultCallback(activity, completionFlag, sceneMap, 1)
            val videoReadyCallback = ResultDispatcher(activity, sceneMap, 2)
            val progressCallback = ChatListUpdater(activity, videos, 3)
            // If generation, the error check or the merge throws, none of the updates below run
            // and control goes to the catch blocks.
            val result =
                agent.generateVideoClips(
                    updatedVideos,
                    scenes,
                    characters,
                    taskId,
                    language,
                    retryCount,
                    regenerationCallback as (List<VideoTaskResult>) -> Unit,
                    videoReadyCallback as (List<VideoTaskResult>) -> Unit,
                    progressCallback as (List<agent.PromptPolicyViolation>) -> Unit,
                )

            ToolsChatDemoActivity.checkVideoErrors(activity, result)

            // Merge the results into the current video list
            val mergedResults =
                ToolsChatDemoActivity.mergeStoryboardResults(chatState.videoTasks, result, sceneMap, true)
            activity.setScriptCharacters(mergedResults)
            activity.videoConfigViewModel.setVideoTasks(mergedResults)
            activity.chatAdapter.updateVideos(mergedResults)
            ToolsChatDemoActivity.trackVideoBatchResult(
                activity,
                messageId,
                mergedResults,
            )
            activity.persistChatState()
        } catch (e: CancellationException) {
            // Cancellation is rethrown untouched so it is not recorded as a failed task; the
            // finally block still runs for it.
            throw e
        } catch (e: Exception) {
            // completionFlag is also passed to AgentStatusCallback. Checking it here keeps
            // the pending save's end to one call across the callback, catch and finally.
            if (!completionFlag.element) {
                completionFlag.element = true
                ToolsChatDemoActivity.decrementPendingSaves(activity)
            }
            ToolsChatDemoActivity.handleInsufficientPointsException(activity, e)
            Log.e(activity.TAG, "retryFailedAdvancedVideos error", e)
            ToolsChatDemoActivity.trackTaskFailure(
                activity,
                "video",
                messageId,
                e,
            )

            // A retry refused for lack of points keeps a clip that already had a video. All other
            // videos in retryIds become FAILED with the failure message.
            val finalResults =
                chatState.videoTasks.map { video ->
                    if (video.index in retryIds) {
                        if (ToolsChatDemoActivity.isInsufficientPointsException(e) &&
                            ToolsChatDemoActivity.hasVideoUrl(video)
                        ) {
                            ToolsChatDemoActivity.markVideoSucceeded(video)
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

            // Same writes as the success path, without the batch tracking, so the UI and the
            // stored chat both match finalResults.
            activity.setScriptCharacters(finalResults)
            activity.videoConfigViewModel.setVideoTasks(finalResults)
            activity.chatAdapter.updateVideos(finalResults)
            activity.persistChatState()
        } finally {
            // This also runs after success, so the pending save still ends if the callback never
            // set the flag.
            if (!completionFlag.element) {
                completionFlag.element = true
                ToolsChatDemoActivity.decrementPendingSaves(activity)
            }
            // Runs after success, failure and cancellation alike.
            ToolsChatDemoActivity.onPendingTaskFinished(activity)
        }
    }
}
