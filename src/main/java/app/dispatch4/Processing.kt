/*
 * Remove state holding a task id and its percentage progress.
 */
package app.dispatch4

data class Processing(val taskId: String, val progress: Int) : RemoveState()
