/*
 * Holds the counts and image updates produced by one character-material save.
 */
package agent.chat

data class CharacterMaterialSaveTaskResult(
    val updates: List<CharacterImageUpdate> = emptyList(),
    val savedCount: Int = 0,
    val skippedExistingCount: Int = 0,
    val failedCount: Int = 0,
)
