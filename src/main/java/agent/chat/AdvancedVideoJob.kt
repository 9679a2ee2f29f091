/*
 * Runs one batch of advanced video generation through the agent and shows the outcome as the last
 * chat message. On success it checks the clips for errors, applies prompt overrides, and merges
 * them with the storyboard images and the earlier video results. It then hands the merged list to
 * the script characters and the video view model, and moves the workflow to VIDEOS. On failure it
 * keeps the already-finished videos when the account is out of points; otherwise it marks every
 * placeholder failed and returns to the character-image stage. finishedFlag is shared with
 * VideoTaskCallback, and the finally block always ends with onPendingTaskFinished.
 */
package agent.chat

import android.util.Log

import callback.AgentCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlin.jvm.internal.Ref

class AdvancedVideoJob(
    private val activity: ToolsChatDemoActivity,
    private val tasks: List<Any?>,
    private val sourceItems: List<VideoTaskResult>,
    private val scenesTitle: String,
    private val stableId: String,
    private val sceneCount: Int,
    private val extras: Map<String, Pair<String, String>>,
    private val videoResults: List<VideoTaskResult>,
    private val requestId: String,
    private val style: ResponseStyleDataVTran,
    private val finishedFlag: Ref.BooleanRef,
    private val placeholderItems: ArrayList<VideoTaskResult>,
    private val script: AgentScriptResponse
) {
    suspend fun invoke() {
        try {
            // Only the first progress callback receives finishedFlag; the two callbacks are told
            // apart by the mode numbers 0 and 1.
            val results = activity.agent.generateVideos(
                tasks,
                sourceItems,
                scenesTitle,
                stableId,
                sceneCount,
                VideoTaskCallback(activity, finishedFlag, extras, 0),
                VideoStatusCallback(activity, extras, 1),
                AgentCallback(9, activity, script)
            )
            // If this throws, nothing from results is shown and the catch path replaces the last
            // item instead.
            activity.checkVideoErrors(results)
            val resolved = activity.applyPromptOverrides(results, extras)
            // Storyboard results are merged first, from chatState.images, the resolved clips, no
            // extra map and false, and the outcome is then merged with videoResults.
            val videos = activity.mergeVideoResults(
                videoResults,
                ToolsChatDemoActivity.mergeStoryboardResults(activity.chatState.images, resolved, emptyMap(), false)
            )
            activity.setScriptCharacters(videos)
            activity.videoConfigViewModel.setVideos(videos)
            activity.chatState.stage = WorkflowStage.VIDEOS
            activity.trackVideoBatchResult(requestId, resolved)
            activity.chatAdapter.replaceLastItem(ChatMessageItem.AI.Video(videos, scenesTitle, style))
            activity.scrollChatToBottom()
        } catch (e: Exception) {
            // Setting the flag here makes the check in finally skip, so this job calls
            // decrementPendingSaves at most once.
            if (!finishedFlag.element) {
                finishedFlag.element = true
                activity.decrementPendingSaves()
            }

            activity.handleInsufficientPointsException(e)
            Log.e(activity.TAG, "generate advanced videos error", e)
            activity.trackTaskFailure("video", requestId, e)
            val insufficientPoints = ToolsChatDemoActivity.isInsufficientPointsException(e)
            // Out of points: keep showing the videos that already finished
            if (insufficientPoints && videoResults.any { ToolsChatDemoActivity.hasFinishedVideo(it) }) {
                val settledItems = videoResults.map { ToolsChatDemoActivity.settleVideoResult(it) }
                activity.chatState.stage = WorkflowStage.VIDEOS
                activity.setScriptCharacters(settledItems)
                activity.videoConfigViewModel.setVideos(settledItems)
                activity.chatAdapter.replaceLastItem(ChatMessageItem.AI.Video(settledItems, scenesTitle, style))
            } else {
                activity.chatState.stage = WorkflowStage.CHARACTER_IMAGES
                activity.chatAdapter.resetCharacter()
                // Each placeholder is shown as FAILED with the localized failure text, and
                // placeholderItems is not modified.
                val failedItems = placeholderItems.map {
                    it.copy(
                        status = VideoTaskStatus.FAILED,
                        error = activity.getString(R.string.key_videoagent_failed)
                    )
                }
                activity.setScriptCharacters(failedItems)
                activity.videoConfigViewModel.setVideos(failedItems)
                activity.chatAdapter.replaceLastItem(ChatMessageItem.AI.Video(failedItems, scenesTitle, style))
            }
            activity.scrollChatToBottom()
        } finally {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                activity.decrementPendingSaves()
            }
            // Runs after both success and failure, once the flag has been settled.
            activity.onPendingTaskFinished()
        }
    }
}
