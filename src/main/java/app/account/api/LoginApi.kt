/*
 * Sends the email login, email sign-up and phone login requests with a JSON media type. Each
 * method collects its fields into a map, turns it into a body with asParamBuildBody, posts a
 * loading State to the status LiveData, passes URL, "POST" and body through handleRequest, and
 * enqueues a RequestBuilder2 whose content is handleRequest's output and whose parameter map is
 * empty. A LiveDataCallback parses each reply as BaseUserInfo.
 */
package app.account.api

import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.auth.TokenRefresher
import app.http.header.HeaderBuilder
import app.http.request.RequestBuilder2
import app.log.UrlBuilder
import app.payment.api.JsonApi
import com.dratalor.commondata.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Needed for the casts of result, status, liveData and state to MutableLiveData<Any?> and
 * MutableLiveData<State>, which erased generics cannot check.
 */
@Suppress("UNCHECKED_CAST")
class LoginApi(private val kind: Int) : JsonApi(1) {

    /**
     * Only kind 0 changes the defaults: it takes the map from super, hands that same map to
     * HeaderBuilder.addDefaults and returns it; any other kind returns super's map untouched.
     */
    override fun getDefaultParams(): MutableMap<String, String> = when (kind) {
        0 -> {
            val defaultParams = super.getDefaultParams()
            HeaderBuilder.addDefaults(defaultParams)
            defaultParams
        }
        else -> super.getDefaultParams()
    }

    /**
     * 邮箱 验证码登录/ 密码登录
     * /v2/login/postbox
     */
    fun loginByEmail(accountInfo: String, code: String?, passwordMdf: String?, result: MutableLiveData<Any>, status: MutableLiveData<Any>) {
        // captcha and password are each added only when non-null, so a call may carry both, one of
        // them, or just the email.
        val params = UrlBuilder.singleParam("email", accountInfo).apply {
            code?.let {
                this.put("captcha", it)
            }
            passwordMdf?.let {
                this.put("password", it)
            }
        }
        val body = params.asParamBuildBody()
        status.postValue(State.loading())

        val url = getHostUrl() + "/v2/login/postbox"

        val content = handleRequest(url, "POST", body)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = RequestBuilder2(url, HashMap<String, String>(), getHeader())
        request.content = content
        request.mediaType = mediaType
        // This check runs after status already holds loading; a null content throws
        // IllegalArgumentException to the caller and nothing is enqueued, so no later State
        // reaches status.
        if (content == null) {
            throw IllegalArgumentException("the content can not be null !")
        }
        // The fallback applies only when parsing the fixed JSON type string returns null.
        if (mediaType == null) {
            request.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        request.build().enqueue(
            LiveDataCallback(
                result as MutableLiveData<Any?>,
                status as MutableLiveData<State>,
                BaseUserInfo::class.java,
                ResponseProcessorInvoker(this, 0)
            )
        )
    }

    /**
     * 使用邮箱 注册并登录
     * /v2/signup
     */
    fun signUp(
        accountInfo: String,
        passwordMdf: String,
        code: String?,
        liveData: MutableLiveData<Any>,
        state: MutableLiveData<Any>
    ) {
        // Unlike the login calls, password is required here and the reply goes through
        // TokenRefresher with index 5 instead of ResponseProcessorInvoker.
        val params = LinkedHashMap<String, String>()
        params["email"] = accountInfo
        params["password"] = passwordMdf
        if (code != null) {
            params["captcha"] = code
        }
        val body = params.asParamBuildBody()
        state.postValue(State.loading())

        val url = getHostUrl() + "/v2/signup"

        val content = handleRequest(url, "POST", body)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = RequestBuilder2(url, HashMap<String, String>(), getHeader())
        request.content = content
        request.mediaType = mediaType
        if (content == null) {
            throw IllegalArgumentException("the content can not be null !")
        }
        if (mediaType == null) {
            request.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        request.build().enqueue(
            LiveDataCallback(
                liveData as MutableLiveData<Any?>,
                state as MutableLiveData<State>,
                BaseUserInfo::class.java,
                TokenRefresher(this, 5)
            )
        )
    }

    /**
     * 手机号 验证码登录/ 密码登录
     * @param accountInfo 手机号
     */
    fun loginByPhone(accountInfo: String, code: String?, passwordMdf: String?, result: MutableLiveData<Any>, status: MutableLiveData<Any>) {
        val params = LinkedHashMap<String, String>()
        // country_code is fixed, so every phone login is sent as CN; for code "1234" and a null
        // password the map is {country_code=CN, telephone=accountInfo, captcha=1234}, in that
        // insertion order.
        params["country_code"] = "CN"
        params["telephone"] = accountInfo
        if (code != null) {
            params["captcha"] = code
        }
        if (passwordMdf != null) {
            params["password"] = passwordMdf
        }
        val body = params.asParamBuildBody()
        status.postValue(State.loading())

        val url = getHostUrl() + "/v2/login/mobile"

        val content = handleRequest(url, "POST", body)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = RequestBuilder2(url, HashMap<String, String>(), getHeader())
        request.content = content
        request.mediaType = mediaType
        if (content == null) {
            throw IllegalArgumentException("the content can not be null !")
        }
        if (mediaType == null) {
            request.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        request.build().enqueue(
            LiveDataCallback(
                result as MutableLiveData<Any?>,
                status as MutableLiveData<State>,
                BaseUserInfo::class.java,
                ResponseProcessorInvoker(this, 1)
            )
        )
    }

}
