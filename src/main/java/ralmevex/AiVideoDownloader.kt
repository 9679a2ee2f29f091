/*
 * Runs AiVideoSaver on the IO dispatcher, then clears the message's downloading flag whatever the
 * outcome, and posts DownloadSucceeded or DownloadFailed to the view model's event LiveData.
 */
package ralmevex

import android.content.Context
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AiVideoDownloader(
    private val viewModel: AIVideoViewModel,
    private val messageId: String,
    private val context: Context,
    private val videoUrl: String
) {
    suspend fun download(scope: CoroutineScope) {
        // runCatching catches every Throwable, including cancellation, so the flag reset below
        // still runs after a failed download.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                AiVideoSaver(context, videoUrl).run()
            }
        }

        viewModel.updateMessage(
            messageId,
        ) {
            // The flag is reset before the event is posted, on success and failure alike.
            it.copy(isDownloading = false)
        }

        viewModel.eventLiveData.value = if (result.isSuccess) {
            DownloadSucceeded
        } else {
            Logger.e(
                "AIVideoViewModel",
                "Download AI video failed: messageId=$messageId, message=${result.exceptionOrNull()?.message}",
            )
            DownloadFailed
        }
    }
}
