/*
 * Uploads one file of a batch through the view model's taskCache and returns the first reference
 * in the result, throwing if the result is empty. Each progress report builds an
 * UploadProgressCallback from the file's index, the shared AtomicInteger and batchId.
 */
package ralmevex

import android.content.Context
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class UploadFilesContinuation(
	private val viewModel: AIVideoViewModel,
	private val context: Context,
	private val file: File,
	private val index: Int,
	private val counter: AtomicInteger,
	private val batchId: String
) : suspend (CoroutineScope) -> AIVideoUploadedReference {

	override suspend fun invoke(scope: CoroutineScope): AIVideoUploadedReference {
		val uploadedImages =
			viewModel.taskCache.uploadImages(
				context.applicationContext,
				listOf(file),
				{ done, total, percent -> UploadProgressCallback(index, counter, viewModel, batchId).invoke(done, total, percent) }
			)
		return uploadedImages.first()
	}
}
