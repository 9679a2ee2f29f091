/*
 * Pairs names found in the material library with their materials, plus names that were not found.
 */
package agent.chat

data class AgentMaterialNameMatchResult(
    val matchedByName: Map<String, Any>,
    val failedNames: Set<String>,
)
