/*
 * Saves a group of pending character materials through the view model and returns its save counts.
 * The class wraps one group as a suspend function of a CoroutineScope.
 */
package agent.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun AgentMaterialViewModel.saveCharacterMaterialsCoroutine(context: Context?, shots: List<PendingCharacterMaterial>): CharacterMaterialSaveTaskResult {
    // A null context throws NullPointerException before any save starts.
    return saveCharacterMaterials(context!!, shots)
}

/** One name group of GroupPendingMaterialsJob, saved in its own async. */
internal class SaveCharacterMaterialsCoroutine(
    private val host: AgentMaterialViewModel,
    private val context: Context,
    private val group: List<PendingCharacterMaterial>,
) : suspend (CoroutineScope) -> CharacterMaterialSaveTaskResult {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): CharacterMaterialSaveTaskResult =
        host.saveCharacterMaterialsCoroutine(context, group)
}
