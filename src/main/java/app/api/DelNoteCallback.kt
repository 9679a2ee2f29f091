/*
 * Relays the result of a delete-note request to a MultiCallback. Type 0 treats p1 as the Boolean
 * outcome, logs it and calls onSuccess. Any other type treats p1 as a State and reports only
 * State.Error through onFailure.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.textspeech.MultiCallback
import kotlin.Function1 as Callback2
import com.zhy.http.okhttp.model.State

// 主构造函数（类名后）：
class DelNoteCallback(private val listener: MultiCallback, val type: Int):
    Callback2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // 将p1转换为result
                val result = p1 as Boolean

                // 写日志
                Log.d("delNote", result.toString())

                // 回调接口方法onSuccess
                listener.onSuccess(result)
            }
            else -> {
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val sb = StringBuilder("status: ")

                    val  funPath = "delNote"

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // The code passed here is the value returned by appendErrorInfo, not
                    // state.status.
                    listener.onFailure(errorCode, state.httpResponseCode, state.errorMessage)
                }

            }
        }
        return Unit
    }
}
