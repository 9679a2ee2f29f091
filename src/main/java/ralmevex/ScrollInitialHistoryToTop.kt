package ralmevex

/**
 * Event carrying the conversation whose history is scrolled to the top.
 */
internal data class ScrollInitialHistoryToTop(val conversationId: String) : PointsState()
