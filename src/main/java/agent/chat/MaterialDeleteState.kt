package agent.chat

/** Outcome of deleting the material with this node id. */
data class MaterialDeleteState(val nodeId: String, val success: Boolean)
