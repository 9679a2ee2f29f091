/*
 * Edits a chosen set of storyboard images one after another through the flow's service. After each
 * item it publishes the storyboard list, so the adapter shows progress. Each target is addressed
 * by its position in flow.state.storyboards, which is copied once at the start, so only the
 * targeted slots are overwritten. A failure on one item becomes an error on that card and the loop
 * goes on. Retry tasks gathered from refused prompts are submitted once at the end, and resetChat
 * runs whatever the outcome.
 */
package agent.chat

import android.util.Log
import agent.EditStoryboardImages as StoryboardImageEditConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class StoryboardImageEditor(
    private val flow: AgentStoryboardFlow,
    private val indices: List<Int>,
    private val taskId: String,
    private val config: StoryboardImageEditConfig,
    private val storyboardId: String,
) {

    suspend fun run() {
        val updatedList = flow.state.storyboards.toMutableList()
        val retryResults = mutableListOf<ImagePromptPolicyTarget>()
        try {
            indices.forEach { index ->
                val current = updatedList[index]
                try {
                    // The source is the local file first, then the remote URL, then the OSS
                    // object. If none is present, the card only gets the failure text and no
                    // request is made.
                    val baseImage = current.imageURL ?: current.remoteImageURL ?: current.imageOssObject
                    if (baseImage.isNullOrBlank()) {
                        updatedList[index] = current.copy(
                            isLoading = false,
                            error = flow.getFailureText(),
                        )
                    } else {
                        val baseRemoteUrl = current.remoteImageURL ?: current.imageURL
                        val baseOssObject = current.imageOssObject
                        val baseOssUpdatedAt = current.imageOssUpdatedAt
                        // PpioAgent.generateVideo is the image-to-image edit (as for characters):
                        // the source image with the instruction, at the card's ratio
                        // ([storyboardId]); prompts the safety check refuses are collected for the
                        // sensitive-content notice, submitted after the loop even if a later image
                        // fails.
                        val edited = flow.service.generateVideo(
                            baseImage,
                            config.prompt,
                            ToolsChatDemoActivity.resolveScriptStyle(flow.view.activity, null).orEmpty(),
                            storyboardId,
                            baseRemoteUrl.orEmpty(),
                            baseOssObject.orEmpty(),
                            baseOssUpdatedAt,
                        ) { violations ->
                            retryResults.addAll(flow.createTasks(violations, listOf(current.index), listOf(config.prompt)))
                        }
                        // Each field keeps its old value when the edit returns nothing for it. A
                        // null result leaves the image unchanged and marks the card as failed.
                        updatedList[index] = current.copy(
                            imageURL = edited?.fileUrl ?: current.imageURL,
                            remoteImageURL = edited?.remoteUrl ?: current.remoteImageURL,
                            isLoading = false,
                            error = if (edited == null) flow.getFailureText() else null,
                            imageOssObject = edited?.ossObject ?: edited?.sourceImageOssObject ?: current.imageOssObject,
                            imageOssUpdatedAt = edited?.ossUpdatedAt ?: edited?.sourceImageOssUpdatedAt ?: current.imageOssUpdatedAt,
                        )
                    }
                } catch (e: Exception) {
                    flow.view.reportError(e)
                    // The log shows the card's own index field, not its position in the list.
                    Log.e("AgentStoryboardFlow", "editStoryboardImages error: index=${current.index}", e)
                    val errorMessage = flow.extractErrorMessage(e) ?: flow.getFailureText()
                    updatedList[index] = current.copy(
                        isLoading = false,
                        error = errorMessage,
                    )
                }
                // An immutable copy is published, so later writes to updatedList do not change
                // what the flow and adapter hold.
                val snapshot = updatedList.toList()
                flow.setStoryboards(snapshot)
                flow.adapter.updateStoryboards(storyboardId, snapshot)
            }
            // The report covers only the targeted positions, in the order of indices.
            val updatedImages = indices.mapNotNull { idx -> updatedList.getOrNull(idx) }
            flow.view.reportStoryboardResult(taskId, updatedImages)
            flow.submitTasks(retryResults)
            flow.view.refreshPage()
        } catch (exception: Exception) {
            // Cards published before the failure keep their updates, and retries collected so far
            // are still submitted.
            flow.view.reportStoryboardError(taskId, exception)
            flow.submitTasks(retryResults)
        } finally {
            flow.view.resetChat()
        }
    }
}
