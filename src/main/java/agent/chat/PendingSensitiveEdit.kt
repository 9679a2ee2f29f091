/*
 * Pairs a scene index and input text with prohibited words.
 */
package agent.chat

data class PendingSensitiveEdit(
    val sceneIndex: Int,
    val inputText: String,
    val prohibitedWords: List<String>
)
