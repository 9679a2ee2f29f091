/*
 * Redraws one character and writes the result into the state list at the given index. Each image
 * field from the returned object replaces the old value only when it is non-null. On failure, the
 * error is logged and tracked, and the entry is then set according to the kind of failure.
 */
package agent.chat

import agent.AgentCallStateException
import android.util.Log
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal suspend fun CharacterRedrawController.regenerateCharacterCoroutine(character: CharacterImageResult, prompt: String, index: Int, editTaskId: String) {
    try {
        val dto = redrawCharacter(
            character,
            prompt,
            {},
            ToolsChatTaskCallback(this, index, character, prompt)
        ) ?: error("角色重绘失败，未返回新图片")
        // The list is read only after redrawCharacter returns, so the other entries reflect the
        // state at that moment.
        val updatedCharacters = state.characters.toMutableList()
        // The new entry is built from the character argument, so any field not listed comes from
        // it rather than from the current list entry.
        updatedCharacters[index] = character.copy(
            imageURL = dto.imageURL ?: character.imageURL,
            remoteImageURL = dto.remoteImageURL ?: character.remoteImageURL,
            isLoading = false,
            error = null,
            imageOssObject = dto.imageOssObject ?: character.imageOssObject,
            imageOssUpdatedAt = dto.imageOssUpdatedAt ?: character.imageOssUpdatedAt,
        )
        updateCharacters(updatedCharacters)
        adapter.updateCharacters(updatedCharacters, null)
        // The whole list is tracked here, while the batch edit path tracks only the edited
        // entries.
        activityRef.trackCharacterResult(editTaskId, updatedCharacters)
    } catch (error: Exception) {
        activityRef.onCharacterError(error)
        Log.e("AgentCharacterFlow", "regenerateCharacterFromDialog error", error)
        activityRef.trackCharacterError(editTaskId, error)
        val updatedCharacters = state.characters.toMutableList()
        // A call-state exception clears the error. Insufficient points with an existing image
        // keeps the character as it was. Any other error is written onto the current list entry.
        updatedCharacters[index] = when {
            error is AgentCallStateException -> character.copy(isLoading = false, error = null)
            ToolsChatDemoActivity.isInsufficientPointsException(error) && hasImageSource(character) ->
                character.copy(isLoading = false)

            else -> updatedCharacters[index].copy(
                isLoading = false,
                error = extractErrorMessage(error) ?: failureMessage()
            )
        }
        updateCharacters(updatedCharacters)
        adapter.updateCharacters(updatedCharacters, null)
    } finally {
        notifyIfAllImagesReady()
        activityRef.retryCharacter()
    }
}
