package app.common

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.json.JsonSerializer
import app.store.VipDataStore
import app.user.UserStore
import com.blankj.utilcode.util.h
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquity
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTPrices
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import kotlinx.serialization.json.Json

/**
 * VIP用户管理类
 *
 */
object VipManager {
    private val repository = JsonSerializer()
    /**
     * Holds the decoded VIP info; stays null until the first read finds a value in VipDataStore.
     */
    private val vipInfoLiveData = MutableLiveData<VipInfo>()
    var tsUserInfo: TSUserInfo? = null
    var videoGenerationInfo: VideoGenerationInfo? = null
    var youtubeRightsResp: YoutubeRightsResp? = null

    private val userRecCloudInfoLiveData = MutableLiveData<UserRecCloudInfo>()
    @JvmField
    var userRecCloudInfo: UserRecCloudInfo? = null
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
                    repository.decodeFromString<VipInfo?>(
                        VipDataStore.json,
                        VipInfo.serializer()
                    )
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
                val preferencesUtils = h.b("")
                val cachedJson = preferencesUtils.a.getString(cacheKey, "")
                // getString is given an empty default, so an empty string comes back when nothing
                // is cached; decoding it throws, and the catch below logs it.
                if (cachedJson!= null) {
                    userRecCloudInfo = JsonSerializer().decodeFromString<UserRecCloudInfo>(cachedJson, UserRecCloudInfo.serializer())
                    Log.d("VipManager", "userRecCloudInfo = $userRecCloudInfo.")
                    userRecCloudInfoLiveData.postValue(userRecCloudInfo)
                    Log.d("VipManager", "Loaded UserRecCloudInfo from cache.")
                }
            } catch (e: Exception) {
                Log.e("VipManager", "Failed to parse cache, ", e)
            }
        }
    }

    fun clearUserRecCloudCache() {
        // Only a clock reading under one second returns early here, so a normal clock always goes
        // on to clear.
        if (System.currentTimeMillis() < 1000) {
            Log.d("VipManager", "操作过于频繁，请稍后再试")
            return
        }
        VipDataStore.clearCache()
        // Clears the VIP data as well as the rec cloud info, so isVip reads false after this.
        vipInfoLiveData.postValue(null)
        try {
            val cacheKey = "UserRecCloudInfo_Cache"
            val preferencesUtils = h.b("")
            preferencesUtils.a.edit().remove(cacheKey).apply()
            userRecCloudInfo = null
            userRecCloudInfoLiveData.postValue(null)
            Log.d("VipManager", "Cleared UserRecCloudInfo cache")
        } catch (e: Exception) {
            Log.e("VipManager", "Failed to clear UserRecCloudInfo cache", e)
        }
    }

    fun getUserRecCloudInfo(): UserRecCloudInfo? {
        // The LiveData is set through postValue, so it can lag behind the plain field; the field
        // covers that gap.
        return userRecCloudInfoLiveData.value ?: userRecCloudInfo
    }

    fun getAvailablePoints(): Long {
        return getUserRecCloudInfo()?.let {
            // Only permanent and bonus points are counted; with no info the result is 0.
            it.points.permanent + it.points.bonus
        } ?: 0L
    }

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


    /**
     * Each call makes a new store and an observer that is never removed, so repeated calls keep
     * stacking observers.
     */
    fun fetchRecCloudInfo(info: UserInfo) {
        val userStore = UserStore()
        val getInfoLiveData = MutableLiveData<Any?>()
        val cancelAccountLiveData = MutableLiveData<Any?>()
        userStore.token = info.api_token
        userStore.bind(getInfoLiveData, cancelAccountLiveData)

        Handler(Looper.getMainLooper()).post {
            // observeForever must be registered on the main thread, which is why it runs inside
            // the post.
            getInfoLiveData.observeForever { value ->
                val result = when (value) {
                    is app.base.StoreResult.Success<*> -> value.value as? UserRecCloudInfo?
                    else -> null
                }
                // Results that are not a Success holding UserRecCloudInfo are dropped, and the
                // cached copy is left as it was.
                result?.let { info1 ->
                    userRecCloudInfo = info1
                    userRecCloudInfoLiveData.postValue(info1)
                    try {
                        val cacheKey = "UserRecCloudInfo_Cache"
                        val preferencesUtils = h.b("")
                        preferencesUtils.a.edit().putString(cacheKey, Json.encodeToString(UserRecCloudInfo.serializer(), info1)).apply()
                        // This re-reads from toString() rather than the JSON written above. If
                        // that decode throws, the catch logs it, but the field still holds info1
                        // from before.
                        userRecCloudInfo = JsonSerializer().decodeFromString<UserRecCloudInfo>(info1.toString(), UserRecCloudInfo.serializer())
                    } catch (e: Exception) {
                        Log.e("VipManager", "Failed to save cache", e)
                    }
                }
            }

        }
    }

    fun refreshRecCloudInfo(info: UserInfo?) {
        // A null user means nothing is fetched, and the current cache stays unchanged.
        if (info == null) return
        val userStore = UserStore()
        val getInfoLiveData = MutableLiveData<Any?>()
        val cancelAccountLiveData = MutableLiveData<Any?>()
        userStore.token = info.api_token
        userStore.bind(getInfoLiveData, cancelAccountLiveData)

        Handler(Looper.getMainLooper()).post {
            getInfoLiveData.observeForever { value ->
                val result = when (value) {
                    is app.base.StoreResult.Success<*> -> value.value as? UserRecCloudInfo?
                    else -> null
                }
                result?.let { info1 ->
                    userRecCloudInfo = info1
                    userRecCloudInfoLiveData.postValue(info1)
                    try {
                        val cacheKey = "UserRecCloudInfo_Cache"
                        val preferencesUtils = h.b("")
                        preferencesUtils.a.edit().putString(cacheKey, Json.encodeToString(UserRecCloudInfo.serializer(), info1)).apply()
                        userRecCloudInfo = JsonSerializer().decodeFromString<UserRecCloudInfo>(info1.toString(), UserRecCloudInfo.serializer())
                    } catch (e: Exception) {
                        Log.e("VipManager", "Failed to save cache", e)
                    }
                }
            }
        }
    }
}
