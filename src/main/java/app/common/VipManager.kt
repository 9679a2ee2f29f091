package app.common

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.store.VipDataStore
import app.api.VideoApi
import app.billing.ActionListenerWrapper
import com.blankj.utilcode.util.SPUtils
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquity
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTPrices
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import callback.ResultCallback
import json.JsonSerializer
import f2.UserStore

/**
 * VIP用户管理类
 *
 */
object VipManager {
    @JvmField
    val repository = JsonSerializer()
    /** The same reader under the name other callers use. */
    @JvmField
    val jsonParser = repository

    @JvmStatic
    val instance: VipManager
        get() = this
    /**
     * Holds the decoded VIP info; stays null until the first read finds a value in VipDataStore.
     */
    @JvmField
    val vipInfoLiveData = MutableLiveData<VipInfo?>()
    @JvmField
    var tsUserInfo: TSUserInfo? = null
    @JvmField
    var videoGenerationInfo: VideoGenerationInfo? = null
    @JvmField
    var youtubeRightsResp: YoutubeRightsResp? = null

    @JvmField
    val userRecCloudInfoLiveData = MutableLiveData<UserRecCloudInfo?>()
    /** The same LiveData under the names other callers use. */
    @JvmField
    val userVipInfo: MutableLiveData<UserRecCloudInfo?> = userRecCloudInfoLiveData
    @JvmField
    val userInfoLiveData: MutableLiveData<UserRecCloudInfo?> = userRecCloudInfoLiveData
    @JvmField
    var userRecCloudInfo: UserRecCloudInfo? = null

    /** Last known rec cloud info (the same value as [userRecCloudInfo]). */
    @JvmStatic
    var cachedUserInfo: UserRecCloudInfo?
        get() = userRecCloudInfo
        set(value) {
            userRecCloudInfo = value
        }

    @JvmStatic
    fun getVipInfoLiveData(): MutableLiveData<VipInfo?> = vipInfoLiveData

    @JvmStatic
    fun getUserRecCloudInfoLiveData(): MutableLiveData<UserRecCloudInfo?> = userRecCloudInfoLiveData

    @JvmStatic
    fun getYoutubeRightsResp(): YoutubeRightsResp? = youtubeRightsResp

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginManager.isLoggedIn()
    /**
     * Stands as the default until something assigns a real response, so readers never see null.
     */
    var realtimeEquityResponse: RealtimeEquityResponse =
        RealtimeEquityResponse(
            RealtimeEquity(1,1,8),
            RealtimeSTTPrices(1,1)
        )

    /**
     * Decodes from VipDataStore only while the LiveData is empty. postValue lands later on the
     * main thread, so the first call still returns null; a decode failure is printed and also
     * yields null.
     */
    private fun getVipMembershipInfo(): VipInfo? {
        if (vipInfoLiveData.value == null) {
            try {
                vipInfoLiveData.postValue(
                    VipDataStore.INSTANCE.value as? VipInfo
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return vipInfoLiveData.value
    }

    init {
        // Posted to the main looper so the LiveData can be set with value, which requires the main
        // thread.
        Handler(Looper.getMainLooper()).post {
            vipInfoLiveData.value = getVipMembershipInfo()
            // Init cache for user rec cloud info
            try {
                val cacheKey = "UserRecCloudInfo_Cache"
                val cachedJson = SPUtils.getInstance().getString(cacheKey, "")
                // getString is given an empty default, so an empty string comes back when nothing
                // is cached; decoding it throws, and the catch below logs it.
                if (cachedJson.isNotEmpty()) {
                    userRecCloudInfo = repository.fromJson(UserRecCloudInfo::class.java, cachedJson)
                    Log.d("VipManager", "userRecCloudInfo = $userRecCloudInfo.")
                    userRecCloudInfoLiveData.postValue(userRecCloudInfo)
                    Log.d("VipManager", "Loaded UserRecCloudInfo from cache.")
                }
            } catch (e: Exception) {
                Log.e("VipManager", "Failed to parse cache, ", e)
            }
        }
    }

    @JvmStatic
    fun clearUserRecCloudCache() {
        // Only a clock reading under one second returns early here, so a normal clock always goes
        // on to clear.
        if (System.currentTimeMillis() < 1000) {
            Log.d("VipManager", "操作过于频繁，请稍后再试")
            return
        }
        VipDataStore.INSTANCE.save(null)
        // Clears the VIP data as well as the rec cloud info, so isVip reads false after this.
        vipInfoLiveData.postValue(null)
        try {
            val cacheKey = "UserRecCloudInfo_Cache"
            SPUtils.getInstance().remove(cacheKey)
            userRecCloudInfo = null
            userRecCloudInfoLiveData.postValue(null)
            Log.d("VipManager", "Cleared UserRecCloudInfo cache")
        } catch (e: Exception) {
            Log.e("VipManager", "Failed to clear UserRecCloudInfo cache", e)
        }
    }

    @JvmStatic
    fun getUserRecCloudInfo(): UserRecCloudInfo? {
        // The LiveData is set through postValue, so it can lag behind the plain field; the field
        // covers that gap.
        return userRecCloudInfoLiveData.value ?: userRecCloudInfo
    }

    @JvmStatic
    fun getAvailablePoints(): Long {
        return getUserRecCloudInfo()?.let {
            // Only permanent and bonus points are counted; with no info the result is 0.
            it.points.permanent + it.points.bonus
        } ?: 0L
    }

    @JvmStatic
    val isVip: Boolean
        /**
         * 检查用户是否是VIP
         *
         * @return ture代表是VIP
         */
        get() {
            if (vipInfoLiveData.value != null) {
                Log.d("VipManager","${vipInfoLiveData.value?.status}")
                // VIP only when status is exactly 1; a null status also counts as not VIP.
                return vipInfoLiveData.value?.let { it.status == 1} == true
            }
            return false
        }


    /** Remaining subtitle-removal duration of the account (limit minus used, never negative). */
    @JvmStatic
    fun getRemainingTime(): Long =
        getUserRecCloudInfo()?.quota?.subtitle_audio_duration?.let { maxOf(0L, it.limit - it.used) } ?: 0L

    /** The account's rec cloud info (quota, points, membership), or null before it is loaded. */
    @JvmStatic
    fun getUserInfo(): UserRecCloudInfo? = getUserRecCloudInfo()

    /**
     * Loads the rec cloud info of [info]'s account from the server, keeps it in memory and caches
     * its JSON in preferences, and the account's VIP info ([fetchVipInfo]). A failed load leaves
     * the previous value and cache unchanged.
     */
    @JvmStatic
    fun fetchRecCloudInfo(info: UserInfo) {
        if (info.api_token.isEmpty()) return
        fetchVipInfo(info)
        Handler(Looper.getMainLooper()).post {
            VideoApi.fetchUserInfo(object : ResultCallback {
                override fun onSuccess(data: Any?) {
                    val info1 = data as? UserRecCloudInfo ?: return
                    userRecCloudInfo = info1
                    userRecCloudInfoLiveData.postValue(info1)
                    try {
                        SPUtils.getInstance().put("UserRecCloudInfo_Cache", repository.toJson(info1))
                    } catch (e: Exception) {
                        Log.e("VipManager", "Failed to save cache", e)
                    }
                }
            }, null)
        }
    }

    /**
     * Loads the VIP info of [info]'s account from the VIP host (UserStore.fetchVips);
     * ActionListenerWrapper kind 4 stores it and refreshes the equities that depend on it. A failed
     * load leaves the stored VIP info as it was.
     */
    @JvmStatic
    fun fetchVipInfo(info: UserInfo) {
        val store = UserStore()
        store.context = info.api_token
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<Any?>()
        Handler(Looper.getMainLooper()).post {
            val onVipInfo = ActionListenerWrapper(4)
            data.observeForever { onVipInfo(it) }
        }
        store.fetchVips(data, state)
    }

    @JvmStatic
    fun refreshRecCloudInfo(info: UserInfo?) {
        // A null user means nothing is fetched, and the current cache stays unchanged.
        if (info == null) return
        fetchRecCloudInfo(info)
    }

    /** Reloads the rec cloud info of the logged-in user. */
    @JvmStatic
    fun refresh() = refreshRecCloudInfo(LoginManager.getUserInfo())

    /** Forgets the account's VIP and rec cloud data after logout. */
    @JvmStatic
    fun handleLogoutSuccess() = clearUserRecCloudCache()
}
