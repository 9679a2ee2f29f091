/*
 * Uploads the realtime speech-to-text segments saved locally under queryKey and drops the rows the
 * server has taken. Rows come from the Room database through findByUserId and are sent one after
 * another; a row is deleted after a successful save or a 400 ApiException, and kept for a later
 * run otherwise.
 */
package ui.main

import api.http.ApiException
import app.api.RealtimeSttApi
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq
import com.melvovan.reccloud.init.GlobalApplication

// 上传未保存片段到后端
suspend fun uploadUnsavedSegments(queryKey: String) {
    // The outer catch also covers a null appContext failing the !! check, so the function logs and
    // returns instead of throwing.
    try {
        val context = GlobalApplication.appContext!!
        val db = AppDatabase.getDatabase(context)
        val dao = db.realtimeSegmentsDao()
        val list = dao.findByUserId(queryKey)
        if (list.isEmpty()) {
            Logger.d("MainSharedViewModel", "uploadUnSavedSegments: empty")
            return
        }
        list.forEach { item ->
            val taskId = item.taskId
            // A row with an empty taskId is skipped and stays in the database, since there is no
            // id to save it under.
            if (taskId.isEmpty()) return@forEach
            val segments = item.segments
            var success = false
            try {
                success = RealtimeSttApi.instance.saveSegments(
                    RealtimeSegmentsSaveReq(taskId, segments)
                )
                // Deletion follows only a save that reports success, so false results are
                // retried later.
                if (success) dao.deleteByTaskId(taskId)
                Logger.d("MainSharedViewModel", "uploadUnSavedSegments: $taskId success=$success")
            } catch (e: Exception) {
                // A 400 is taken as final, so the row is removed rather than resent on every run.
                if (e is ApiException && e.code == 400) {
                    dao.deleteByTaskId(taskId)
                    Logger.d("MainSharedViewModel", "uploadUnSavedSegments: $taskId 400, deleted")
                } else {
                    Logger.d("MainSharedViewModel", "uploadUnSavedSegments: $taskId error=${e.message}")
                }
            }
        }
    } catch (e: Exception) {
        Logger.d("MainSharedViewModel", "uploadUnSavedSegments: error=${e.message}")
    }
}
