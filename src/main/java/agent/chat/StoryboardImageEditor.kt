package agent.chat

import android.util.Log
import agent.GeneratedImageRef
import agent.PpioAgent as PpioAgent2
import agent.StoryboardImageEditConfig
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * Edits the storyboard images at the given positions one by one, publishing the list after each so
 * the UI shows progress per image.
 */
class StoryboardImageEditor(
    private val flow: AgentStoryboardFlow,
    private val indices: List<Int>,
    private val taskId: String,
    private val config: StoryboardImageEditConfig,
    private val storyboardId: String,
) {

    suspend fun run() {
        val updatedList = flow.state.storyboards.toMutableList()
        val retryResults = mutableListOf<StoryboardImageResult>()
        try {
            // Each index must be valid for the current image list; an out-of-range index throws
            // and lands in the outer catch, which still submits what was collected.
            indices.forEach { index ->
                val current = updatedList[index]
                try {
                    // Prefers the local URL, then the remote URL, then the OSS object key as the
                    // edit source; all blank marks the image failed without calling the service.
                    val baseImage = current.imageURL ?: current.remoteImageURL ?: current.imageOssObject
                    if (baseImage.isNullOrBlank()) {
                        updatedList[index] = current.copy(
                            isLoading = false,
                            error = flow.getFailureText(),
                        )
                    } else {
                        // The remote source falls back to the local URL when no remote one exists.
                        val baseRemoteUrl = current.remoteImageURL ?: current.imageURL
                        val baseOssObject = current.imageOssObject
                        val baseOssUpdatedAt = current.imageOssUpdatedAt
                        val edited = flow.service.editCharacters(
                            sourceUrl = baseImage,
                            prompt = config.prompt,
                            sceneId = storyboardId,
                            scriptStyle = ToolsChatDemoActivity.resolveScriptStyle(flow.view.activity as ToolsChatDemoActivity, null),
                            sourceRemoteUrl = baseRemoteUrl,
                            sourceImageOssObject = baseOssObject,
                            sourceImageOssUpdatedAt = baseOssUpdatedAt,
                            callbacks = object : PpioAgent2.AsyncCallback<GeneratedImageRef> {
                                override fun onTaskSubmitted(taskId: String) {
                                    Log.d("AgentStoryboardFlow", "editStoryboardImages task submitted: taskId=$taskId, index=${current.index}")
                                    // Records a retry entry only once the service reports a task
                                    // id; these are submitted after the loop even if a later image
                                    // fails.
                                    retryResults.add(StoryboardImageResult(
                                        index = current.index,
                                        imageURL = current.imageURL,
                                        taskId = taskId,
                                        remoteImageURL = current.remoteImageURL,
                                        isLoading = true,
                                        explicitRetry = true,
                                        failureCount = current.failureCount,
                                        scene = config.scene.ifBlank { current.scene },
                                        stylePromptEn = current.stylePromptEn,
                                        summary = config.summary.ifBlank { current.summary },
                                        startTime = config.startTime,
                                        endTime = config.endTime,
                                        imageOssObject = current.imageOssObject,
                                        imageOssUpdatedAt = current.imageOssUpdatedAt,
                                        scriptStyle = config.scriptStyle ?: current.scriptStyle,
                                    ))
                                }

                                override fun success(result: GeneratedImageRef?) {
                                    Log.d("AgentStoryboardFlow", "editStoryboardImages success callback: ${result?.fileUrl}")
                                }

                                override fun error(error: Exception) {
                                    Log.e("AgentStoryboardFlow", "editStoryboardImages error callback: ${error.message}")
                                }
                            },
                        )
                        // A null result keeps the previous image and sets the failure text; OSS
                        // fields fall back from the edited object to the source object to the
                        // current one.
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
                    flow.view.logError(e)
                    Log.e("AgentStoryboardFlow", "editStoryboardImages error: index=${current.index}", e)
                    val errorMessage = flow.extractErrorMessage(e) ?: flow.getFailureText()
                    updatedList[index] = current.copy(
                        isLoading = false,
                        error = errorMessage,
                    )
                }
                // Copies the list so later edits in this loop do not change what was already
                // handed to the flow and view model.
                val snapshot = updatedList.toList()
                flow.updateImages(snapshot)
                flow.videoConfigViewModel.setStoryboardImages(storyboardId, snapshot)
            }
            // Invalid indices are dropped here rather than throwing.
            val updatedImages = indices.mapNotNull { idx -> updatedList.getOrNull(idx) }
            flow.view.showEditedImages(taskId, updatedImages)
            flow.submitTasks(retryResults)
            flow.view.onEditSucceeded()
        } catch (exception: Exception) {
            flow.view.showEditError(taskId, exception)
            flow.submitTasks(retryResults)
        } finally {
            // Runs on success and failure alike so the view always leaves its editing state.
            flow.view.onEditFinished()
        }
    }
}
