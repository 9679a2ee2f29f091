/*
 * Restarts a speech-to-text task through the repository, then hands off to AddSpeechItemAction or
 * SpeechErrorAction on the main thread. The try also spans the success hand-off, so an exception
 * thrown there reaches the error action too.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import app.api.SpeechTextRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restarts the task and reports success or failure on the main dispatcher
 */
suspend fun SpeechTextViewModel.speechTextTaskRemovalCoroutine(
    item: SpeechTextResultItem,
) {
    try {
        SpeechTextRepository.restartTask(item.taskId)
        withContext(Dispatchers.Main, AddSpeechItemAction(item, this@speechTextTaskRemovalCoroutine, null) as suspend CoroutineScope.() -> Any?)
    } catch (e: Exception) {
        withContext(Dispatchers.Main, SpeechErrorAction(this@speechTextTaskRemovalCoroutine, e, item, null) as suspend CoroutineScope.() -> Any?)
    }
}
