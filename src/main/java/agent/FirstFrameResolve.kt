/*
 * Pairs an optional FirstFrameRef with an optional error string; both default to null.
 */
package agent

data class FirstFrameResolve(
    val ref: FirstFrameRef? = null,
    val error: String? = null,
)
