/*
 * Same flow as StoryCallback, but for a CreditSeekCallback. Type 0 logs a ResponseStoryCommon and
 * passes it to onSuccess. Any other type reports a State.Error through onFailure.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.textspeech.CreditSeekCallback
import kotlin.Function1 as Callback2
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon
import com.zhy.http.okhttp.model.State

class StoryResultCallback(private val listener: CreditSeekCallback, val type: Int) : Callback2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // 将p1转换为result
                val result = p1 as ResponseStoryCommon
                // 写日志
                Log.d("getStory", result.toString())
                // 回调接口方法onSuccess
                listener.onSuccess(result)
            }
            else -> {
                // If p1 is not a State, this cast throws before the error check.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getStory"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // 回调接口方法onCreditError
                    listener.onFailure(errorCode, state.httpResponseCode, state.errorMessage)

                    // This is called after onFailure, on a new builder that starts with
                    // "language:". The listener is not passed here, and a null APP_LANG becomes
                    // "isNUll".
                    UrlBuilder.appendValue(StringBuilder("language:"), TextSpeechApi.APP_LANG ?: "isNUll",',',"getStory")

                }
            }
        }
        return Unit
    }

}
