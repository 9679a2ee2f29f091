/*
 * A TaskResult variant for a finished task, with an optional title and video URL.
 */
package app.welvimex

data class Success(
    val taskId: String,
    val uniqid: String,
    val title: String?,
    val videoUrl: String?,
    val createdAt: Long
) : TaskResult()
