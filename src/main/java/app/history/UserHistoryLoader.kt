package app.history

import app.common.FileUploadTaskManager
import app.common.LoginManager
import kotlinx.coroutines.CoroutineScope
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Returns an empty list when no user is signed in, so callers need no login check.
 */
suspend fun userHistoryLoader(): List<Any> {
    val service = FileUploadTaskManager.service
    val userInfoLiveData = LoginManager.userInfoLiveData
    val value = userInfoLiveData.getValue()
    val user = value?.user
    val userId = user?.user_id
    return if (userId == null)
        emptyList()
    else
        AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao().queryByUser(
                userInfoLiveData.getValue()?.user!!.user_id,
                2,
                true
        )
}

/**
 * Coroutine-block form for withContext: the signed-in user's local files of the given
 * fileTaskType that already have a task created, newest first; empty when nobody is signed in.
 */
class UserHistoryLoader(private val fileTaskType: Int) : suspend (CoroutineScope) -> List<LocalFileBean> {

    override suspend fun invoke(scope: CoroutineScope): List<LocalFileBean> {
        val userId = LoginManager.userInfoLiveData.value?.user?.user_id ?: return emptyList()
        return AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
            .queryByUser(userId, fileTaskType, true)
    }
}
