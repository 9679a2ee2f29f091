package app.common

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Writes the given record through the local-file DAO's insert. Any exception, including a missing
 * application context, is only logged, so callers get no failure signal.
 */
suspend fun updateLocalFile(localFileBean: LocalFileBean) {
    try {
        val fileDao = AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
        fileDao.insert(localFileBean)
    } catch (e: Exception) {
        Logger.w("STFileUploadTaskManager", "更新数据库失败: " + e.message)
    }
}
