/*
 * Runs PromptFilterCoroutine for every id concurrently on the IO dispatcher. Results come back in
 * the order of ids, and an exception from any query propagates out of awaitAll.
 */
package agent.chat

import app.agent.MaterialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.parallelQuery(
    ids: List<String>,
    dataSource: AgentMaterialViewModel,
    extraItems: List<MaterialItem>
): List<MaterialQueryResult> {
    return ids.map { id ->
        async(Dispatchers.IO) { PromptFilterCoroutine(id, dataSource, extraItems) }
    }.awaitAll()
}
