/*
 * Holds one session's character names, an all-exist flag and node IDs by name.
 */
package agent.chat

data class CharacterMaterialNamesCheckResult(
    val sessionId: String,
    val characterNames: ArrayList<*>,
    val allExist: Boolean,
    val nodeIdsByName: Map<*, *>
)
