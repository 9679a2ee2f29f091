/*
 * Regenerates the selected characters through the agent and writes each result back into the
 * state's character list at the same position. While the suspend call runs, three callbacks handle
 * the first progress report, each finished item and the prompts that the safety check blocked. A
 * shared flag makes the progress callback, the error path and the finally block refresh the
 * character list only once. On failure every selected position is marked with an error; on both
 * paths the run ends by checking image readiness and calling retryCharacter.
 */
package agent.chat

import agent.ImagePromptPolicyViolation
import android.util.Log
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlin.jvm.internal.Ref

/**
 * 重新生成选中的角色图，并刷新对应位置的结果
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CharacterRedrawController.retryFailedCharacters(
    indices: ArrayList<Int>,
    sessionId: String,
    characterImages: ArrayList<CharacterImageResult>
) {
    // Shared by the progress lambda, catch and finally; only the first of them to see it false
    // refreshes the list.
    val characterFlowState = Ref.BooleanRef()

    try {
        // characterImages is indexed directly, so an out-of-range index throws here and ends in
        // the catch branch.
        val completedImages = ArrayList(indices.map { index -> characterImages[index] })
        val characters = completedImages.map(this::toAgentCharacter)
        val characterResults = agent.generateVideos(
            characters,
            ToolsChatDemoActivity.resolveScriptStyle(
                activity.host as ToolsChatDemoActivity,
                null
            ),
            // The first progress report refreshes the list once.
            { _: List<CharacterImageResult> ->
                launchOnMain {
                    if (!characterFlowState.element) {
                        characterFlowState.element = true
                        activity.refreshCharacterList()
                    }
                }
            },
            // Each finished character is merged into its row.
            ListResultHandler(this, indices, 0) as (List<CharacterImageResult>) -> Unit,
            // Prompts the safety check blocked go to the sensitive-content dialog.
            { violations: List<ImagePromptPolicyViolation> ->
                launchOnMain {
                    activity.submitPromptPolicyTasks(
                        buildTasks(violations, indices, null, GenerationMode.GENERATION, null)
                    )
                }
            }
        )

        // 更新选中索引的结果
        val updatedCharacters = state.characters.toMutableList()
        // The i-th result belongs to the i-th selected index; a missing result passes null to
        // mergeCharacterResult, and indexes outside the current list are skipped.
        indices.forEachIndexed { i, selectedIndex ->
            if (selectedIndex in updatedCharacters.indices) {
                updatedCharacters[selectedIndex] =
                    mergeCharacterResult(updatedCharacters[selectedIndex], characterResults.getOrNull(i))
            }
        }
        
        // The state, the adapter and tracking all get the same merged list, which is built from
        // state.characters and not from the characterImages argument.
        updateCharacters(updatedCharacters)
        adapter.updateCharacters(updatedCharacters, null)
        activity.trackCharacterResult(sessionId, updatedCharacters)
    } catch (e: Exception) {
        if (!characterFlowState.element) {
            characterFlowState.element = true
            activity.refreshCharacterList()
        }
        activity.onCharacterError(e)
        Log.e("AgentCharacterFlow", "retryFailedCharacters error", e)
        activity.trackCharacterError(sessionId, e)
        
        // 标记失败的索引
        val updatedCharacters = state.characters.toMutableList()
        // Every selected index that is still in range gets the error, not only the ones that
        // failed.
        indices.forEach { selectedIndex ->
            if (selectedIndex in updatedCharacters.indices) {
                val current = updatedCharacters[selectedIndex]
                updatedCharacters[selectedIndex] = current.copy(
                    isLoading = false,
                    error = extractErrorMessage(e) ?: failureMessage()
                )
            }
        }
        
        updateCharacters(updatedCharacters)
        adapter.updateCharacters(updatedCharacters, null)
    } finally {
        if (!characterFlowState.element) {
            characterFlowState.element = true
            activity.refreshCharacterList()
        }
        // These calls run after both success and failure.
        notifyIfAllImagesReady()
        activity.retryCharacter()
    }
}
