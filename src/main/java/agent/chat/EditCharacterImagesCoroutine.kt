/*
 * Redraws each character at the given indices in order with the request's prompt, working on a
 * mutable copy of the state list. After every character, whether it succeeded or failed, a
 * snapshot goes to both the controller state and the adapter, so the list updates one character at
 * a time. A failure inside one redraw is recorded on that character and the loop moves on.
 * Prompt-policy targets collected during the redraws are submitted together at the end. The
 * finally block then runs the readiness check and retryCharacter.
 */
package agent.chat

import agent.EditCharacterImages
import android.util.Log
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal suspend fun CharacterRedrawController.editCharacterImagesCoroutine(indices: List<Int>, editTaskId: String, request: EditCharacterImages) {
    val updatedCharacters = state.characters.toMutableList()
    val pendingPoints = ArrayList<Any>()
    try {
        for (index in indices) {
            // An index outside the list throws here, outside the per-character try, so the outer
            // catch records it and the remaining indices are skipped.
            val character = updatedCharacters[index]
            try {
                val redrawn = redrawCharacter(
                    character,
                    request.prompt,
                    {},
                    { violations -> ToolsChatTaskCallback(pendingPoints, this, index, request, 0).invoke(violations) }
                )
                // A null result marks only this character as failed.
                updatedCharacters[index] = redrawn?.copy(isLoading = false, error = null)
                    ?: character.copy(isLoading = false, error = CharacterRedrawController.failureMessage())
            } catch (e: Exception) {
                activityRef.onCharacterError(e)
                Log.e("AgentCharacterFlow", "editCharacterImages error: index=$index", e)
                // With insufficient points and an existing image, only loading is cleared, so the
                // current image and error value stay as they were.
                val shouldKeepOriginal = ToolsChatDemoActivity.isInsufficientPointsException(e) && hasImageSource(character)
                updatedCharacters[index] = if (shouldKeepOriginal) {
                    character.copy(isLoading = false)
                } else {
                    character.copy(isLoading = false, error = extractErrorMessage(e) ?: CharacterRedrawController.failureMessage())
                }
            }
            // A copy is passed so state and adapter do not hold the list that later iterations
            // keep changing.
            val snapshot = updatedCharacters.toList()
            updateCharacters(snapshot)
            adapter.updateCharacters(snapshot, null)
        }
        activityRef.trackCharacterResult(editTaskId, indices.mapNotNull { updatedCharacters.getOrNull(it) })
        commitPendingPoints(pendingPoints)
    } catch (error: Exception) {
        activityRef.trackCharacterError(editTaskId, error)
        commitPendingPoints(pendingPoints)
    } finally {
        // Runs after success and failure alike.
        notifyIfAllImagesReady()
        activityRef.retryCharacter()
    }
}

/** Prompts the safety check blocked during the redraws go to the sensitive-content dialog together. */
private fun CharacterRedrawController.commitPendingPoints(pending: List<Any>) {
    val tasks = pending.filterIsInstance<ImagePromptPolicyTarget>()
    // Nothing is launched when no policy targets were collected.
    if (tasks.isNotEmpty()) launchOnMain { activityRef.submitPromptPolicyTasks(tasks) }
}
