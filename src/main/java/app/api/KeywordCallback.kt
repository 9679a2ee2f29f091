/*
 * Adapts the outcome of the keyword request to a CallbackDispatcher. Kind 0 treats the value as
 * the keyword response, logs it and passes it to onSuccess. Any other kind treats the value as a
 * State and reports only State.Error, through onError with a formatted status text, and then logs
 * the app language.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.textspeech.ResponseKeywordCommon
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder
import app.callback2.CallbackDispatcher

class KeywordCallback(
    private val callback: CallbackDispatcher,
    private val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(state: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind 0 receives anything other than a
                // ResponseKeywordCommon.
                val responseKeyword = state as ResponseKeywordCommon
                Log.d("getKeyword", responseKeyword.toString())
                callback.onSuccess(responseKeyword)
                return Unit
            }
        }
        // For every kind except 0, a value that is not a State throws here, and states other than
        // Error fall through to return Unit.
        val state2 = state as State
        if (state2 is State.Error) {
            val error = state2
            callback.onError(
                UrlBuilder.appendErrorInfo(
                    error,
                    StringBuilder("status: "),
                    ", code: ",
                    ", message: ",
                    "getKeyword"
                ), error.httpResponseCode, error.errorMessage
            )
            // "isNUll" is written in place of a null APP_LANG, so the log line is always produced.
            UrlBuilder.appendAndLog(
                StringBuilder("language:"),
                TextSpeechApi.APP_LANG ?: "isNUll",
                ',',
                "getKeyword"
            )
            return Unit
        }
        return Unit
    }
}
