/*
 * Forwards the outcome of the putUserTerms request to a MultiTypeHandler. Type 0 signals success
 * without arguments. Any other type logs a State.Error and reports it through onFailure, passing
 * state.status as the code.
 */
package app.api

import app.dispatch2.MultiTypeHandler
import kotlin.Function1 as Callback2
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

class PutUserTermsCallback(private val listener: MultiTypeHandler, val type: Int): Callback2<Any?, Any?> {

    /**
     * 执行接口
     */
    override fun invoke(p1: Any?): Any? {
        when (type){
            0->{
                // The Boolean value is discarded. The cast fails only if p1 is not a Boolean, and
                // onSuccess is called whatever its value.
                p1 as Boolean
                // 回调接口方法onSuccess
                listener.onSuccess()
            }

            else ->{
                val state = p1 as State
                // 检查参数是否 is State.Error 状态错误
                if (state is State.Error) {
                    Logger.d(
                        UserApi.TAG,
                        "putUserTerms failed: status=${state.status}, code=${state.httpResponseCode}, message=${state.errorMessage}"
                    )

                    // 回调接口方法onFailure
                    listener.onFailure(state.status , state.httpResponseCode, state.errorMessage)
                }
            }
        }
        return Unit
    }
}
