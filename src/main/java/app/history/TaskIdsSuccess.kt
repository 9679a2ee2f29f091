/*
 * A successful delete result that holds its task ids and prints as Success(taskIds=...).
 */
package app.history

data class TaskIdsSuccess(
    val taskIds: List<String>
) : DeleteResult() {

    override fun toString(): String = "Success(taskIds=$taskIds)"
}
