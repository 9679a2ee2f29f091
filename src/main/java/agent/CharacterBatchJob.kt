/*
 * Seeds a nullable result list with the input entries and runs the fan-out inside a scope that
 * waits for every child before it returns a snapshot.
 */
package agent

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/** Resolves all character images in parallel and returns the updated list. */
internal class CharacterBatchJob(private val characters: List<CharacterImageResult>, private val repository: CharacterRepository, private val onUpdate: ((List<CharacterImageResult?>) -> Unit)?) {
    suspend fun run(): List<CharacterImageResult?> {
        if (characters.isEmpty()) return emptyList()
        // Each slot starts as the original entry, so an entry that a task skips keeps its input
        // value at the same index.
        val results = characters.toMutableList<CharacterImageResult?>()
        val mutex = Mutex()
        // coroutineScope suspends until all children finish; if one fails, the others are
        // cancelled and the error is rethrown here.
        coroutineScope { CharacterImageFanOut(characters, repository, mutex, results, onUpdate).run(this) }
        return results.toList()
    }
}
