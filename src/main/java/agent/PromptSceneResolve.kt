/*
 * Builds a Character for a scene: it takes the cached prompt or fetches one, runs
 * LocalImageUploader with that prompt on the IO dispatcher, and returns null when either step
 * yields nothing.
 */
package agent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromptSceneResolve(private val repository: CharacterRepository, private val cacheKey: String, private val sceneId: String, private val language:String) {

    suspend operator fun invoke(): Character? {
        val prompt = CharacterRepository.findCachedPrompt(cacheKey) ?: repository.fetchPrompt(sceneId, language)
        return if (prompt == null) {
            null
        } else {
            val ossKey = withContext(Dispatchers.IO) {
                LocalImageUploader(
                    prompt,
                    repository
                )()
            }?.takeIf { !it.isBlank() }
            // A blank upload key counts as no key, so the result is null.
            ossKey?.let {
                Character(
                    prompt = prompt,
                    sceneId = sceneId,
                    refImageUpdatedAt = System.currentTimeMillis(),
                    ossKey = it
                )
            }
        }
    }
}
