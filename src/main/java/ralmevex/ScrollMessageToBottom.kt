/*
 * Event asking the UI to scroll to the message with this stableId.
 */
package ralmevex

data class ScrollMessageToBottom(val stableId: String) : PointsState()
