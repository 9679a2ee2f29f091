/*
 * Fetches a document's detail on the IO dispatcher, then runs ChatAction on the main thread with
 * the result, or ReportLoadError with the exception if the fetch throws.
 */
package app.history

import app.api.SpeechTextRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun speechTextDetailCoroutine(key: String, value: SpeechTextViewModel) {
    try {
        val detailed = SpeechTextRepository.getDocumentInfo(key)
        // ChatAction itself is the suspend block run on Main, holding the view model and the
        // fetched detail.
        withContext(Dispatchers.Main, ChatAction(value, detailed))
    } catch (exception: Exception) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ReportLoadError(value, exception, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** Loads the document detail of [taskId] off the main thread; the outcome is posted to stateLive. */
fun SpeechTextViewModel.queryTaskDetail(taskId: String) {
    viewModelScope.launch(Dispatchers.IO) { speechTextDetailCoroutine(taskId, this@queryTaskDetail) }
}
