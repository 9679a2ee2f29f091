/*
 * TaskResult for a failed step, with a message resource and server details.
 */
package app.welvimex

data class Failure(
    val messageRes: Int,
    val message: String?,
    val responseCode: Int,
    val status: Int,
    val taskId: String?
) : TaskResult()
