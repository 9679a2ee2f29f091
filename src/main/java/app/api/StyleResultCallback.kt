/*
 * Routes the outcome of a dance-style request to a CallbackDispatcher. With type 0, the value is a
 * ResponseDanceStyle and is reported as success; with any other type, it is a State, and only
 * errors are reported and logged.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.dancy.ResponseDanceStyle
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder
import app.callback2.CallbackDispatcher
import kotlin.jvm.functions.Function1 as Callback2

/**
 * 查询舞蹈风格的ResultCallback
 */
class StyleResultCallback(val callback: CallbackDispatcher, val type: Int) : Callback2<Any, Any> {
    override fun invoke(resource: Any): Any {
        when (type) {
            0 -> {
                // A value of any other class throws ClassCastException here.
                var data = resource as ResponseDanceStyle
                Log.d("getDancyStyle", data.toString())
                callback.onSuccess(data)
            }

            else -> { //异常状态
                var data = resource as State
                // Loading and other non-error states produce no callback.
                if (data is State.Error) {
                    var String = StringBuilder("status: ")
                    val status = UrlBuilder.errorCodeInfo(data, String, ", code: ", ", message: ", "getDancyStyle")
                    val httpResponseCode = data.httpResponseCode
                    val errorMessage: String = data.errorMessage
                    callback.onError(status, httpResponseCode, errorMessage)
                    var language = StringBuilder("language:")
                    // The language is the one the dance requests send (PictureDancingRepository's),
                    // and a null value is logged as the literal "isNUll".
                    val value: String? = PictureDancingRepository.configValue
                    UrlBuilder.appendAndLog(language, if (value == null) "isNUll" else value, ',', "getDancyStyle")
                }
            }
        }
        // Always returns Unit; the Function1 result carries nothing.
        return Unit
    }
}
