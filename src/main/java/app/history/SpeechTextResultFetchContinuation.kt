/*
 * Loads one page of speech-to-text documents for the view model's current keyword, together with
 * the user's uploaded files. It hands both to loadSpeechTextList on the main thread, and routes
 * any exception to UpdateLoadErrorState instead.
 */
package app.history

import app.api.SpeechTextRepository
import app.common.FileUploadTaskManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeechTextResultFetchContinuation(
    private final val page: Int,
    private final val pageSize: Int,
    private final val controller: SpeechTextViewModel,
    private final val requestId: Int,
    private final val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = SpeechTextRepository.fetchDocumentList(
                this.page,
                this.pageSize,
                this.controller.keyword
            )
            val fileList = FileUploadTaskManager.queryUserFiles()
            withContext(Dispatchers.Main) {
                // A null response makes the non-null assertion throw here, which the catch below
                // turns into the error state.
                loadSpeechTextList(controller, requestId, refresh, response!!, page, fileList)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UpdateLoadErrorState(controller, requestId, refresh, page, e, null).invokeSuspend(Unit)
            }
        } finally {
            // Runs on success and failure alike, so both flags are reset after every fetch.
            this.controller.hasPendingRequest = false
            this.controller.loading = false
        }
    }
}
