/*
 * Handles the outcome of an OSS batch upload for one FileUploadTask. It checks failure cases in a
 * fixed order: no result list, a batch-level error, an error on the first item result, no item
 * result, and a blank uniqid. Each failure is reported with a code pair chosen by whether
 * localFile.createTask is 1. On success it stores the uniqid on the task and its local file, saves
 * the callback task's file with status 12 and may stop the upload service. It then starts a
 * batchEdit rename for file task type 4, or else may register the task's listener.
 */
package app.upload

import android.util.Log
import app.api.VideoApi
import app.common.FileUploadCallback
import app.common.FileUploadTaskManager
import com.pelnemex.common.oss.data.BatchResultData
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService
import java.io.File

class BatchDeleteFailureBlock(
    private val taskManager: FileUploadTask,
    private val results: List<BatchResultData>?
) {
    suspend fun run() {
        val bean = taskManager.localFile
        val batches = results
        // A null list means the upload produced nothing; NormalUploadCoroutine passes null after
        // an exception. It is reported as code -1, with -1013 if a task was already created and
        // -1003 otherwise.
        if (batches == null) {
            val message = if (taskManager.localFile.createTask == 1) {
                "阿里云过程中错误 code:-1(已创建任务)"
            } else {
                "阿里云过程中错误 code:-1"
            }
            taskManager.onUploadFailed(
                if (taskManager.localFile.createTask == 1) -1013 else -1003,
                message, "Oss upload result is null",
                FileUploadTask.parseEndpoint("Oss upload result is null")
            )
            return
        }
        // Only the first batch carrying an error is reported, and later batches are not inspected.
        // A null cause is sent as an empty string.
        val batchError = batches.firstOrNull { it.error != null }?.error
        val taskCreated = taskManager.localFile.createTask == 1
        if (batchError != null) {
            val cause = batchError.cause ?: ""
            taskManager.onUploadFailed(
                if (taskCreated) -1013 else -1003,
                if (taskCreated) "阿里云过程中错误 code:" + batchError.code + "(已创建任务)" else "阿里云过程中错误 code:" + batchError.code,
                cause,
                FileUploadTask.parseEndpoint(cause)
            )
            return
        }
        // Item results of all batches are flattened and only the first is used. An error there
        // yields -1014/-1004 rather than the batch-level -1013/-1003.
        val ossResult = batches.flatMap { it.resultData }.firstOrNull()
        if (ossResult?.error != null) {
            val msg = ossResult.error?.cause ?: ""
            val statusField =
                if (taskCreated) -1014 else -1004
            taskManager.onUploadFailed(
                statusField,
                if (taskCreated) "阿里云中途失败(已创建任务)" else "阿里云中途失败",
                msg,
                FileUploadTask.parseEndpoint(msg)
            )
            return
        }
        // When there is no item result, this path reports through reportUploadError with
        // -1012/-1002. It also calls callback.onFail itself, unlike the onUploadFailed paths
        // above.
        if (ossResult == null) {
            val message = if (taskCreated) {
                "阿里云上传返回结果为空(已创建任务)"
            } else {
                "阿里云上传返回结果为空"
            }
            taskManager.reportUploadError(
                if (taskCreated) -1012 else -1002,
                message, "", ""
            )
            taskManager.callback?.onFail(-1, "return data error", null, 0, 1)
            return
        }
        val ossUniqid = ossResult.getElement("uniqid")
        // The uniqid must be non-empty. An empty one fails with -1011/-1001 and passes the
        // result's text as the detail.
        if (ossUniqid.isNotEmpty()) {
            taskManager.uniqueId = ossUniqid
            bean.aliUniqidTemp = ossUniqid
        } else {
            val failureCallback = taskManager.callback

            failureCallback?.onFail(-1, "return data error", null, 0, 1)
            val resultText = ossResult.toString()
            if (taskCreated) {
                "阿里云上传返回uniqid为空(已创建任务)"
            } else {
                "阿里云上传返回uniqid为空"
            }.let {
                taskManager.reportUploadError(
                    if (taskCreated) -1011 else -1001,
                    it,
                    resultText, ""
                )
            }
            return
        }
        val callback = taskManager.callback
        if (callback != null) {
            callback.task.let { task ->
                task.localFile.uploadStatus = 12
                task.localFile.aliUniqidTemp = ossUniqid
                FileUploadTaskManager.updateFile(task.localFile)
                // The scan covers every task in FileUploadTaskManager and runs after this task's
                // status is set to 12, so its earlier status no longer counts. A createTask of 1
                // on any task still keeps the service running.
                if (FileUploadTaskManager.tasks
                        .none { it.localFile.uploadStatus == 1 || it.localFile.createTask == 1 }
                ) {
                    Log.d("STFileUploadTaskManager", "所有任务已完成或失败2，停止上传服务")
                    STFileUploadTaskService.stopService()
                }
            }
        }
        // Type 4 files need both a uniqid and a title for batchEdit. A blank uniqid reports onFail
        // with code 0 and stops here. An empty title falls back to the name of filePath, so
        // /x/clip.mp4 gives clip.mp4.
        if (bean.fileTaskType == 4) {
            val uniqid = bean.aliUniqidTemp ?: ""
            if (uniqid.isBlank()) {
                taskManager.callback?.onFail(
                    0,
                    "字幕/水印去除文件修改名称失败: 文件uniqid为空",
                    uniqid,
                    0,
                    0
                )
                return
            }
            if (bean.title.isEmpty()) {
                bean.title = File(bean.filePath).name.trim()
            }
            VideoApi.instance.batchEdit(
                uniqid,
                bean.title.trim(),
                FileUploadCallback(taskManager)
            )
            return
        }
        // A listener is registered only for tasks with createTask 1 or file task type 0, and only
        // when a lifecycleOwner is set.
        if (bean.createTask == 1 ||
            bean.fileTaskType == 0
        ) {
            taskManager.lifecycleOwner?.let {
                taskManager.registerListener(it)
            }
        }
    }

}
