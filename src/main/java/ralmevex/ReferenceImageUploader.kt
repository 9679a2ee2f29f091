/*
 * Uploads a reference image on the IO dispatcher through UploadFilesContinuation, then records the
 * outcome in the view model's uploadStates, keyed by key. A success is written only if the entry
 * is still UPLOADING. A failure is written only if an entry still exists, so a state that was
 * cleared or replaced meanwhile is not overwritten. Cancellation is rethrown, and the uploadJobs
 * entry is removed at the end only when it belongs to the running coroutine.
 */
package ralmevex

import android.content.Context
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class ReferenceImageUploader(
    private val maxRetries: Int,
    private val viewModel: AIVideoViewModel,
    private val key: String,
    private val uploadFile: File,
    private val context: Context,
) {

  suspend fun upload(scope: kotlinx.coroutines.CoroutineScope) {
    // The retry limit goes to the continuation both as a plain value and wrapped in an
    // AtomicInteger.
    val maxRetriesRef: AtomicInteger = AtomicInteger(this.maxRetries)

    try {
      val result: AIVideoUploadedReference = withContext(
           Dispatchers.IO,
      ) { UploadFilesContinuation(viewModel, context, uploadFile, maxRetries, maxRetriesRef, key).invoke(this) }

      val existing: UploadState? = viewModel.uploadStates[key]
      // If the state was removed or moved past UPLOADING meanwhile, the result is dropped.
      if ((existing?.status ?: null) == UploadStatus.UPLOADING) {
        viewModel.putUploadState(
            UploadState(
                key,
                UploadStatus.SUCCESS,
                100,
                result,
            )
        )
      }
    } catch (error: CancellationException) {
      // Rethrown so that cancellation propagates instead of being logged and marked FAILED.
      throw error
    } catch (error: Exception) {
      Logger.e(
          "AIVideoViewModel",
          "Pre-upload reference image failed: key=" + key +
              ", uploadPath=" + uploadFile.getAbsolutePath() +
              ", message=" + (error.message ?: null),
      )

      if (viewModel.uploadStates.containsKey(key)) {
          viewModel.putUploadState(UploadState(key, UploadStatus.FAILED))
          viewModel.eventLiveData.value = ReferenceUploadFailed
      }
    } finally {
      // Only drop the job entry if it still belongs to this coroutine
      val current: Job? = viewModel.uploadJobs[key]
      // Comparing with this coroutine's Job means a newer upload registered under the same key
      // keeps its entry.
      if (true == (current == scope.coroutineContext[Job])) {
        viewModel.uploadJobs.remove(key)
      }
    }
  }
}
