/*
 * Deletes the stored video translation task rows for one file id.
 */
package app.common

import android.util.Log
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

class DeleteVideoTranslateRecordTask(private val recordId: Long) {

    suspend fun run() {
        try {
            // A missing application context throws at !!, and the catch turns it into a warning;
            // nothing reaches the caller.
            val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).videoTranslateTaskDao()
            dao.deleteByFileId(recordId)
        } catch (e: Exception) {
            Log.w("STFileUploadTaskManager", "删除视频翻译数据库记录失败: ${e.message}")
        }
    }
}
