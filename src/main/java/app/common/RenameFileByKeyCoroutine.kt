/*
 * Finds the first local-file record matching key, sets its title and updatedAt, and writes it back
 * with dao.insert. If nothing matches, nothing is written; any exception is logged, not thrown.
 */
package app.common

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

object RenameFileByKeyCoroutine {
    suspend fun rename(key: String, title: String ) {
        try {
            val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
            dao.queryByAliUniqidTemp(key).firstOrNull()?.let { existingFile ->
                existingFile.title = title
                existingFile.updatedAt = System.currentTimeMillis()
                dao.insert(existingFile)
            }
        } catch (e: Exception) {
            Logger.e("STFileUploadTaskManager", "重命名文件失败: ${e.message}")
        }
    }
}
