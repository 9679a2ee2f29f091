/*
 * A points state that carries only a list of sensitive words.
 */
package ralmevex

data class SensitiveWords(
    val words: List<String>,
) : PointsState()
