/*
 * Pairs a deleted node's id with whether its deletion succeeded.
 */
package agent.chat

data class AgentMaterialDeleteResult(
    val nodeId: String,
    val success: Boolean
)
