/*
 * Summary of a character-materials save: requested, saved, already-existing and failed counts.
 */
package agent.chat

data class CharacterMaterialsSaveResult(
    val images: List<*>,
    val requestedCount: Int,
    val savedCount: Int,
    val skippedExistingCount: Int,
    val failedCount: Int,
    val targetIndex: Int?,
)
