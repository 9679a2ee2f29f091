/*
 * Looks up each name in the material library on the IO dispatcher and publishes whether all of
 * them were found, with the found node ids, to the view model's result state.
 */
package agent.chat

import com.melvovan.reccloud.http.data.assetlib.AssetNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UniqueNameCheckJob(
    private val viewModel: ChatViewModel,
    private val name: String,
    private val names: ArrayList<String>,
) {
    suspend fun run() {
        val resultMap = withContext(Dispatchers.IO) { listLoader(names, viewModel) }
        // An unreadable library publishes nothing, so the previous result state stays in place.
        if (resultMap == null) return

        val resultState =
            CharacterMaterialNamesCheckResult(
                name,
                names,
                names.isEmpty() || names.all { it in resultMap },
                resultMap,
            )
        viewModel.resultState.value = resultState
    }
}

/**
 * The node id of each of [names] that the material library already holds (exact, trimmed name);
 * null when the library cannot be read.
 */
internal suspend fun listLoader(names: List<String>, viewModel: ChatViewModel): Map<String, String>? {
    val found = LinkedHashMap<String, String>()
    for (name in names) {
        when (val state = viewModel.checkDuplicateName(name)) {
            is AssetLoadState.ExistingAssetFound -> (state.payload as? AssetNode)?.let { found[name] = it.nodeId }
            // A single permission failure aborts the whole lookup and discards names already
            // found.
            AssetLoadState.PermissionDenied -> return null
            AssetLoadState.AssetNotFound -> Unit
        }
    }
    return found
}
