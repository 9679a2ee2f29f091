package app.api

import app.log.UrlBuilder
import callback.ResultCallback
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

/**
 * Error observer of SubtitlesApi.getUserEquity: a State.Error is reported to [callback] and logged
 * with the app language the request was made for; other states are ignored. kind 0 is the only
 * form the app builds.
 */
class EquityStateCallback(
    private val callback: ResultCallback,
    private val appLang: String?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * A value that is not a State throws ClassCastException. Only State.Error reaches the
     * callback.
     */
    override fun invoke(p1: Any?): Any? {
        val state = p1 as State
        if (state is State.Error) {
            val funPath = "getUserEquity"
            val errorCode = UrlBuilder.appendErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", funPath)
            callback.onFailure(errorCode, state.httpResponseCode, state.errorMessage)
            // A null appLang is logged as the text "isNUll".
            Logger.d(funPath, "app_lang:${appLang ?: "isNUll"},")
        }
        return Unit
    }
}
