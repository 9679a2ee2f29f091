/*
 * Resolves each name-matched entry in its own async child inside coroutineScope; awaitAll returns
 * results in input order and fails if any child throws.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun ToolsChatDemoActivity.resolveAllEntriesCoroutine(holder: MatchHolder): List<Pair<String, Any?>> = coroutineScope {
    holder.matchedByName.map { (key, item) -> async { entryResolveCoroutine(key, item) } }.awaitAll()
}
