package app.common

import android.util.Log
import com.melvovan.reccloud.bean.SubtitleRemoveTask
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Block run by SubtitleRemoveClickListener (inside runBlocking on the IO dispatcher) that stores a
 * subtitle/watermark removal request in subtitle_remove_tasks before its file is uploaded, so the
 * upload can create the task from it. Failures are only logged, like [DeleteSubtitleRecordTask].
 */
class SubmitSubtitleRemoveTask(private val task: SubtitleRemoveTask) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the insert runs on whatever dispatcher the caller chose.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The !! throws when no application context is set yet; the catch below turns that
            // into a log line, not a crash.
            val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).subtitleRemoveTaskDao()
            dao.insert(task)
        } catch (e: Exception) {
            Log.w("STFileUploadTaskManager", "保存字幕/水印去除任务失败: ${e.message}")
        }
    }
}
