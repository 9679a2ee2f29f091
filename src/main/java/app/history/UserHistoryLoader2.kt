/*
 * Returns the logged-in user's locally stored file records from the app database, or an empty list
 * without opening the database when no user is logged in.
 */
package app.history

import app.common.LoginManager
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

/**
 * 查询历史数据
 * 本地保存的文件上传的任务信息
 * */
suspend fun loadUserHistory(): List<LocalFileBean> {

    // 获取当前登录用户的id
    val user_id = LoginManager.userInfoLiveData.value?.user?.user_id

    return if (user_id == null) emptyList()
    else {
        val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao()
        val user = LoginManager.userInfoLiveData.value?.user!!
        dao.queryByUser(user.user_id, 1, true)
    }
}
