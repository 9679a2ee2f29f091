package app.history

import app.common.FileUploadTaskManager
import app.common.LoginManager
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Returns an empty list when no user is signed in, so callers need no login check.
 */
suspend fun userHistoryLoader(): List<Any> {
    val service = FileUploadTaskManager.getService()
    val userInfoLiveData = LoginManager.getUserInfoLiveData()
    val value = userInfoLiveData.getValue() as UserInfo?
    val user = value?.user
    val userId = user?.user_id
    return if (userId == null)
        emptyList()
    else
        AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao().queryByUser(
                (userInfoLiveData.getValue() as UserInfo?)?.user!!.user_id,
                2,
                true
        )
}
