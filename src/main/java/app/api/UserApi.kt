/*
 * Sends user, promotion, transaction, product and subscription-cancel requests. getHostUrl and
 * getHeader are overridden here: every path goes to the common host plus /base, and the token
 * header is added only while LoginManager reports a login. fetchUser and fetchPromotion create
 * their own LiveData and forward to a ResultCallback. fetchTransactions and cancelSubscription
 * instead write into LiveData objects the caller owns and observes.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.CommonUser
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.http.data.payment.TransactionListData
import com.zhy.http.okhttp.model.State
import api.http.BaseHttpApi
import api.http.LiveDataCallback
import app.common.HttpRequests
import app.common.LoginManager
import app.http.header.HeaderBuilder
import callback.ResultCallback
import app.util.LanguageUtils

object UserApi : BaseHttpApi() {

    /** Log tag of the user requests. */
    const val TAG = "UserApi"

    @JvmStatic
    fun fetchUser(listener: ResultCallback, owner: LifecycleOwner) {
        val userInfo = LoginManager.userInfoLiveData.value
        // Without a logged-in user id the whole block is skipped and neither listener method is
        // called, so the caller gets no answer.
        userInfo?.user?.user_id?.let { userId ->
            val responseModel = MutableLiveData<Any?>()
            val loadingState = MutableLiveData<State>()
            val param = mutableMapOf<String, String>().apply {
                // The same "538" also appears in the promotion path and in the product_ids filter
                // of fetchTransactions.
                put("product_id", "538")
            }
            // e.g. user id 42 gives /passport/v2/users/42 under the /base host.
            val path = "/passport/v2/users/$userId"
            loadingState.postValue(State.loading())
            var url = StringBuilder().append(getHostUrl()).append(path).toString()
            val header = getHeader()
            val params = combineParams(param)
            if (params != null && params.isNotEmpty()) {
                // 把参数拼接到url上
                val uriBuilder = Uri.parse(url).buildUpon()
                for (key in params.keys) {
                    uriBuilder.appendQueryParameter(key, params[key])
                }
                url = uriBuilder.build().toString()
            }
            HttpRequests.get(url, params, header).execute(
                LiveDataCallback(responseModel, loadingState, CommonUser::class.java) { response, content -> handleResponse(response, content) })
            responseModel.observe(owner) { listener.onSuccess(it) }
            // Only State.Error is forwarded, and it is not logged.
            loadingState.observe(owner) { state ->
                if (state is State.Error) {
                    listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
    }

    fun fetchPromotion(listener: ResultCallback, owner: LifecycleOwner) {
        // A HashMap, so the order of the two keys is not guaranteed to be insertion order.
        val param = HashMap<String, String>().apply {
            // Unlike TextSpeechApi's APP_LANG, the language is read again on each call.
            put("language", LanguageUtils.getTranslationLanguage())
            put("type", "1")
        }
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append("/support/v2/client/promote-ads/538").toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, PromotionInfo::class.java) { response, content -> handleResponse(response, content) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }


    /**
     * The caller owns liveData and state and must observe them itself, since no observers are
     * attached here.
     */
    fun fetchTransactions(
        liveData: MutableLiveData<Any>,
        state: MutableLiveData<Any>,
        page: Int,
        limit: Int
    ) {
        val param = mutableMapOf<String, String>().apply {
            put("page", page.toString())
            put("per_page", limit.toString())
            put("language", LanguageUtils.getTranslationLanguage())
            put("type", "3")
            put("product_ids", "538,539,293")
        }
        state.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append("/payment/v2/users/transactions").toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(liveData as MutableLiveData<Any?>, state as MutableLiveData<State>, TransactionListData::class.java) { response, content -> handleResponse(response, content) })
    }

    /**
     * When logged in, returns a new LinkedHashMap with the token added by HeaderBuilder.addToken.
     * Otherwise it logs at debug level and returns an empty map. It never returns null.
     */
    override fun getHeader(): Map<String, String>? {
        return if (LoginManager.isLoggedIn()) {
            val header = LinkedHashMap<String, String>()
            HeaderBuilder.addToken(header, LoginManager.apiToken)
            header
        } else {
            Logger.d("getHeader", "用户未登录，请先登录")
            LinkedHashMap()
        }
    }

    /**
     * The products on sale in [language] (GET /payment/v2/products, beside the transactions
     * paths), read on the caller's thread; null when the request fails.
     */
    fun fetchProducts(language: String): com.pelnemex.payment.bean.ProductBean? =
        httpGetData("/payment/v2/products", mapOf("language" to language))

    /**
     * e.g. a common host "H" gives "H/base", and every path in this object is appended to that.
     */
    override fun getHostUrl(): String = (AppConfig.getCommonHost() + "/base")

    /**
     * Cancels the subscription bought in [transactionId] (POST
     * /payment/v2/transactions/{transactionId}/cancel, under the transactions path of
     * fetchTransactions and the coupon checks). As with fetchTransactions, the caller owns and
     * observes both LiveData objects: the Boolean answer goes to [liveData], the outcome to [state].
     */
    @Suppress("UNCHECKED_CAST")
    fun cancelSubscription(liveData: MutableLiveData<Any>, state: MutableLiveData<Any>, transactionId: String) {
        // Loading is posted to the caller's state first. The result and final state follow later
        // through LiveDataCallback.
        state.postValue(State.loading())
        val url = StringBuilder().append(getHostUrl()).append("/payment/v2/transactions/")
            .append(transactionId).append("/cancel").toString()
        val request = app.http.factory.HttpManager.post()
        request.url = url
        request.headers = getHeader()
        // No parameters of its own are passed, so the form body holds only what combineParams
        // adds.
        val formBuilder = okhttp3.FormBody.Builder()
        for ((key, value) in combineParams(null)) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        // Sent through enqueue, while every other request in this object calls execute.
        request.build().enqueue(
            LiveDataCallback(liveData as MutableLiveData<Any?>, state as MutableLiveData<State>, Boolean::class.javaObjectType) { response, content -> handleResponse(response, content) }
        )
    }

}
