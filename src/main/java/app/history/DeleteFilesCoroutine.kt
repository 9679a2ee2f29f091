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
            val errorInfo = viewModelProvider.buildErrorResult(e)
            statusCode = errorInfo.first.toInt()
            messageResId = errorInfo.second.toInt()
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
            val errorInfo = viewModelProvider.buildErrorResult(e)
            // If both batches fail, the second error overwrites the first.
            statusCode = errorInfo.first.toInt()
            messageResId = errorInfo.second.toInt()
        }
    }

    // The result is reported on the main thread.
    withContext(Dispatchers.Main) {
        RenameClickListener(viewModelProvider, userIdDeleted, currentUserIdDeleted, statusCode, messageResId)
    }
}
