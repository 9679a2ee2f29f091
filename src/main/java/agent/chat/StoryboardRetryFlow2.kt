/*
 * Retries image generation for the storyboards at the given list positions and writes the outcome
 * back into the controller's state, adapter and view. Positions are mapped to script scenes
 * through the snapshot passed in. Those scenes get character images merged and are sent for
 * generation, and each returned image is matched back by its scene index. A shared BooleanRef
 * makes loading get hidden once, whether the run succeeds or throws, and the chat is reset at the
 * end in every case.
 */
package agent.chat

import android.util.Log
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import app.zoom.AgentResultHandler
import app.database.TaskResultHandler
import androidx.room.support.c
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class StoryboardRetryFlow2 (
    val indices: ArrayList<Int>,
    val controller: AgentStoryboardController,
    val ratio: String,
    val requestKey: String,
    val scriptResponse: AgentScriptResponse,
    val loadingFlag: Ref.BooleanRef,
    val storyboards: ArrayList<StoryboardImageResult>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mgr = controller
        try {
            // 1. 定位失败的分镜场景
            val scenes = ArrayList<AgentScene>()
            // Positions index the snapshot, but scenes are matched by the entry's own index field.
            // Position 3 holding an entry with index 5 picks the scene whose index is 5. Positions
            // with no entry or no matching scene are dropped.
            indices.forEach { index ->
                val item = storyboards.getOrNull(index)
                val scene = item?.let { prev ->
                    scriptResponse.scenes.firstOrNull { it.index == prev.index }
                }
                if (scene != null) scenes.add(scene)
            }

            if (scenes.isNotEmpty()) {
                // 合并角色图片
                val mergedScenes = mgr.mergeCharacterImages(
                    scriptResponse,
                    mgr.state.storyboards,
                    mgr.state.characters,
                    scenes,
                )
                // 2. 重新生成分镜
                val result = mgr.service.generateCharacterImages(
                    scenes,
                    mergedScenes,
                    ratio,
                    mgr.view.activity.resolveScriptStyle(scriptResponse),
                    AgentResultHandler(mgr, loadingFlag, indices, ratio, 2),
                    c(mgr, indices, ratio, 5),
                    TaskResultHandler(7, mgr, scenes),
                )
                mgr.view.reportSceneResults(result)
                // 3. 逐个更新分镜列表
                val updatesByIndex = result.associateBy { it.index }
                // The list is read from state again after the suspend call rather than from the
                // constructor snapshot, so rows are rebuilt from what the state holds now.
                val currentList = mgr.state.storyboards.toMutableList()
                indices.forEach { index ->
                    if (index in currentList.indices) {
                        val existing = currentList[index] as StoryboardImageResult
                        val generated = updatesByIndex[existing.index]
                        // A null or blank URL counts as failure, so a result with imageURL ""
                        // lands in the error branch.
                        val finalImage = generated?.imageURL.takeUnless { it == null || it.isBlank() }
                        if (generated != null && finalImage != null) {
                            currentList[index] = existing.copy(
                                isLoading = false,
                                characterImageURL = generated.characterImageURL ?: existing.characterImageURL,
                                imageURL = generated.imageURL,
                                remoteImageURL = generated.remoteImageURL,
                                imageOssObject = generated.imageOssObject,
                                imageOssUpdatedAt = generated.imageOssUpdatedAt,
                                error = null
                            )
                        } else {
                            // The error from the generated result wins. Without a result or its
                            // error, the controller's generic failure text is used.
                            val msg = generated?.error ?: mgr.getFailureText()
                            currentList[index] = existing.copy(isLoading = false, error = msg)
                        }
                    }
                }
                mgr.setStoryboards(currentList)
                mgr.adapter.updateStoryboards(mgr.resolveRatio(), currentList)
                mgr.view.reportStoryboardResult(requestKey, currentList)
            } else {
                // 找不到对应场景，标记失败
                val currentList = mgr.state.storyboards.toMutableList()
                indices.forEach { index ->
                    val item = currentList[index] as StoryboardImageResult
                    currentList[index] = item.copy(isLoading = false, error = mgr.getFailureText())
                }
                mgr.setStoryboards(currentList)
                mgr.adapter.updateStoryboards(mgr.resolveRatio(), currentList)
                mgr.view.reportStoryboardResult(requestKey, currentList)
            }
        } catch (e: Exception) {
            // The flag is also handed to AgentResultHandler. Checking and setting it here keeps
            // hideLoading from running twice.
            if (!loadingFlag.element) {
                loadingFlag.element = true
                mgr.view.hideLoading()
            }
            mgr.view.reportError(e)
            Log.e("AgentStoryboardFlow", "retryFailedStoryboards error", e)
            mgr.view.reportStoryboardError(requestKey, e)
            val currentList = mgr.state.storyboards.toMutableList()
            indices.forEach { index ->
                if (index in currentList.indices) {
                    val entry = currentList[index] as StoryboardImageResult
                    // A message pulled from the exception is preferred, falling back to the
                    // generic failure text when none is found.
                    val errorMessage = mgr.extractErrorMessage(e) ?: mgr.getFailureText()
                    currentList[index] = entry.copy(isLoading = false, error = errorMessage)
                }
            }
            mgr.setStoryboards(currentList)
            mgr.adapter.updateStoryboards(mgr.resolveRatio(), currentList)
        } finally {
            // Runs after success, after the no-scenes branch, or after an exception, so loading is
            // hidden and the chat reset even when an earlier step throws.
            if (!loadingFlag.element) {
                loadingFlag.element = true
                mgr.view.hideLoading()
            }
            mgr.view.resetChat()
        }
    }
}
