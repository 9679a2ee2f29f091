package app.history

import app.api.SpeechTextRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes two batches of documents one after the other. The first batch is sent only when
 * isRegistered is 1. A failure does not stop the second batch.
 */
suspend fun deleteFilesCoroutine(
    userId: ArrayList<String>,
    currentUserId: ArrayList<String>,
    isRegistered: Int,
    viewModelProvider: SpeechTextViewModel
) {
    var messageResId = 0
    var statusCode = 0

    var userIdDeleted = userId.isEmpty()
    var currentUserIdDeleted = currentUserId.isEmpty()

    if (!userId.isEmpty() &&
        isRegistered == 1) {
        try {
            SpeechTextRepository.deleteDocuments(
                userId
            )
            userIdDeleted = true
        } catch (e: Exception) {
            // The flag is set even on failure; the error itself is carried by statusCode and
            // messageResId.
            userIdDeleted = true
            val errorInfo = SpeechTextViewModel.buildErrorResult(viewModelProvider, e)
            statusCode = errorInfo.first as Int
            messageResId = errorInfo.second as Int
        }
    } else {
        userIdDeleted = true
    }
    if (currentUserId.isNotEmpty()) {
        try {
            SpeechTextRepository.deleteDocuments(
                currentUserId
            )
            currentUserIdDeleted = true
        } catch (e: Exception) {
            currentUserIdDeleted = true
            val errorInfo = SpeechTextViewModel.buildErrorResult(viewModelProvider, e)
            // If both batches fail, the second error overwrites the first.
            statusCode = errorInfo.first as Int
            messageResId = errorInfo.second as Int
        }
    }

    // The result is reported on the main thread; any error status makes the batch a failure.
    withContext(Dispatchers.Main) {
        viewModelProvider.batchDeleteLive.value = BatchDeleteOutcome2(
            userIdDeleted && currentUserIdDeleted && statusCode == 0, statusCode, messageResId
        )
    }
}
