/*
 * Performs the same upload of unsaved realtime segments as uploadUnsavedSegments and differs only
 * in logging. Messages use the given activity's TAG, the number of rows found and each row are
 * logged, and unexpected errors also print a stack trace. Rows are deleted after a successful save
 * or a 400 ApiException.
 */
package ui.main

import api.http.ApiException
import app.api.RealtimeSttApi
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.MainActivity

/**
 * 上传未保存片段（带Activity上下文）
 */
suspend fun uploadUnsavedSegmentsWithActivity(queryKey: String, activity: MainActivity) {
    // Failures while opening the database or querying it, including a null appContext, end up in
    // the outer catch and only get logged.
    try {
        val db = AppDatabase.getDatabase(GlobalApplication.appContext!!)
        val unsavedDao = db.realtimeSegmentsDao()

        // 查询所有未处理的记录
        val unsavedList = unsavedDao.findByUserId(queryKey)

        if (unsavedList.isEmpty()) {
            Logger.d(activity.TAG,"uploadUnSavedSegments: 没有未保存的片段")
            return
        }

        Logger.d(activity.TAG,"uploadUnSavedSegments: 找到 ${unsavedList.size} 条未保存的片段")

        for (unsaved in unsavedList) {
            Logger.d(activity.TAG,"uploadUnSavedSegments: 处理任务 $unsaved")
            val taskId = unsaved.taskId
            // Rows without a taskId are passed over and remain stored.
            if (taskId.isEmpty()) continue
            val segments = unsaved.segments

            var success = false
            // This inner catch keeps one failing row from stopping the loop, so the remaining rows
            // are still uploaded.
            try {
                success = RealtimeSttApi.instance.saveSegments(
                    RealtimeSegmentsSaveReq(taskId, segments)
                )
                // The local row is dropped only when saveSegments succeeds, so a rejected
                // save is retried on the next run.
                if (success) unsavedDao.deleteByTaskId(taskId)
                Logger.d(activity.TAG,"uploadUnSavedSegments: 任务 $taskId 上传${if (success) "成功" else "失败"}")
            } catch (e: Exception) {
                // A 400 means the server will not accept this row, so it is deleted locally; other
                // errors leave it for a later retry.
                if (e is ApiException && e.code == 400) {
                    unsavedDao.deleteByTaskId(taskId)
                    Logger.d(activity.TAG,"uploadUnSavedSegments: 任务 $taskId 上传失败，400错误，删除本地记录")
                } else {
                    Logger.d(activity.TAG,"uploadUnSavedSegments: 任务 $taskId 上传异常: ${e.message}")
                    e.printStackTrace()
                }
            }
        }
    } catch (e: Exception) {
        Logger.d(activity.TAG,"uploadUnSavedSegments: 读取未保存片段异常: ${e.message}")
        e.printStackTrace()
    }
}
