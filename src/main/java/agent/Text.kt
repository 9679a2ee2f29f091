/*
 * An edit request that carries a single free-text message.
 */
package agent

data class Text(
    val message: String
) : AgentEditRequest()
