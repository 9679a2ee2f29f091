package agent.chat

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Suspend function object that looks up each key through the view model and builds an
 * insertion-ordered map of the payloads it finds.
 */
class KeyedLoadCollector(
    val keys: ArrayList<String>,
    val loader: AgentMaterialViewModel
) : suspend (CoroutineScope) -> LinkedHashMap<String, Any?>? {

    // Collects the payload of every key that resolves; returns null as soon as one key is denied.
    override suspend fun invoke(scope: CoroutineScope): LinkedHashMap<String, Any?>? {
        val map = LinkedHashMap<String, Any?>()
        // Keys are visited in the order this call yields them, and the map keeps that order.
        for (key in keys.toList()) {
            when (val state = loader.checkDuplicateName(key)) {
                is AssetLoadState.ExistingAssetFound -> map[key] = state.payload
                // A missing key is skipped and leaves no entry, so an empty key list or
                // all-missing keys give an empty map, not null.
                AssetLoadState.AssetNotFound -> continue
                // One denied key discards everything collected so far; callers must treat null as
                // denied, not as empty.
                AssetLoadState.PermissionDenied -> return null
            }
        }
        return map
    }
}
