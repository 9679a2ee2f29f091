/*
 * Deletes the local file rows whose aliUniqidTemp matches the given string.
 */
package app.common

import android.util.Log
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

class DeleteUploadRecordTask(private val recordId: String) {

    suspend fun run() {
        try {
            // A missing application context throws at !!, and the catch turns it into a warning;
            // nothing reaches the caller.
            val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
            dao.deleteByAliUniqidTemp(recordId)
        } catch (e: Exception) {
            Log.w("STFileUploadTaskManager", "删除数据库记录失败: ${e.message}")
        }
    }
}
