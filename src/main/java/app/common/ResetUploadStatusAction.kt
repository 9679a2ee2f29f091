package app.common

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Collects local file records with upload status 1, then those with 12, sets each one's
 * uploadStatus to -1 and uploadType to 0, and writes it back with insert. Any exception is logged
 * and swallowed, and records already written stay changed.
 */
suspend fun resetUploadStatus() {
    try {
        val fileDao = AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
        // 先取状态为 1 的文件，再取状态为 12 的文件
        val list = ArrayList<LocalFileBean>()
        list.addAll(fileDao.getLocalFilesByStatus(1))
        list.addAll(fileDao.getLocalFilesByStatus(12))
        list.forEach { file ->
            file.uploadStatus = -1 // 重置上传状态
            file.uploadType = 0 // 重置上传类型
            fileDao.insert(file)
        }
    } catch (e: Exception) {
        Logger.w("STFileUploadTaskManager", "重置上传中文件状态失败: " + e.message)
    }
}
