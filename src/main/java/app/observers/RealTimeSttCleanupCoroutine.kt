/*
 * Tears down a real-time transcription session in a fixed order: it stops recording, queues
 * deletion of local segments, removes the upload task, asks the server to delete the task, then
 * finishes the activity on the main thread. An exception from the cloud delete is caught on its
 * own, so the steps still reach the normal finish. An exception from any other step jumps to the
 * outer catch, which logs it and still finishes the activity.
 */
package app.observers

import androidx.lifecycle.viewModelScope
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteReq
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import app.api.RealtimeSttApi
import app.common.FileUploadTaskManager
import app.collection.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun cleanupRealTimeStt(activity: RealTimeSTTActivity) {
    try {
        // 1. 停止录制服务
        activity.viewModel.isStopRecord()
        Logger.d(activity.TAG, "已停止实时转录服务")

        // 2. 删除本地保存的片段
        val viewModel = activity.viewModel
        // The segment delete runs in viewModelScope on IO and is not awaited, so the log below and
        // the later steps can run before it completes.
        if (viewModel.taskId.isNotEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The unsaved segments of this task are dropped from the local database.
                com.melvovan.reccloud.db.AppDatabase.getDatabase(com.melvovan.reccloud.init.GlobalApplication.appContext!!)
                    .realtimeSegmentsDao().deleteByTaskId(viewModel.taskId)
            }
        }
        Logger.d(activity.TAG, "已删除本地保存片段")


        // 3. 停止上传并删除数据库记录
        activity.viewModel.localFile?.let { localFile ->
            val fileId = localFile.id
            // Skipped when no local file record exists, that is, when the token handler never
            // built one.
            FileUploadTaskManager.removeRealTimeSttTask(fileId)
            Logger.d(activity.TAG, "已停止文件上传并删除数据库记录: $fileId")
        }

        // 4. 删除云端ASR记录
        val taskId = activity.viewModel.taskId
        if (taskId.isNotEmpty()) {
            try {
                // A single-item list holding this task id is sent, with 0 as the second argument.
                val batchDeleteReq = RealtimeBatchDeleteReq(
                    CollectionUtils.wrapInList(taskId),
                    0
                )
                val result = RealtimeSttApi.instance.batchDelete(batchDeleteReq)
                // Any successCount above 0 counts as success; 0 only logs a warning with
                // failedCount.
                if (result.successCount > 0) {
                    Logger.d(activity.TAG, "已删除云端实时转录记录: $taskId")
                } else {
                    Logger.w(activity.TAG, "删除云端实时转录记录失败: $taskId, failedCount: ${result.failedCount}")
                }
            } catch (e: Exception) {
                Logger.e(activity.TAG, "删除云端实时转录记录异常: ${e.message}")
                e.printStackTrace()
            }
        } else {
            Logger.w(activity.TAG, "taskId为空，跳过删除云端记录")
        }

        // 5. 所有清理完成后，回到主线程关闭Activity
        withContext(Dispatchers.Main) {
            activity.finish()
        }
    } catch (e: Exception) {
        Logger.e(activity.TAG, "清理资源失败: ${e.message}")
        e.printStackTrace()
        // 即使清理失败，也要在主线程关闭Activity
        withContext(Dispatchers.Main) {
            activity.finish()
        }
    }
}
