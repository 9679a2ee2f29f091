package agent.chat

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Matches the character images against the material library by name, prepares the matched
 * materials and merges them into the workflow if it is still on the same task and stage.
 */
internal suspend fun ToolsChatDemoActivity.loadCharacterMaterials(
    characterImages: ArrayList<CharacterImageResult>,
    taskId: String,
) {
    // Stays set when matching throws, so that case shows the library-load toast.
    var libraryLoadFailed = true
    // Set when any matched material fails to prepare; only toasted when the library load itself
    // succeeded.
    var backfillFailed = false
    try {
        val requestedNames = characterImages.mapTo(ArrayList<String>(characterImages.size)) { it.name }
        val materialSyncResult = videoConfigViewModel.matchMaterialsByName(requestedNames)
        val hasFailedNames = materialSyncResult.failedNames.isNotEmpty()
        // Prepares all matched materials concurrently; awaitAll fails the whole scope if one
        // preparation throws.
        val preparedCharacterMaterials = coroutineScope {
            materialSyncResult.matchedByName.map { (name, material) ->
                async { name to prepareCharacterMaterial(material) }
            }.awaitAll()
        }
        // A null preparation drops that name from the merge but does not abort the others.
        backfillFailed = preparedCharacterMaterials.any { it.second == null }
        val matchedMaterials = preparedCharacterMaterials.mapNotNull { (name, prepared) ->
            prepared?.let { name to it }
        }.toMap()
        // Results are discarded if the session, stage or character list changed while matching, so
        // stale materials never reach a newer task.
        if (taskId != sessionId ||
            workflowState.stage != WorkflowStage.CHARACTER_IMAGES ||
            workflowState.characterImages != characterImages
        ) {
            // Returning here still runs finally and keeps libraryLoadFailed true, so the
            // library-load toast shows.
            return
        }
        mergeMaterialResults(matchedMaterials)
        // Cleared only after a successful merge; any unmatched name still counts as a library-load
        // failure.
        libraryLoadFailed = hasFailedNames
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being logged and toasted as a failure.
        throw e
    } catch (e: Exception) {
        Log.e(TAG, "match character materials from library failed", e)
    } finally {
        // The loading dialog is hidden on every path, including cancellation and the stale-task
        // return.
        hideBaseLoadingDialog()
    }
    // At most one toast: the library-load failure takes precedence over the prepare-failed one.
    when {
        libraryLoadFailed -> ToastUtils.showToast(
            this@loadCharacterMaterials,
            getString(R.string.key_videoagent_material_library_load_failed),
            false
        )

        backfillFailed -> ToastUtils.showToast(
            this@loadCharacterMaterials,
            getString(R.string.key_videoagent_material_prepare_failed),
            false
        )
    }
}
