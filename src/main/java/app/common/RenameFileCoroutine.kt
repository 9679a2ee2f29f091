/*
 * Finds the local-file record with fileId, sets its title and updatedAt, and writes it back with
 * dao.insert. If there is no match, nothing is written; any exception is logged, not thrown.
 */
package app.common

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

object RenameFileCoroutine {

    suspend fun rename(title: String, fileId: Long) {
        try {
            val dao = AppDatabase.getDatabase(
                GlobalApplication.appContext!!
            ).localFileDao()

            dao.queryById(fileId).firstOrNull()?.let { existingFile ->
                existingFile.title = title
                existingFile.updatedAt = System.currentTimeMillis()
                dao.insert(existingFile)
            }
        } catch (e: Exception) {
            Logger.e("STFileUploadTaskManager", "重命名文件失败: ${e.message}")
        }
    }
}
