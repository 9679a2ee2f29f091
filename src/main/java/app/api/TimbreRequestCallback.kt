/*
 * Handles both outcomes of the getTimbre request. Mode 1 casts p1 to ResponseTimbre and hands it
 * to the callback. Mode 0 and every other mode log a State.Error through Logger, with the
 * request's language, search, category and type. Errors are only logged, so the callback hears
 * about success alone.
 */
package app.api

import android.util.Log
import callback.ResultCallback
import app.log.UrlBuilder
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.zhy.http.okhttp.model.State

/**
 * request is read in every branch: its language on success, and all four of its fields on error.
 */
class TimbreRequestCallback(
    private val callback: ResultCallback,
    private val request: RequestTimbre,
    private val mode: Int
) : (Any?) -> Any? {

    // Success handler variant
    constructor(
        request: RequestTimbre,
        callback: ResultCallback
    ) : this(callback, request, 1)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state, sb, ", code: ", ", message: ", "getTimbre"
                    )
                    // The callback object itself is passed as the detail after "language:", and
                    // request.language follows it, with "isNUll" when null.
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "language:", callback
                    )
                    info.append(request.language ?: "isNUll")
                    info.append(",search:")
                    // Mode 0 replaces a null search or category with "isnull", while the fallback
                    // branch below appends them as they are.
                    info.append(request.search ?: "isnull")
                    info.append(",category:")
                    info.append(request.category ?: "isnull")
                    info.append(",type:")
                    info.append(request.type)
                    info.append(',')
                    Logger.d("getTimbre", info.toString())
                    // This early return yields the same Unit as falling through, so it does not
                    // change the result.
                    return Unit
                }
            }

            1 -> {
                val value = p1 as ResponseTimbre
                // toString on a null language gives "null", so this log line still runs when no
                // language is set.
                Log.d("language", request.language.toString())
                Log.d("getTimbre", value.toString())
                callback.onSuccess(value)
            }

            else -> {
                // Reached for any mode other than 0 and 1, e.g. 2 or -1; it builds the same entry
                // as mode 0 except for the null handling of search and category.
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state, sb, ", code: ", ", message: ", "getTimbre"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "language:", callback
                    )
                    info.append(request.language ?: "isNUll")
                    info.append(",search:")
                    info.append(request.search)
                    info.append(",category:")
                    info.append(request.category)
                    info.append(",type:")
                    info.append(request.type)
                    info.append(',')
                    Logger.d("getTimbre", info.toString())
                }
            }
        }
        return Unit
    }
}
