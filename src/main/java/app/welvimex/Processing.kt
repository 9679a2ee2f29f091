/*
 * TaskResult for a created task that is still running, with its progress.
 */
package app.welvimex

data class Processing(
    val taskId: String,
    val progress: Int
) : TaskResult()
