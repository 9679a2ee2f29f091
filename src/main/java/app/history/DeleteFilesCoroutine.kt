package app.history

import app.api.SpeechTextRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes two batches of documents one after the other. The first batch is sent only when
 * deleteFiles is 1. A failure does not stop the second batch.
 */
suspend fun deleteFilesCoroutine(
    localList: ArrayList<String>,
    serverList: ArrayList<String>,
    deleteFiles: Int,
    viewModel: SpeechTextViewModel
) {
    var messageResId = 0
    var statusCode = 0

    var localDeleted = localList.isEmpty()
    var serverDeleted = serverList.isEmpty()

    if (!localList.isEmpty() &&
        deleteFiles == 1) {
        try {
            SpeechTextRepository.deleteDocuments(
                localList
            )
            localDeleted = true
        } catch (e: Exception) {
            // The flag is set even on failure; the error itself is carried by statusCode and
            // messageResId.
            localDeleted = true
            val errorInfo = SpeechTextViewModel.buildErrorResult(viewModel, e)
            statusCode = errorInfo.first as Int
            messageResId = errorInfo.second as Int
        }
    } else {
        localDeleted = true
    }
    if (serverList.isNotEmpty()) {
        try {
            SpeechTextRepository.deleteDocuments(
                serverList
            )
            serverDeleted = true
        } catch (e: Exception) {
            serverDeleted = true
            val errorInfo = SpeechTextViewModel.buildErrorResult(viewModel, e)
            // If both batches fail, the second error overwrites the first.
            statusCode = errorInfo.first as Int
            messageResId = errorInfo.second as Int
        }
    }

    // The result is reported on the main thread; any error status makes the batch a failure.
    withContext(Dispatchers.Main) {
        viewModel.batchDeleteLive.value = BatchDeleteOutcome2(
            localDeleted && serverDeleted && statusCode == 0, statusCode, messageResId
        )
    }
}
