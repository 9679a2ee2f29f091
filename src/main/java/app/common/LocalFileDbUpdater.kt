/*
 * Writes a LocalFileBean to the app database. It calls save when queryById already returns a row
 * with that id and insert when it returns none. Exceptions, including a null application instance,
 * are caught and logged as a warning.
 */
package app.common

import android.util.Log
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

object LocalFileDbUpdater{
    suspend fun update(localFile: LocalFileBean) {
        try {
            GlobalApplication.mBaseApp!!.let { context ->
                val db = AppDatabase.getDatabase(context)
                val localFileDao = db.localFileDao()

                // 按ID检查本地文件表中是否已存在
                val existingLocalFileTasks = localFileDao.queryById(localFile.id).firstOrNull()

                if (existingLocalFileTasks!= null) {
                    // 已存在，保存最新数据
                    db.localFileDao().save(localFile)
                } else {
                    // 不存在，执行新增操作
                    db.localFileDao().insert(localFile)
                }
            }
        } catch (e: Exception) {
            Log.w("STFileUploadTaskManager", "检查并更新数据库失败: ${e.message}")
        }
    }
}
