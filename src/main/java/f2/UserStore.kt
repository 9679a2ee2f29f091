/*
 * Calls two backends from one class, with the backend chosen by a mode fixed at construction. The
 * no-arg constructor leaves mode 0 (the VIP service); the Context constructor sets mode 1 (the
 * agent service). The three overrides for default parameters, host URL and headers each branch on
 * that mode, and fetchVips and submitFeedback build their requests from them through HttpManager.
 * In mode 0 the context field is read as a bearer-token string, while submitFeedback casts the
 * same field to a Context. fetchVips queues its request and reports through the LiveData it is
 * given; submitFeedback runs on the caller's thread and returns the outcome.
 */
package f2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.agent.util.AgentUtils
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.cache.CommonTestConfig
import com.pelnemex.support.data.PostData
import com.dratalor.commondata.bean.VipInfo
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder
import app.http.factory.HttpManager
import api.http.BaseHttpApi
import api.http.LiveDataCallback
import app.init2.AppConfig2
import app.auth.TokenRefresher
import app.init2.AppInitializer
import java.util.ArrayList
import java.util.LinkedHashMap

class UserStore : BaseHttpApi {
    @JvmField
    var context: Any? = null
    /**
     * 0 selects the VIP-service branch in each override; 1 selects the agent-service branch.
     */
    private var mode: Int = 0

    constructor() : super()
    constructor(context: Context) : super() {
        this.mode = 1
        this.context = context
    }


    /**
     * In mode 0 a fresh map is built on every call, so changes to device or app metadata show up
     * in the next request. Mode 1 defers to the base class.
     */
    override fun getDefaultParams(): MutableMap<String, String> = when (mode) {
        0 ->
            mutableMapOf<String, String>().apply {
                put("device_hash", DeviceUtil.getNewDeviceId(AppInitializer.appContext))
                // A missing product id or app type is left out of the parameters.
                AppConfig.meta().getProId()?.let { put("product_id", it) }
                AppConfig.meta().buildInAppType?.let { put("app_type", it) }
                Build.VERSION.RELEASE.let { osVersion ->
                    if (TextUtils.isEmpty(osVersion) || osVersion == "null")
                        put("os_version", "0.0")
                    else
                        put("os_version", osVersion)
                }

                put("os_name", android.os.Build.BRAND)
                put("platform", "android")
            }

        else -> super.getDefaultParams()
    }

    /**
     * Mode 1 always uses the agent base URL. Mode 0 resolves the host afresh on every call, in the
     * order given below.
     */
    override fun getHostUrl(): String = when (mode) {
        0 -> {
            val url = CommonTestConfig.urlPrefix().vipUrl
            val commonHost = AppConfig.getCommonHostOverride()
            // A non-empty test prefix overrides everything else, then a common host set for this
            // process (test server) serves the VIP base too. Otherwise isSdkReady picks one pair
            // of hosts and isMainland picks within that pair.
            if (!TextUtils.isEmpty(url)) url else if (commonHost != null) "$commonHost/base/vip" else {
                if (AppConfig2.getAppInitializer().isSdkReady) {
                    // 判断国内国外
                    if (AppConfig.distribution().isMainland) {
                        "https://devaw.cdn.example/base/vip"
                    } else {
                        "https://devgw.cdn.example/base/vip"
                    }
                } else {
                    if (AppConfig.distribution().isMainland) {
                        "https://aw.cdn.example/base/vip"
                    } else {
                        "https://gw.cdn.example/base/vip"
                    }
                }
            }
        }

        else -> AgentUtils.getAgentBaseUrl()
    }

    override fun getHeader(): Map<String, String> =
        when (mode) {
            0 -> {
                val map = UrlBuilder.headerMap(
                    "Content-Type",
                    "application/json; charset=UTF-8"
                )
                // The field is cast to String here, so in mode 0 it must hold a token string or
                // null; a Context would make the cast throw. With no token, only a warning is
                // logged and the request goes out without an Authorization header.
                var token = this.context as String?
                if (!token.isNullOrEmpty()) {
                    map["Authorization"] = "Bearer $token"
                } else {
                    Log.w(
                        "VipApi",
                        "token未设置，请检查参数或者自己设置拦截器"
                    )
                }
                map
            }

            else ->
                UrlBuilder.headerMap(
                    "Content-Type",
                    "application/json; charset=UTF-8"
                )
        }

    /**
     * Posts a loading state right away, then queues the request. The response is handled by
     * LiveDataCallback, which receives both LiveData objects and the VipInfo type.
     */
    fun fetchVips(data: MutableLiveData<Any?>, state: MutableLiveData<Any?>) {
        val params = LinkedHashMap<String, String>()
        // Mainland builds always send "cn". Elsewhere a device country of "de" is sent as "de",
        // while "cn", null or empty becomes "us". So "cn" only comes from the mainland branch.
        val region = if (AppConfig.distribution().isMainland) {
            "cn"
        } else {
            val countryCode: String? = LocalEnvUtil.getCountry()
            if ("cn" == countryCode || null == countryCode || countryCode.isEmpty()) "us" else countryCode
        }
        params["region"] = region
        state.postValue(State.loading())
        // The path is appended to whichever host getHostUrl resolves for the current mode.
        val url = getHostUrl() + "/v2/vips"
        val request = HttpManager.newRequest()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(params)
        request.build().enqueue(
            LiveDataCallback(
                data,
                state,
                VipInfo::class.java,
                TokenRefresher(this, 0)
            )
        )
    }

    /**
     * Executes the request synchronously with execute, so the calling thread waits for the
     * response. Any exception returns false, including a failed cast of context or of the parsed
     * result.
     */
    fun submitFeedback(text: String?, detail: String?, files: ArrayList<*>?, flag: Boolean): Boolean {
        return try {
            val data = PostData.getFeedbackData(context as Context?, text, detail, flag)
            // Always uses the agent base URL, whatever the mode.
            val url = AgentUtils.getAgentBaseUrl() +
                    "/v2/feedbacks"
            val request = HttpManager.newRequest()
            request.url = url
            request.tag = null
            request.headers = getHeader()
            request.params = combineParams(data)
            if (files != null && files.isNotEmpty()) {
                // Each attachment is sent under the part name "files". A File is used as is;
                // anything else becomes a File from its toString, so the string "a.png" becomes
                // File("a.png").
                request.items = files.mapTo(ArrayList<Any?>()) { file ->
                    "files" to (file as? java.io.File ?: java.io.File(file.toString()))
                }
            }
            val call = request.build()
            // The parsed body is cast to Boolean. A null result makes that cast throw, which ends
            // in the catch and returns false.
            BaseHttpApi.parseResponse(
                call.execute(),
                Boolean::class.javaObjectType,
                TokenRefresher(
                    this,
                    9
                )
            ) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
