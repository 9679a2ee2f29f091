/*
 * Keeps the signed-in user in one MutableLiveData, exposed under several names, and the current
 * api token in a plain field. The user is also persisted as Base64-encoded JSON in PrefsStore
 * under one key. On first use the object loads that stored user, or else moves a user from the
 * older UserInfo.cache list file into PrefsStore and empties that list. getUserInfo and isLoggedIn
 * fall back to the stored copy when memory is empty, and clearUserInfo wipes the key, the token
 * and the cache file.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.codec.Base64Helper
import json.JsonSerializer
import app.util.PrefsStore
import com.pelnemex.common.storage.SerializeUtil
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.init.GlobalApplication

/**
 * 登录管理类
 * 直接使用UserInfo作为LiveData
 * 统一使用 RecCloudUserInfo 作为存储key
 */
@SuppressLint("StaticFieldLeak")
object LoginManager {
    /**
     * Throws on first access to the object if the application context has not been set yet.
     */
    private val appContext: Context = GlobalApplication.appContext!!

    // 用户信息列表（用于迁移后清空 UserInfo.cache）
    private val userInfoList = ArrayList<UserInfo>()
    // 单一LiveData，直接观察用户信息变化
    @JvmField
    val userInfoLiveData = MutableLiveData<UserInfo?>()
    /** The same LiveData under the names other callers use. */
    @JvmField
    val userInfo: MutableLiveData<UserInfo?> = userInfoLiveData
    @JvmField
    val userInfoState: MutableLiveData<UserInfo?> = userInfoLiveData
    // 当前用户的 api_token
    @JvmField
    var apiToken = ""

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    @JvmStatic
    val instance: LoginManager
        get() = this

    @JvmStatic
    fun getUserInfoLiveData(): MutableLiveData<UserInfo?> = userInfoLiveData


    init {
        // 先从本地存储读取用户信息
        val mmkv = PrefsStore.instance
        val localUserInfo = mmkv.getString2(KEY_USER_INFO, "")
        // An empty stored string means there is no user. Otherwise the value is Base64 of a JSON
        // UserInfo. postValue delivers it to observers later on the main thread, while apiToken is
        // set at once.
        if (localUserInfo.isNotEmpty()) {
            val decodeStr = Base64Helper.decode(localUserInfo)
            val userInfo = JsonSerializer().fromJson(UserInfo::class.java, decodeStr) as UserInfo
            // 设置apiToken
            apiToken = userInfo.api_token.orEmpty()
            // 通知观察者
            userInfoLiveData.postValue(userInfo)
        } else {
            // This is the migration path, taken only when PrefsStore holds nothing. Only the first
            // user in the old list is kept, and it is copied into PrefsStore in the same Base64
            // JSON form.
            val list = SerializeUtil.readList<UserInfo>(appContext, "UserInfo.cache")
            if (!list.isNullOrEmpty()) {
                val userInfo = list[0]
                val encode = JsonSerializer().toJson(userInfo)
                val encodeStr = Base64Helper.encode(encode)
                val mmkv = PrefsStore.instance
                mmkv.putString(KEY_USER_INFO, encodeStr)
                apiToken = userInfo.api_token.orEmpty()
                userInfoLiveData.postValue(userInfo)
                userInfoList.clear()
                // Saving the cleared, empty list overwrites the old file, so later starts take the
                // PrefsStore path instead.
                SerializeUtil.saveList(appContext, userInfoList, "UserInfo.cache")
            }

        }

    }

    @JvmStatic
    fun getUserInfo(): UserInfo? {
        if (userInfoLiveData.value != null) {
            apiToken = userInfoLiveData.value?.api_token.orEmpty()
            return userInfoLiveData.value
        }
        // Reading from storage here sets apiToken but, unlike isLoggedIn, posts nothing to the
        // LiveData.
        val mmkv = PrefsStore.instance
        val localUserInfo = mmkv.getString2(KEY_USER_INFO, "")
        if (localUserInfo.isNotEmpty()) {
            val decodeStr = Base64Helper.decode(localUserInfo)
            val userInfo = JsonSerializer().fromJson(UserInfo::class.java, decodeStr) as UserInfo
            apiToken = userInfo.api_token.orEmpty()
            return userInfo
        }
        return null
    }

    /** The user whose token goes into login headers. */
    @JvmStatic
    val loginInfo: UserInfo?
        get() = getUserInfo()


    // 是否登录，内存中没有用户时从本地存储读取
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // A user in memory counts only when its user field is set. A non-empty stored string
        // counts as signed in without its contents being checked, and the decoded user is posted
        // for observers.
        if (userInfoLiveData.value?.user != null) {
            return true
        }
        val mmkv = PrefsStore.instance
        val localUserInfo = mmkv.getString2(KEY_USER_INFO, "")
        if (localUserInfo.isNotEmpty()) {
            val decodeStr = Base64Helper.decode(localUserInfo)
            val userInfo = JsonSerializer().fromJson(UserInfo::class.java, decodeStr) as UserInfo
            apiToken = userInfo.api_token.orEmpty()
            userInfoLiveData.postValue(userInfo)
            return true
        }
        return false
    }

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /** Tells observers that the current user's data changed. */
    @JvmStatic
    fun onUserInfoUpdated() {
        // Posts whatever getUserInfo finds, so null is posted when neither memory nor storage
        // holds a user.
        userInfoLiveData.postValue(getUserInfo())
    }

    // 清除用户信息
    @JvmStatic
    @Synchronized
    fun clearUserInfo() {
        // Returns early when neither memory nor storage holds a user, so repeated calls do
        // nothing.
        if (!isLoggedIn()) {
            return
        }
        Log.d("LoginManager", "clearUserInfo: ")
        // 清空本地存储中的用户信息
        val mmkv = PrefsStore.instance
        // Writing an empty string makes every reader in this object treat the key as absent.
        mmkv.putString(KEY_USER_INFO, "")
        apiToken = ""
        userInfoList.clear()

        SerializeUtil.saveList(appContext, userInfoList, "UserInfo.cache")
        // With no user in memory, isLoggedIn above (or the start-up read) has posted the stored
        // user, which would land after the null below; posting null replaces that pending post.
        if (userInfoLiveData.value?.user == null) userInfoLiveData.postValue(null)
        // setValue changes the value immediately on the calling thread, which LiveData requires to
        // be the main thread, so reads right after this see null.
        userInfoLiveData.setValue(null)
    }

    // 用户信息的存储 Key
    private const val KEY_USER_INFO = "RecCloudUserInfo"
}
