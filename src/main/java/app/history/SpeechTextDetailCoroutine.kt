package app.history

import app.api.SpeechTextRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches document info for key; the result or the error is delivered on the main thread.
 */
internal suspend fun speechTextDetailCoroutine(key: String, value: SpeechTextViewModel) {
    try {
        val detailed = SpeechTextRepository.getDocumentInfo(key)
        withContext(Dispatchers.Main, ChatAction(value, detailed))
    } catch (exception: Exception) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ReportLoadError(value, exception, null) as suspend CoroutineScope.() -> Unit)
    }
}
