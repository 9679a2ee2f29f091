package ui.main

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.http.LiveDataCallback
import app.api.ResponseHandlerFunction
import app.api.UserApi
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.util.LanguageUtils
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.zhy.http.okhttp.model.State
import java.util.HashMap

class UpdateLogViewModel : ViewModel() {
    val updateLogs = MutableLiveData<UpdateNewFunction?>()
    val state = MutableLiveData<State>()
    val pendingResult = MutableLiveData<Boolean?>()
    /**
     * -1 means no entry is selected.
     */
    val selectedIndex = MutableLiveData(-1)
    val expanded = MutableLiveData(false)
    fun setExpanded(isExpanded: Boolean) {
        expanded.value = isExpanded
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
        var str: String =
            (UserApi.getHostUrl() + "/support/v2/products/update-logs/538")
        HttpManager.fetchSupportIp()

        val singletonMap: Map<String?, String?> = HashMap()
        val hashMap2 = HashMap<String, String?>()
        val header: Map<String, String>? = UserApi.getHeader()
        val combineParams = UserApi.combineParams(hashMap)
        // Only a non-empty combined map is appended as query parameters; the same map is also
        // passed to buildRequest below.
        if (combineParams != null && str != null && !combineParams.isEmpty()) {
            val buildUpon: Uri.Builder = Uri.parse(str).buildUpon()
            for (str2 in combineParams.keys) {
                // The cast requires every combined value to be a String or null; another type
                // throws here.
                buildUpon.appendQueryParameter(str2, combineParams.get(str2) as String?)
            }
            str = buildUpon.build().toString()
        }


        RecCloudUtils.buildRequest(str, combineParams, header).enqueue(
            LiveDataCallback(
                liveData as MutableLiveData<Any?>, state2, UpdateNewFunction::class.java, ResponseHandlerFunction(3)
            )
        )
    }
}
