/*
 * Relays the outcome of the getKeyword request to a MultiCallback. Mode 0 means p1 is the parsed
 * keyword response, and any other mode means p1 is a request State whose errors are shown and
 * logged.
 */
package app.api

import android.util.Log
import account.MultiCallback
import app.log.UrlBuilder
import com.melvovan.reccloud.http.data.textspeech.ResponseKeywordCommon
import com.zhy.http.okhttp.model.State

class KeywordResponseCallback(
    private val callback: MultiCallback,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val keywordCommon = p1 as ResponseKeywordCommon
                Log.d("getKeyword", keywordCommon.toString())
                callback.onSuccess(keywordCommon)
            }

            else -> {
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state, sb, ", code: ", ", message: ", "getKeyword"
                    )
                    // showError receives the formatted status first.
                    callback.showError(status, state.httpResponseCode, state.errorMessage)
                    // The builder is then emptied and reused, so the logged builder holds only
                    // "language:", with TextSpeechApi.APP_LANG, or "isNUll" when null, passed
                    // beside it.
                    sb.setLength(0)
                    sb.append("language:")
                    UrlBuilder.writeLog(sb, TextSpeechApi.APP_LANG ?: "isNUll", ',', "getKeyword")
                }
            }
        }
        return Unit
    }

}
