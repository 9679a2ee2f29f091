/*
 * Event asking the UI to scroll a conversation's history to the top.
 */
package ralmevex

data class ScrollInitialHistoryToTop(val conversationId: String) : PointsState()
