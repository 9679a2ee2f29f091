/*
 * Runs all pending character material saves in one coroutine scope, which returns only after every
 * child finishes, then folds their results into a single summary. GroupPendingMaterialsJob yields
 * task results, and only the CharacterMaterialSaveTaskResult entries count. Their updates
 * overwrite slots in a copy of the starting characters, and their counts are summed.
 */
package agent.chat

import android.content.Context
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.coroutineScope

class CharacterImageFetcher(
    private val context: Context,
    private val viewModel: AgentMaterialViewModel,
    private val sceneId: Int?,
    private val pendingRequests: ArrayList<PendingCharacterMaterial>,
    private val initialCharacters: List<CharacterImageResult>,
) {

    suspend fun invoke(): CharacterMaterialsSaveResult {
        val mutableList = initialCharacters.toMutableList()
        val taskResults =
            coroutineScope {
                GroupPendingMaterialsJob(pendingRequests, viewModel, context).invoke(this)
                    .filterIsInstance<CharacterMaterialSaveTaskResult>()
            }

        // Put every saved image back at its position in the character list
        val updates = taskResults.flatMap { it.updates }
        for ((index, image) in updates) {
            // Each update's index must be inside the copied list or this throws. If two updates
            // name the same index, the later one wins.
            mutableList[index] = image
        }
        val size = pendingRequests.size
        val savedCount = taskResults.sumOf { it.savedCount }
        val skippedExistingCount = taskResults.sumOf { it.skippedExistingCount }
        val failedCount = taskResults.sumOf { it.failedCount }
        return CharacterMaterialsSaveResult(
            images = mutableList,
            requestedCount = size,
            savedCount = savedCount,
            skippedExistingCount = skippedExistingCount,
            failedCount = failedCount,
            targetIndex = sceneId,
        )
    }
}
