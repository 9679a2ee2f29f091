/*
 * Wraps the account-binding endpoints under /v2/users/{userId}: validating, binding and rebinding
 * an account, adding, removing and listing third-party bindings, and setting a password. Each call
 * follows one path: it hands status and a loading State to UrlBuilder.postLoading, joins the host
 * with the endpoint path, builds the request with getHeader's headers and combineParams' params,
 * and enqueues it with a LiveDataCallback that parses the reply into a fixed class and fills
 * result and status. getHeader reads the token field on every request, so only a token set before
 * a call reaches that call's headers.
 */
package app.account.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.auth.TokenRefresher
import app.http.factory.HttpManager
import app.http.header.HeaderBuilder
import app.log.UrlBuilder
import app.payment.api.BaseApi
import com.zhy.http.okhttp.model.State
import com.dratalor.commondata.bean.BaseUserInfo
import com.dratalor.commondata.bean.BindingInfo
import com.dratalor.commondata.bean.OauthInfo
import okhttp3.FormBody

/**
 * The casts of result and status to MutableLiveData<Any?> and MutableLiveData<State> are
 * unchecked: generics are erased at runtime, so they never fail here, and a LiveData whose
 * declared type differs from the parsed class only shows the mismatch when its value is read.
 */
@Suppress("UNCHECKED_CAST")
class BindingApi(private val kind: Int) : BaseApi(1) {

    @JvmField
    var token: String? = null

    fun setToken(token: String) {
        this.token = token
    }
    /**
     * Only kind 0 and kind 4 log a warning, under different tags, when the token is null or empty;
     * every kind then passes the token, even a null one, to HeaderBuilder.addToken on a fresh
     * LinkedHashMap, so each request gets its own header map and a missing token never stops the
     * request.
     */
    override fun getHeader(): Map<String, String> {
        when (kind) {
            0 -> {
                if (token.isNullOrEmpty()) {
                    Log.w("BindApi", "token未设置，请检查参数或者自己设置拦截器")
                }
            }
            4 -> {
                if (token.isNullOrEmpty()) {
                    Log.w("UserInfoApi", "token未设置，请检查参数或者自己设置拦截器")
                }
            }
        }
        val header = LinkedHashMap<String, String>()
        HeaderBuilder.addToken(header, token)
        return header
    }

    /**
     * Unlike the PUT, POST and DELETE calls, the params go onto the request built by newRequest,
     * with mediaType left null, instead of into a form body. The reply is parsed as
     * Boolean::class.java, the primitive boolean class, while unbindOauth passes the boxed
     * java.lang.Boolean class.
     */
    fun validateAccount(
        userId: String,
        params: Map<String, String>?,
        result: MutableLiveData<*>,
        status: MutableLiveData<*>
    ) {
        val api = "/v2/users/$userId/validates"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        HttpManager.newRequest().apply {
            this.url = url
            this.mediaType = null
            this.headers = getHeader()
            this.params = combineParams(params)
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    Boolean::class.java,
                    TokenRefresher(this, 7)
                )
            )
    }

    /**
     * A PUT to the bindings path; each entry of the combined params becomes one form field, and
     * the reply is parsed as BaseUserInfo. resetPassword passes the same index 0 to
     * TokenRefresher, while each other method here passes a different one.
     */
    fun bindAccount(
        userId: String,
        result: MutableLiveData<Any>,
        status: MutableLiveData<Any>,
        params: Map<String, String>
    ) {
        val api = "/v2/users/$userId/bindings"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        HttpManager.putRequest().apply {
            this.url = url
            this.headers = getHeader()
            val formBody = FormBody.Builder()
            for ((key, value) in combineParams(params)) {
                formBody.add(key, value)
            }
            this.body = formBody.build()
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    BaseUserInfo::class.java,
                    TokenRefresher(this, 0)
                )
            )
    }

    /**
     * Same request shape as bindAccount, a PUT with a form body parsed as BaseUserInfo, but to the
     * rebindings path and with TokenRefresher index 1. The parameter order differs: params comes
     * before result and status here, but after them in bindAccount.
     */
    fun rebindAccount(
        userId: String,
        params: Map<String, String>,
        result: MutableLiveData<*>,
        status: MutableLiveData<*>
    ) {
        val api = "/v2/users/$userId/rebindings"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        HttpManager.putRequest().apply {
            this.url = url
            this.headers = getHeader()
            val formBody = FormBody.Builder()
            for ((key, value) in combineParams(params)) {
                formBody.add(key, value)
            }
            this.body = formBody.build()
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    BaseUserInfo::class.java,
                    TokenRefresher(this, 1)
                )
            )
    }

    /**
     * Binds a third-party account (provider plus the provider's auth params) to the user. The
     * result is the OauthInfo of the binding; its state tells a new binding (1) from one that
     * needs the user's confirmation (2).
     */
    fun bindOauth(
        userId: String,
        provider: String,
        params: Map<String, String>,
        result: MutableLiveData<*>,
        status: MutableLiveData<*>
    ) {
        // A copy, so the caller's map is left unchanged; provider overrides a same-named entry.
        val bindParams = LinkedHashMap<String, String>(params)
        bindParams["provider"] = provider
        val api = "/v2/users/$userId/oauth-bindings"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        // HttpManager.post() takes its form body through requestBody, where the putRequest and
        // deleteRequest builders use body.
        HttpManager.post().apply {
            this.url = url
            this.headers = getHeader()
            val formBody = FormBody.Builder()
            for ((key, value) in combineParams(bindParams)) {
                formBody.add(key, value)
            }
            this.requestBody = formBody.build()
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    OauthInfo::class.java,
                    TokenRefresher(this, 9)
                )
            )
    }

    /** Removes the third-party binding oauthId of the user; the result is a Boolean. */
    fun unbindOauth(
        userId: String,
        oauthId: Int,
        result: MutableLiveData<*>,
        status: MutableLiveData<*>
    ) {
        val api = "/v2/users/$userId/oauth-bindings/$oauthId"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        // A DELETE that still carries a form body, built from combineParams(null) because the call
        // has no params of its own; oauthId appears only in the path.
        HttpManager.deleteRequest().apply {
            this.url = url
            this.headers = getHeader()
            val formBody = FormBody.Builder()
            for ((key, value) in combineParams(null)) {
                formBody.add(key, value)
            }
            this.body = formBody.build()
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    Boolean::class.javaObjectType,
                    TokenRefresher(this, 10)
                )
            )
    }

    /** Loads the user's bindings (phone, email and third-party accounts) as a BindingInfo. */
    fun getOauthBindings(
        userId: String,
        result: MutableLiveData<*>,
        status: MutableLiveData<*>
    ) {
        val api = "/v2/users/$userId/oauth-bindings"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        // A GET: combineParams(null) goes to HttpManager.get as its params argument and the
        // headers as the third argument, with no body.
        HttpManager.get(url, combineParams(null), getHeader())
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    BindingInfo::class.java,
                    TokenRefresher(this, 8)
                )
            )
    }

    /**
     * Sets a new password for [userId] (PUT /v2/users/{userId}/passwords, a form body like
     * bindAccount's; the token set on this API authorises it). The updated BaseUserInfo goes to
     * [result], the request state to [status].
     */
    fun resetPassword(
        userId: String,
        params: Map<String, String>,
        result: MutableLiveData<Any>,
        status: MutableLiveData<Any>
    ) {
        val api = "/v2/users/$userId/passwords"
        val url = UrlBuilder.postLoading(status, State.loading()).append(getHostUrl())
            .append(api)
            .toString()
        HttpManager.putRequest().apply {
            this.url = url
            this.headers = getHeader()
            val formBody = FormBody.Builder()
            for ((key, value) in combineParams(params)) {
                formBody.add(key, value)
            }
            this.body = formBody.build()
        }.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    status as MutableLiveData<State>,
                    BaseUserInfo::class.java,
                    TokenRefresher(this, 0)
                )
            )
    }
}
