/*
 * Starts one async child per character in the caller's scope, and each child writes only its own
 * index of the shared list under the shared mutex.
 */
package agent

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex

/** Launches one task per character and waits for all of them to finish. */
internal class CharacterImageFanOut(private val characters: List<CharacterImageResult>, private val repository: CharacterRepository, private val mutex: Mutex, private val results: MutableList<CharacterImageResult?>, private val onUpdate: ((List<CharacterImageResult?>) -> Unit)?) {
    /**
     * awaitAll suspends until every child completes. The task return values are ignored because
     * results arrive through the shared list.
     */
    suspend fun run(scope: CoroutineScope) { characters.mapIndexed { index, result -> scope.async { CharacterImageTask(result, repository, mutex, results, index, onUpdate).run() } }.awaitAll() }
}
