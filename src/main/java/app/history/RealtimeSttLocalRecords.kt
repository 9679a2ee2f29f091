package app.history

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Removes the local rows of the deleted real-time transcriptions [items] (their task record and
 * stored segments, matched by task id); other entries of the list are skipped. Runs on the
 * caller's dispatcher (the delete confirmation uses IO); a failure is only logged.
 */
suspend fun RealtimeSttFragment.deleteLocalRecords(items: List<Any?>) {
    // Any exception stops the loop, so items after the failing one keep their local rows.
    try {
        // appContext!! throws when unset; that exception is caught and logged as well.
        val database = AppDatabase.getDatabase(GlobalApplication.appContext!!)
        val taskDao = database.realTimeSttTaskDao()
        val segmentsDao = database.realtimeSegmentsDao()
        for (item in items) {
            // Entries that are not ItemRealTimeSTT, or that have a null task id, are skipped.
            val taskId = (item as? ItemRealTimeSTT)?.task_id ?: continue
            // The task record is removed before its segments.
            taskDao.deleteByTaskId(taskId)
            segmentsDao.deleteByTaskId(taskId)
        }
    } catch (e: Exception) {
        // Only the message is logged; the caller is not told of the failure.
        Logger.e("RealtimeSttFragment", "delete local records failed: ${e.message}")
    }
}
