/*
 * Forwards the subtitle history list response to a HistoryListCallback when mode is 0. For any
 * other mode, p1 is treated as a request State and only errors go to onError, with the status
 * formatted under the getTranslations name.
 */
package app.api

import android.util.Log
import app.history.HistoryListCallback
import app.log.UrlBuilder
import com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp
import com.zhy.http.okhttp.model.State

class SubtitleListCallback(
    private val callback: HistoryListCallback,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val subtitleListResp = p1 as SubtitleHistoryListResp
                Log.d("getSubtitleList", subtitleListResp.toString())
                callback.onSuccess(subtitleListResp)
            }

            else -> {
                // p1 must be a State here; any state other than State.Error produces no callback
                // at all.
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state, sb, ", code: ", ", message: ", "getTranslations"
                    )
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
        return Unit
    }

}
