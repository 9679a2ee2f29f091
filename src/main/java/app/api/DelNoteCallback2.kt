/*
 * Adapts a delete-note result to a MultiCallback. A type-0 instance forwards the Boolean result,
 * and any other type forwards request states. Each value is logged before it is passed on.
 */
package app.api

import android.util.Log
import com.zhy.http.okhttp.model.State
import app.textspeech.MultiCallback

/**
 * type 为 0 时处理删除结果，其他值时处理请求状态
 **/
class DelNoteCallback2(@JvmField val listener: MultiCallback, @JvmField val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Throws if value is null or not a Boolean, so a type-0 instance must only be
                // handed the parsed result.
                val data = value as Boolean
                Log.d("delNote", data.toString())
                listener.onSuccess(data)
            }
            else -> {
                val state = value as State?
                if (state is State.Error) {
                    val errMsg = "status: " + state.status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                    Log.e("delNote", errMsg)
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
