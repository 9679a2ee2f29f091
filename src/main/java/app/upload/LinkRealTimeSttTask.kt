/*
 * Links an uploaded file to its stored real-time transcription task on the server. It loads the
 * first real-time task row for the file id, then checks that the row, its task id and the file's
 * temporary uniqid are all present. For each missing piece it logs an error, runs a distinct
 * main-dispatcher block and stops. When all are present, the update call runs on the IO dispatcher
 * and its Boolean result is passed to a main-dispatcher block. Any exception goes to a separate
 * failure block.
 */
package app.upload

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun linkRealTimeSttTask(
    task: LocalFileBean,
    repo: FileUploadTask
) {
    try {
        Logger.d("RecFileUploadTask", "开始关联实时转录任务: fileId=${task.id}, uniqid=${task.aliUniqidTemp}")

        // 通过fileId查找对应的实时转录任务
        val database = AppDatabase.getDatabase(GlobalApplication.appContext!!)
        // firstOrNull keeps a missing row out of the exception path, so it gets its own handler.
        val rst = database.realTimeSttTaskDao().findByFileId(task.id).firstOrNull()

        if (rst == null) {
            Logger.e("RecFileUploadTask", "关联实时转录任务失败: 未找到文件对应的实时转录任务, fileId=${task.id}")
            withContext(Dispatchers.Main, LinkRealtimeTaskJob(task, repo, null) as suspend CoroutineScope.() -> Any?)
            return
        }

        val taskId = rst.taskId
        // A null uniqid becomes empty here, so the check below catches both null and empty.
        val uniqid = task.aliUniqidTemp ?: ""

        // The task id is checked before the uniqid, so when both are empty only the task-id branch
        // runs.
        if (taskId.isEmpty()) {
            Logger.e("RecFileUploadTask", "关联实时转录任务失败: taskId为空, fileId=${task.id}")
            withContext(Dispatchers.Main, AssociateTaskCoroutine(repo, uniqid, null) as suspend CoroutineScope.() -> Any?)
            return
        }

        if (uniqid.isEmpty()) {
            Logger.e("RecFileUploadTask", "关联实时转录任务失败: uniqid为空, fileId=${task.id}, taskId=$taskId")
            withContext(Dispatchers.Main, FileUniqidEmptyCoroutine(repo, uniqid, null) as suspend CoroutineScope.() -> Any?)
            return
        }

        Logger.d("RecFileUploadTask", "调用接口更新实时转录任务: taskId=$taskId, uniqid=$uniqid")

        // 调用服务端接口，更新实时转录任务
        val success = withContext(Dispatchers.IO, UpdateRealtimeTaskCoroutine(taskId, uniqid, repo, null) as suspend CoroutineScope.() -> Boolean)

        // The IO block finishes and returns its Boolean before this main-dispatcher block starts,
        // so the two never overlap.
        withContext(Dispatchers.Main, RealtimeBindCoroutine(success, repo, taskId, uniqid, null) as suspend CoroutineScope.() -> Any?)
    } catch (ex: Exception) {
        Logger.e("RecFileUploadTask", "关联实时转录任务异常: ${ex.message}")
        withContext(Dispatchers.Main, AliUniqidFailureCoroutine(repo, ex, task, null) as suspend CoroutineScope.() -> Any?)
    }
}

/** The real-time link step as an object: FileUploadTask calls submit() from its own scope. */
class LinkRealTimeSttTask(
    private val localFile: LocalFileBean,
    private val task: FileUploadTask
) {
    /**
     * Delegates unchanged, so all the checks and the catch above still apply.
     */
    suspend fun submit() = linkRealTimeSttTask(localFile, task)
}
