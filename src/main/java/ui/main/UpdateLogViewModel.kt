package ui.main

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import api.http.LiveDataCallback
import app.api.ResponseHandlerFunction
import app.api.UserApi
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.util.LanguageUtils
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.zhy.http.okhttp.model.State
import java.util.HashMap
import okhttp3.Response

class UpdateLogViewModel : ViewModel() {
    val updateLogs = MutableLiveData<UpdateNewFunction?>()
    val state = MutableLiveData<State>()
    /** Where the main screen was opened from (extra "fromInfo"), e.g. "RecActivity" after a screen recording. */
    val pendingResult = MutableLiveData<String?>()
    /**
     * -1 means no entry is selected.
     */
    val selectedIndex = MutableLiveData(-1)
    val expanded = MutableLiveData(false)
    fun setExpanded(isExpanded: Boolean) {
        expanded.value = isExpanded
    }

    /** History list index asked for by the launching intent (extra "historyTabType"); -1 for none. */
    val list_position = MutableLiveData(-1)
    /** The signed-in user's usage time as the server reports it. */
    val use_time = MutableLiveData<Any?>()
    val useTimeState = MutableLiveData<State>()
    /** True once the usage time has loaded, false after a failed load, null while none finished. */
    val is_success = useTimeState.map { st ->
        when (st) {
            is State.Success -> true
            is State.Loading -> null
            else -> false
        }
    }

    /** Requests the usage time of [userId]; the answer lands in [use_time] and [useTimeState]. */
    fun get_use_time(userId: String) {
        if (userId.isEmpty()) return
        useTimeState.postValue(State.loading())
        val url = UserApi.getHostUrl() + "/support/v2/users/" + userId + "/use-time"
        RecCloudUtils.buildRequest(url, UserApi.combineParams(HashMap()), UserApi.getHeader()).enqueue(
            LiveDataCallback(
                use_time, useTimeState, Any::class.java,
                ResponseHandlerFunction(3) as (Response?, String?) -> String?
            )
        )
    }

    /** Reloads what the home page shows from the server: the update logs. */
    fun refresh() {
        loadUpdateLogs()
    }

    /** Reloads the home data of [userId]: the usage time and the update logs. */
    fun getHistoryData(userId: String) {
        get_use_time(userId)
        loadUpdateLogs()
    }
     fun loadUpdateLogs(){
        val liveData = updateLogs
        val state2 = state
        val hashMap = HashMap<String, String>()
        val translationLanguage =
            LanguageUtils.getTranslationLanguage()
        // The translation language is the only parameter added before combineParams merges the
        // rest.
        hashMap["language"] = translationLanguage
        // Observers see loading before the request is enqueued; LiveDataCallback then updates
        // state and updateLogs.
        state2.postValue(State.loading())
        var url: String =
            (UserApi.getHostUrl() + "/support/v2/products/update-logs/538")
        HttpManager.fetchSupportIp()

        val singletonMap: Map<String?, String?> = HashMap()
        val hashMap2 = HashMap<String, String?>()
        val header: Map<String, String>? = UserApi.getHeader()
        val combineParams = UserApi.combineParams(hashMap)
        // Only a non-empty combined map is appended as query parameters; the same map is also
        // passed to buildRequest below.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            val builder: Uri.Builder = Uri.parse(url).buildUpon()
            for (key in combineParams.keys) {
                builder.appendQueryParameter(key, combineParams.get(key))
            }
            url = builder.build().toString()
        }


        RecCloudUtils.buildRequest(url, combineParams, header).enqueue(
            LiveDataCallback(
                liveData as MutableLiveData<Any?>, state2, UpdateNewFunction::class.java, ResponseHandlerFunction(3) as (Response?, String?) -> String?
            )
        )
    }
}
