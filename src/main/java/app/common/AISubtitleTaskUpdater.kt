/*
 * Saves an AI subtitle task to the app database as an upsert. It looks the task up by id, then
 * calls update when a row is found and insert otherwise. Any exception is caught and logged as a
 * warning, so it never reaches the caller.
 */
package app.common

import android.util.Log
import com.melvovan.reccloud.bean.AISubtitleTask
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

object AISubtitleTaskUpdater {
    suspend fun update(aiSubtitleTask: AISubtitleTask) {
        try {
            // A null application instance makes !! throw; the catch below turns that into a
            // warning and nothing is written.
            GlobalApplication.mBaseApp!!.let { context ->
                val db = AppDatabase.getDatabase(context)
                val aiSubtitleTaskDao = db.aiSubtitleTaskDao()

                // 检查AI字幕任务表中是否已存在
                val existingSubtitleTask = aiSubtitleTaskDao.findById(aiSubtitleTask.id).firstOrNull()

                if (existingSubtitleTask != null) {
                    // 已存在，执行更新操作
                    db.aiSubtitleTaskDao().update(aiSubtitleTask)
                } else {
                    // 不存在，执行保存操作
                    db.aiSubtitleTaskDao().insert(aiSubtitleTask)
                }
            }
        } catch (e: Exception) {
            Log.w("STFileUploadTaskManager", "检查并更新AI字幕任务数据: ${e.message}")
        }
    }
}
