/*
 * Holds one message as a role and its text, compared by value.
 */
package agent

data class MemoryMessage(
    val role: String,
    val content: String
)
