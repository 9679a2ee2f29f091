/*
 * Holds a stable id, input text and its prohibited words.
 */
package agent.chat

data class CharacterAiSensitiveRestorePayload(
        val stableId: String,
        val inputText: String,
        val prohibitedWords: List<String>
)
