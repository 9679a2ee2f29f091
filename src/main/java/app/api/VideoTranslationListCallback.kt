/*
 * Forwards a video-translation list response to a HistoryListCallback when mode is 0. For any
 * other mode, p1 is taken as a request State and only State.Error reaches onError, with the status
 * formatted under the getTranslations name.
 */
package app.api

import android.util.Log
import app.history.HistoryListCallback
import app.log.UrlBuilder
import com.melvovan.reccloud.http.data.quavenia.VTListResp
import com.zhy.http.okhttp.model.State

class VideoTranslationListCallback(
    private val callback: HistoryListCallback,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val vtListResp = p1 as VTListResp
                Log.d("getTranslations", vtListResp.toString())
                callback.onSuccess(vtListResp)
            }

            else -> {
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state, sb, ", code: ", ", message: ", "getTranslations"
                    )
                    // onError receives the formatted status text alongside the raw HTTP code and
                    // message taken from the error state.
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
        return Unit
    }

}
