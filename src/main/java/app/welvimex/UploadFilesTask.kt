/*
 * Uploads a list of local files to OSS in parallel and returns their uniqids in list order. Each
 * file runs in its own async child of the given scope on the IO dispatcher. The per-file
 * percentages are averaged and reported through the ViewModel's postProgress as one upload
 * progress. A failed file yields null instead of throwing, so the caller decides what a missing id
 * means. Cancelling the scope cancels every uploader.
 */
package app.welvimex

import app.util.UploadResultParser
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.ProgressHandler
import android.content.Context
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.bean.LocalFileBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 文件上传独立任务：上传给定列表中的所有文件，返回上传结果。
 */
class UploadFilesTask(
    private val files: List<LocalFileBean>,
    private val context: Context,
    private val viewModel: QuaveRioViewModel,
) {
    suspend fun uploadAll(scope: CoroutineScope): List<String?> {
        // Per-file progress, combined into one overall upload progress
        val progresses = IntArray(files.size)
        // awaitAll keeps input order, so the i-th id belongs to files[i]. An empty list returns an
        // empty result without starting any upload.
        return files.mapIndexed { index, file ->
            scope.async(Dispatchers.IO) {
                val path = file.filePath
                val updateProgress: (Int) -> Unit = { progress ->
                    progresses[index] = progress
                    viewModel.postProgress(progresses.sum() / progresses.size, null)
                }
                // A failure resumes with null instead of an exception, so one bad file does not
                // cancel the others.
                suspendCancellableCoroutine<String?> { cont ->
                    val onResult: (Boolean, String?) -> Unit = { success, uniqid ->
                        updateProgress(100)
                        cont.resume(if (success) uniqid else null)
                    }
                    // Each file gets its own uploader, cancelled separately through
                    // invokeOnCancellation below.
                    val uploader = OssUploader.getFileBuilder(path)
                        .setGatewayServicePath("/app/reccloud/v2")
                        .build()
                    uploader.start(
                        context.applicationContext,
                        object : ProgressHandler {
                            override fun onProgress(code: Int, current: Long, total: Long) {
                                // Skips a total of 0 to avoid dividing by zero. Otherwise the
                                // percentage is the integer current*100/total.
                                if (total > 0) updateProgress((current * 100 / total).toInt())
                            }

                            override fun onSuccess(code: Int, data: ResultData?) {
                                // A successful upload whose parsed uniqid is null resumes with
                                // null, the same as a failure. Both count the file as 100 percent
                                // done, so the average still reaches 100.
                                if (cont.isActive) onResult(true, UploadResultParser.parseResult(data).uniqid)
                            }

                            override fun onFailure(code: Int, message: String?) {
                                if (cont.isActive) onResult(false, null)
                            }
                        },
                        object : CompleteHandler {
                            override fun onComplete() {}

                            override fun onError(code: Int, message: String?) {
                                if (cont.isActive) onResult(false, null)
                            }
                        }
                    )
                    // Called when the enclosing generation is cancelled, so the upload stops
                    // rather than running on.
                    cont.invokeOnCancellation {
                        uploader.cancel()
                    }
                }
            }
        }.awaitAll()
    }
}
