/*
 * Delivers the getStory result to a StoryRequestCallback. Type 0 casts p1 to ResponseStoryCommon,
 * logs it and calls onSuccess. Other types take a State and act only on State.Error.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.textspeech.StoryRequestCallback
import kotlin.Function1 as Callback2
import com.melvovan.reccloud.http.data.textspeech.ResponseStoryCommon
import com.zhy.http.okhttp.model.State

class StoryCallback(private val listener: StoryRequestCallback, private val type: Int) : Callback2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val result = p1 as ResponseStoryCommon
                Log.d("getStory", result.toString())
                // 回调接口方法onSuccess
                listener.onSuccess(result)
            }

            else -> {
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getStory"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // 回调接口方法onError
                    listener.onError(errorCode, state.httpResponseCode, state.errorMessage)
                    // This runs after the listener has already been notified through onError. It
                    // works on a fresh builder holding "language:" plus the APP_LANG value, or
                    // "isNUll" when that is null. The listener is not passed to this call.
                    UrlBuilder.appendValue(StringBuilder("language:"), TextSpeechApi.APP_LANG ?: "isNUll" ,',',"getStory")
                }
            }
        }
        return Unit
    }
}
