/*
 * Supplies every API subclass with shared default params, a token header, the host URL, and a
 * wrapper that turns a suspend call into an ApiResult. buildQueryString merges getDefaultParams
 * with the caller's params into JSON. sendRequest catches exceptions, so callers branch on Success
 * or Failure instead of using try/catch.
 */
package net.rentarex

import api.http.ApiException
import api.http.BaseHttpApi
import app.common.LoginManager
import app.http.header.HeaderBuilder
import app.util.LanguageUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult

abstract class ApiRequest : BaseHttpApi() {
    /**
     * Read once per instance, so a language change after construction does not reach this object's
     * app_lang.
     */
    private val appLanguage = LanguageUtils.getTranslationLanguage()

    /**
     * Returns a JSON object string, not a URL query. Caller keys are added second, so a duplicate
     * such as source overrides the default value.
     */
    fun buildQueryString(appendParams: LinkedHashMap<String, String>): String {
        val jsonObject = com.google.gson.JsonObject()
        for ((k, v) in getDefaultParams()) {
            jsonObject.addProperty(k, v)
        }
        for ((k, v) in appendParams) {
            jsonObject.addProperty(k, v)
        }
        return jsonObject.toString()
    }

    /**
     * An ApiException keeps the server's code and status. Any other Exception maps to responseCode
     * -1 and status -1.
     */
    suspend fun sendRequest(request: suspend () -> Any): ApiResult<Any> {
        val tag = javaClass.simpleName
        try {
            return ApiResult.Success(request())
        } catch (e: ApiException) {
            // Falls back from serverMessage to the exception message, then to a fixed text.
            val message = e.serverMessage ?: e.message ?: "request failed"
            Logger.d(
                tag,
                "request failed, responseCode=${e.code}, status=${e.status}, message=$message e=$e"
            )
            return ApiResult.Failure(
                responseCode = e.code,
                status = e.status,
                message = message,
                throwable = e
            )
        } catch (e: Exception) {
            val message = e.message ?: "request failed"
            Logger.e(
                tag,
                "request failed, responseCode=-1, status=-1, message=$message e=$e"
            )
            return ApiResult.Failure(
                responseCode = -1,
                status = -1,
                message = message,
                throwable = e
            )
        }
    }

    final override fun getDefaultParams(): MutableMap<String, String> {
        val params = super.getDefaultParams()
        params["app_lang"] = appLanguage
        params["source"] = "android"
        return params
    }

    /**
     * When logged out, this returns an empty map rather than null.
     */
    final override fun getHeader(): MutableMap<String, String> {
        return if (LoginManager.isLoggedIn()) {
            val header = LinkedHashMap<String, String>()
            HeaderBuilder.addToken(header, LoginManager.apiToken)
            header
        } else {
            Logger.d("getHeader", "用户未登录，请先登录")
            linkedMapOf()
        }
    }

    final override fun getHostUrl(): String = "${AppConfig.getCommonHost()}/app/reccloud/v2"
}
