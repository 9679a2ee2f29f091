/*
 * Applies finished video tasks to the activity's chat state and sends the resulting list to
 * setScriptCharacters, the video config view model and the chat adapter. Mode 0 reads images as
 * storyboard images and merges the tasks, stamped with those images, into the current chat videos.
 * Any other mode reads images as the current video list and overlays finished tasks onto it by
 * index.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

class ChatListUpdater2(
    private val updatedFlag: Ref.BooleanRef,
    private val activity: ToolsChatDemoActivity,
    private val tasks: List<VideoTaskResult>,
    private val images: ArrayList<*>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Runners holding the same ref call the pending-save decrement at most once
                // between them.
                if (!updatedFlag.element) {
                    updatedFlag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                if (tasks.isNotEmpty()) {
                    val images = images as ArrayList<StoryboardImageResult>
                    val videos = tasks
                    // Maps each index to the first non-null of imageURL, remoteImageURL or
                    // imageOssObject, else empty; a repeated index keeps the last entry.
                    val imageByIndex = images.associate { item ->
                        item.index to (item.imageURL ?: item.remoteImageURL ?: item.imageOssObject ?: "")
                    }
                    val videosWithImages = videos.map { item ->
                        val imageUrl = imageByIndex[item.index].orEmpty()
                        // E.g. a task at index 2 whose image has only remoteImageURL "r" gets
                        // storyboardImageURL "r"; a blank or missing image leaves the task
                        // unchanged.
                        if (imageUrl.isNotBlank()) {
                            item.copy(storyboardImageURL = imageUrl)
                        } else {
                            item
                        }
                    }
                    val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                        activity.chatState.videos,
                        videosWithImages,
                        emptyMap(),
                        false
                    )
                    activity.setScriptCharacters(merged)
                    activity.videoConfigViewModel.setVideoResults(merged)
                    activity.chatAdapter.updateVideos(merged)
                }
            }
            else -> {
                if (!updatedFlag.element) {
                    updatedFlag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                val videos = tasks
                val finishedByIndex = videos.associateBy { it.index }
                // The result keeps the order and size of images; an item with no finished task at
                // its index is kept as is.
                val results = (images as ArrayList<VideoTaskResult>).map { item ->
                    val finished = finishedByIndex[item.index] ?: return@map item
                    // An insufficient-points error on a clip that already has a video URL marks
                    // the existing clip succeeded instead of taking the failed result.
                    if (ToolsChatDemoActivity.isInsufficientPointsMessage(finished.error) &&
                        ToolsChatDemoActivity.hasVideoUrl(item)
                    ) {
                        ToolsChatDemoActivity.markVideoSucceeded(item)
                    } else {
                        // Otherwise the finished task is used, but the prompt, subtitle and motion
                        // prompt are taken from the current item.
                        finished.copy(
                            prompt = item.prompt,
                            subtitleContent = item.subtitleContent,
                            motionPrompt = item.motionPrompt
                        )
                    }
                }
                activity.setScriptCharacters(results)
                activity.videoConfigViewModel.setVideoResults(results)
                activity.chatAdapter.updateVideos(results)
            }
        }
    }
}
