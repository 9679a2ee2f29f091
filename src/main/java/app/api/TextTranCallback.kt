/*
 * Turns the outcome of creating a text translation task into ActionCallback calls. A type-0
 * instance logs and forwards the created task response. Any other type forwards only State.Error
 * values as failures.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.zhy.http.okhttp.model.State
import app.textspeech.ActionCallback

/**
 * type 为 0 时处理任务创建结果，其他值时处理请求状态
 **/
class TextTranCallback(@JvmField val listener: ActionCallback, @JvmField val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> { //create task
                // Throws for null or any other type, so a type-0 instance must only be handed the
                // parsed task response.
                val data = value as ResponseVTTaskIdCommon
                Log.d("textTranItem", data.toString())
                listener.onSuccess(data)
            }
            else -> {
                val state = value as State?
                if (state is State.Error) {
                    val errMsg = "status: " + state.status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                    Log.e("textTranItem", errMsg)
                    listener.onFailure(
                        state.status,
                        state.httpResponseCode,
                        state.errorMessage
                    )
                }
            }
        }
    }
}
