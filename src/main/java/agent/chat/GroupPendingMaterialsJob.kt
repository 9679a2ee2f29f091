/*
 * Splits pending character materials into groups that share a normalizedName and saves each group
 * in its own async coroutine on the given scope. It then waits for all of them and returns their
 * results.
 */
package agent.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Groups pending materials by normalized name and handles each group concurrently. */
internal class GroupPendingMaterialsJob(
    private val items: ArrayList<PendingCharacterMaterial>,
    private val host: AgentMaterialViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> List<*> {
    override suspend fun invoke(scope: CoroutineScope): List<*> {
        // LinkedHashMap keeps groups in first-seen order. For example, names a, b, a give two
        // groups, [items 0 and 2] then [item 1], so the results come back in a-then-b order.
        val grouped = LinkedHashMap<String, ArrayList<PendingCharacterMaterial>>()
        for (item in items) {
            grouped.getOrPut(item.normalizedName) { ArrayList() }.add(item)
        }
        val coroutineScope = scope
        val jobs = grouped.values.map { group ->
            coroutineScope.async(block = SaveCharacterMaterialsCoroutine(host, context, group))
        }
        return jobs.awaitAll()
    }
}
