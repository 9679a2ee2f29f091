/*
 * Holds the result of a batch delete: counts, succeeded and failed ids, and error details.
 */
package app.history

data class BatchDeleteOutcome(
    val isSuccess: Boolean,
    val successCount: Int,
    val failedCount: Int,
    val failedIds: List<String>?,
    val successIds: ArrayList<String>,
    val errorStatus: Int?,
    val errorCode: Int?,
    val errorMessage: String?
)
