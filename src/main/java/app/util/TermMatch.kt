package app.util

/** One hit of a term inside a text segment: the term as searched and the index where it starts. */
data class TermMatch(val text: String, val start: Int)
