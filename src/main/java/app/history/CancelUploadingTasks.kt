/*
 * For each real-time speech-to-text task in the list, looks up its stored task record and then its
 * local file, and removes that file's upload from the upload task manager when the file is still
 * uploading. Any exception ends the scan early and is only logged.
 */
package app.history

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.init.GlobalApplication
import app.common.FileUploadTaskManager as UploadTaskManager

suspend fun CancelUploadingTasks(
    taskList: ArrayList<ItemRealTimeSTT>,
    fragment: RealtimeSttFragment
) {
    try {
        // A null appContext throws here and lands in the catch, so no task is checked at all.
        val database = AppDatabase.getDatabase(GlobalApplication.appContext!!)
        val taskDao = database.realTimeSttTaskDao()
        val localFileDao = database.localFileDao()

        taskList.forEach { task ->
            val taskId = task.task_id
            // A task with no stored record, or whose file row is missing, is skipped without
            // logging.
            val realTimeSttTask = taskDao.findByTaskId(taskId).firstOrNull()

            if (realTimeSttTask != null) {
                val fileId = realTimeSttTask.fileId
                val fileBean = localFileDao.queryById(fileId).firstOrNull()

                // upload status 1: the file is still being uploaded
                if (fileBean != null && fileBean.uploadStatus == 1) {
                    Logger.d(
                        fragment.TAG,
                        "检测到正在上传的任务，取消上传: taskId=${task.task_id}, fileId=${realTimeSttTask.fileId}"
                    )
                    UploadTaskManager.removeRealTimeSttTask(realTimeSttTask.fileId)
                }
            }
        }
    } catch (e: Exception) {
        Logger.e(
            fragment.TAG,
            "检测并取消上传任务时发生异常: ${e.message}"
        )
        e.printStackTrace()
    }
}
