/*
 * Streams a local file that is still being written to object storage with append requests,
 * following it as it grows. A loop reads bytes from the task's startTime offset, sends them in
 * slices of up to 10 KiB, and moves the offset to the server's next position. Once the task is
 * marked isUploading and no bytes remain, it calls the completion API and passes the result to a
 * lifecycle-bound job on the main thread. The task is shared state: its offset, failure counter,
 * cancel flag and uploading flag are read or written on each pass.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.model.AppendObjectRequest
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.data.PutRequestModel
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.bean.OssAppendResult
import com.melvovan.reccloud.init.GlobalApplication
import app.api.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile

/**
 * Is itself a suspend function value, so a caller can run it as a coroutine body; the lifecycle
 * owner is only passed on to LifecycleBindJob.
 */
class AppendUploadJob(
    private val task: FileUploadTask,
    private val owner: LifecycleOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // uploadState counts failed appends in a row; resetting it keeps failures from an earlier
        // run out of the retry report.
        task.uploadState = 0
        task.cancelled = false
        val file = File(task.localFile.filePath)
        val uploader: OssUploader = OssUploader.getBuilder().setGatewayServicePath("/app/reccloud/v2")
            .build()
        var resultModels: PutRequestModel? = null
        var client: OSS? = null
        var appendObjectRequest: AppendObjectRequest? = null
        val accessFile = RandomAccessFile(file, "r")
        var isFirstUpload = true
        // 最小分片大小
        val minSliceSize = 10 * 1024L

        // 如果第一次读取时大小还是没变，但是文件被删除了,就直接退出
        while (file.exists() && !task.cancelled) {
            val fileLength = file.length()
            // 如果没有新数据,则等待0.5秒后继续检查
            if (task.startTime >= fileLength) {
                // Reaching the end while isUploading is set means no more data will come, so
                // completion is attempted and the loop ends whether it succeeds or fails, or is
                // skipped because no append ever set resultModels.
                if (task.isUploading) {
                    try {
                        val objects = resultModels?.ossConfig?.objects
                        if (objects != null && objects.isNotEmpty()) {
                            // The first map entry gives the object key, and its value gives the
                            // absolute path for the completion call.
                            val objectKey: String = objects.keys.first() as String
                            val absolutePath: String = objects[objectKey] ?: ""
                            val bucket = resultModels?.ossConfig?.bucket ?: ""
                            val keyResult: OssAppendResult? = VideoApi
                                .uploadAppendComplete(
                                    objectKey, absolutePath, bucket
                                ) as OssAppendResult?

                            val id = keyResult?.uniqid ?: ""
                            if (id.isNotEmpty()) {
                                task.endpoint = id
                                task.localFile.aliUniqidTemp = id
                                withContext(Dispatchers.Main, LifecycleBindJob(task, owner, null) as suspend CoroutineScope.() -> Any?)
                            } else {
                                withContext(Dispatchers.Main) { AppendFailureReporter(task, keyResult, resultModels).report() }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) { UploadFailureReporter(task, e, resultModels).report() }
                    }

                    break
                }
                // 暂停0.5秒钟
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    // Sets the interrupt flag again and leaves the loop, so the file is still
                    // closed at the end.
                    Thread.currentThread().interrupt()
                    break
                }
                continue
            }
            // Example: a length of 25000 with startTime 0 gives appends at 0, 10240 and 20480; the
            // last 4520 bytes are sent only after isUploading is set.
            val leftSize = fileLength - task.startTime
            // 当剩余至少一个10K大小或者是第一次还没有读取文件时，则可以上传
            var sliceSize = minSliceSize.toInt()
            var canUpload = false
            if (isFirstUpload && leftSize > 0) {
                canUpload = true
            }
            if (leftSize >= minSliceSize) {
                canUpload = true
            }
            // A remainder under 10 KiB is held back while writing goes on, except on the first
            // read, so only full slices are appended mid-stream.
            if (leftSize < sliceSize) {
                if (task.isUploading) {
                    // 最后一包
                    canUpload = true
                }
                sliceSize = leftSize.toInt()
            }

            // 上传音频包
            if (canUpload) {
                try {
                    val audioData = ByteArray(sliceSize)
                    // 偏移到目标位置，读取文件里的数据
                    accessFile.seek(task.startTime)
                    // 从Pos开始的位置读取一段数据
                    accessFile.readFully(audioData, 0, sliceSize)
                    // The first append builds the request: the client and object key come from the
                    // uploader, the position starts at 0, and callback metadata is set once on the
                    // reused request.
                    if (appendObjectRequest == null) {
                        val fileExtension = ArrayList<String>()
                        val filePath = task.localFile.filePath
                        Logger.d("RecFileUploadTask", "appendUpload filePath: $filePath")
                        val lastIndex = filePath.lastIndexOf('.')
                        var extension = ".aac"
                        if(lastIndex != -1){
                            extension = filePath.substring(lastIndex)
                        }
                        if(extension.isNotEmpty()){
                            fileExtension.add(extension)
                        }else{
                            fileExtension.add(".aac")
                        }
                        Logger.d("RecFileUploadTask", "appendUpload fileExtension: $extension")
                        val requestModels: List<PutRequestModel> = uploader.generatePutRequestModel(
                            GlobalApplication.appContext!!,
                            fileExtension
                        )
                        val datas: List<OSS> =
                            uploader.getAuthData(GlobalApplication.appContext!!, requestModels)
                        client = datas[0]
                        resultModels = requestModels[0]
                        appendObjectRequest = AppendObjectRequest(
                            resultModels.ossConfig.bucket, resultModels.objectKey,
                            audioData
                        )
                        appendObjectRequest.metadata = resultModels.callbackMetadata
                        appendObjectRequest.position = 0L
                    } else {
                        appendObjectRequest.setUploadData(audioData)
                        appendObjectRequest.position = task.startTime
                    }
                    val result = client?.appendObject(appendObjectRequest)
                    // The server's nextPosition, not the slice length, sets the next offset.
                    val nextPos = result!!.nextPosition
                    if (task.isUploading) {
                        // Progress stops at 90% to leave room for completion; for example, nextPos
                        // 10240 of a 20480-byte file reports 0.45.
                        val percent = nextPos * 0.9F / file.length()
                        task.callback?.onProgress(percent)
                    }
                    task.startTime = result.nextPosition
                    task.uploadState = 0

                    isFirstUpload = false
                } catch (e: Exception) {
                    // 连续失败超过10次时上报
                    task.uploadState++
                    e.printStackTrace()
                    // Every failure after the tenth in a row is reported, and the slice is retried
                    // at once from the same offset.
                    if (task.uploadState > 10) {
                        withContext(Dispatchers.Main) { RetryExhaustedReporter(task, e, resultModels).report() }
                    }
                    continue
                }
            } else {
                // Waits a second for more data; an interrupt ends the loop.
                if (!sleepOrStop(1000)) {
                    break
                }
            }
        }
        accessFile.close()
    }

    /**
     * Returns false after setting the interrupt flag again if the sleep is interrupted, and true
     * otherwise.
     */
    private fun sleepOrStop(millis: Long): Boolean =
        try {
            Thread.sleep(millis)
            true
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
}
