/*
 * Runs the task's uploader as a suspend function of a coroutine scope and hands the batch results
 * to BatchDeleteFailureBlock on the main thread.
 */
package app.upload

import app.listener.UploadProgressListener
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.data.BatchResultData
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NormalUploadCoroutine(
    private val taskManager: FileUploadTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var results: List<BatchResultData>? = null
        try {
            // A missing uploader, or any exception thrown by start, leaves the results null.
            // BatchDeleteFailureBlock then reports that as an error with code -1.
            val uploader = taskManager.uploader
            results = uploader?.start(
                GlobalApplication.appContext!!,
                UploadProgressListener(taskManager, 26)
            )
        } catch (e: Exception) {
            Logger.e(e, "RecFileUploadTask normalUpload exception.")
            results = null
        }
        val uploadResults = results
        withContext(Dispatchers.Main) {
            BatchDeleteFailureBlock(taskManager, uploadResults).run()
        }
    }
}
