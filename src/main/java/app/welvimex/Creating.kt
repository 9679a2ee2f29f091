/*
 * TaskResult posted while a task is being created; progress defaults to 10.
 */
package app.welvimex

data class Creating(
    val progress: Int = 10,
    val taskId: String? = null
) : TaskResult()
