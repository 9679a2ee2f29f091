/*
 * Result of one material lookup: an optional matched item plus a failure flag.
 */
package agent.chat

import app.agent.MaterialItem

data class AgentMaterialExactLookup(
    val item: MaterialItem? = null,
    val failed: Boolean = false
)
