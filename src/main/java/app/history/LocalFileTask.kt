package app.history

import com.melvovan.reccloud.bean.AISubtitleTask
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for withContext: the AI-subtitle task stored for [localFile] (looked up by the
 * file's id), or null when the file has none.
 */
class LocalFileTask(private val localFile: LocalFileBean) : suspend (CoroutineScope) -> AISubtitleTask? {

    /**
     * appContext!! throws when the application context is unset; when several tasks share the file
     * id, the first the query returns is used.
     */
    override suspend fun invoke(scope: CoroutineScope): AISubtitleTask? =
        AppDatabase.getDatabase(GlobalApplication.appContext!!).aiSubtitleTaskDao()
            .findByFileId(localFile.id)
            .firstOrNull()
}
