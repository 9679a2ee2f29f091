/*
 * Each task asks the repository for a finished character by task id and re-uploads its remote
 * image. It then writes the outcome into its slot of the shared list while holding the mutex, and
 * passes a snapshot of the list to the callback.
 */
package agent

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Resolves one loading character result to its generated image or a readable error and stores it under the shared lock. */
internal class CharacterImageTask(initialResult: CharacterImageResult, private val repository: CharacterRepository, private val mutex: Mutex, private val results: MutableList<CharacterImageResult?>, private val index: Int, private val onUpdate: ((List<CharacterImageResult?>) -> Unit)?) {
    private val result = initialResult

    suspend fun run() {
        // Entries not marked as loading are left as they are, and the callback is not invoked for
        // them.
        if (!result.isLoading) return
        // A null from resolve means there was no usable task id, so the entry is closed with a
        // message built from its existing error.
        val updated = resolve() ?: result.copy(isLoading = false, error = repository.errorMessage(result.error))
        // Storing the entry and copying the list inside the lock stops concurrent tasks from
        // interleaving, so each callback sees a consistent list.
        mutex.withLock {
            results[index] = updated
            onUpdate?.invoke(results.toList())
        }
    }

    private suspend fun resolve(): CharacterImageResult? {
        val taskId = result.taskId?.takeIf { it.isNotBlank() } ?: return null
        val character = repository.fetchCharacter(taskId)
        val imageUrl = character?.remoteUrl?.takeIf { it.isNotBlank() }
            ?: return result.copy(isLoading = false, error = repository.errorMessage(result.error))
        val fileUrl = repository.uploadImage(imageUrl, "character_${result.name}")
        // A failed upload uses the default message, not one derived from the prior error.
        if (fileUrl.isNullOrBlank()) return result.copy(isLoading = false, error = repository.defaultMessage())
        val objectName = character.ossObject
        // A timestamp is set only when an object name is present, and it falls back to the current
        // time if the character has none.
        return result.copy(imageURL = fileUrl, remoteImageURL = imageUrl, isLoading = false, error = null, imageOssObject = objectName, imageOssUpdatedAt = objectName?.takeIf { it.isNotBlank() }?.let { character.ossUpdatedAt ?: System.currentTimeMillis() })
    }
}
