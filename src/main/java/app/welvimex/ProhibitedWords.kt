/*
 * A TaskResult variant carrying a list of prohibited words whose element type is unchecked.
 */
package app.welvimex

data class ProhibitedWords(val words: List<*>) : TaskResult()
