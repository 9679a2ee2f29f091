package ralmevex

/**
 * Posted when a failed retry restores an earlier successful message.
 */
internal data class ScrollMessageToBottom(val stableId: String) : PointsState()
