/*
 * Looks up the first locally stored segment record for taskId and sends its segments to the
 * realtime speech-to-text save call. It then logs an analytics event for the outcome. upload must
 * run inside a coroutine. The outer try covers opening and reading the database, and the inner try
 * covers the request and the local deletion. Every exception is caught and logged, so callers
 * never see an error.
 */
package app.history

import app.analytics.Analytics
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq
import com.melvovan.reccloud.init.GlobalApplication
import api.http.ApiException
import app.api.RealtimeSttApi

/**
 * Uploads the locally cached segments for one task, then drops the local copy on success or on
 * an HTTP 400 error; a false result keeps it for a later retry.
 */
class UploadUnsavedSegmentsTask(private val taskId: String, private val fragment: RealtimeSttFragment) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun upload() {
        try {
            // appContext!! throws a NullPointerException if the context is not set yet; the outer
            // catch only logs it.
            val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).realtimeSegmentsDao()
            // Only the first stored record for the task is uploaded in one call.
            val unSaved = dao.findByTaskId(taskId).firstOrNull()

            if (unSaved == null) {
                Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 任务 $taskId 没有未保存的片段")
                return
            }
            Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 找到任务 $taskId 的未保存片段")

            val segments = unSaved.segments
            try {
                val request = RealtimeSegmentsSaveReq(taskId, segments)
                val success = RealtimeSttApi.saveSegments(request)
                if (success) {
                    Analytics.logEvent(
                        "Expose_RealtimeAudioToText_History",
                        hashMapOf("isSuccess" to "1")
                    )
                    // The local copy is dropped only after a true result. If the delete itself
                    // throws, the inner catch logs it like an upload error.
                    dao.deleteByTaskId(taskId)
                    Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 任务 $taskId 上传成功")
                } else {
                    // A false result keeps the local record, so this upload is retried later.
                    Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 任务 $taskId 上传失败")
                }
            } catch (e: Exception) {
                // Only ApiException sends status details to analytics. A 400 deletes the local
                // record and returns, while other codes and other exceptions keep the record for a
                // later attempt.
                if (e is ApiException) {
                    val eventMap = hashMapOf<String, String>().apply {
                        put("isSuccess", "0")
                        put("status", e.code.toString())
                        put("task_id", taskId)
                        put("completed", "1")
                        put("reason", e.toString())
                    }
                    Analytics.logEvent("Expose_RealtimeAudioToText_History", eventMap)
                    //接口返回 400 时删除本地记录
                    if (e.code == 400) {
                        dao.deleteByTaskId(taskId)
                        Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 任务 $taskId 上传失败，400错误，删除本地记录")
                        return
                    }
                }
                Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 任务 $taskId 上传异常: ${e.message}")
                e.printStackTrace()
            }
        } catch (e: Exception) {
            // Reaching here means the database could not be opened or read, so no upload or
            // deletion took place.
            Logger.d(fragment.TAG, "uploadUnSavedSegmentsForTask: 读取未保存片段异常: ${e.message}")
            e.printStackTrace()
        }
    }
}
