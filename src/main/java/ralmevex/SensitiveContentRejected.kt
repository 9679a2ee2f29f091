/*
 * A points state holding the rejected input, its prohibited words, and an optional trigger count
 * and limit.
 */
package ralmevex

data class SensitiveContentRejected(
    val inputText: String,
    val prohibitedWords: List<String>,
    val triggerCount: Int?,
    val triggerLimit: Int?,
) : PointsState()
