/*
 * Reports failed requests for several caption, text and voice calls to a ResultCallback. The
 * uniqueId and label given at construction are added as extra context. invoke casts the incoming
 * value to State before branching, and each branch acts only on State.Error. Types 0 and 2 and the
 * fallback build their report through UrlBuilder, while type 1 logs with Logger and calls
 * onFailure itself.
 */
package app.api

import app.log.UrlBuilder
import kotlin.Function1 as Callback2
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import callback.ResultCallback

class CaptionStyleCallback(private val callback: ResultCallback, private val uniqueId:String?, private val label:String?,private val type: Int) : Callback2<Any?, Any?> {

    /**
     * This secondary constructor takes its parameters in a different order and fixes type to 1,
     * the branch that logs directly and reports state.status.
     */
    constructor(uniqueId: String?, label: String?, callback: ResultCallback) : this(callback, uniqueId, label, 1)


    override fun invoke(p1: Any?): Any? {
        // Every type expects a State. Any other value, or null, throws here before type is
        // checked.
        val state = p1 as State
        when (type) {
            0 -> {
                // 检查参数是否 is State.Error 状态错误
                if (state is State.Error) {
                    val sb = StringBuilder("status: ")
                    val funPath = "getCheckCaptionsStyleMul"

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo( state, sb , ", code: ", ", message: ", funPath)

                    // 回调失败并写日志
                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "lang:" ,
                        callback
                    )
                        .append( uniqueId).append(",uniqid:")

                    // Type 0 appends uniqueId right after the "lang:" prefix, and the label
                    // follows ",uniqid:". uniqueId has no fallback, so StringBuilder appends a
                    // null uniqueId as the text null.
                    UrlBuilder.appendValue(builder, label, ',',funPath)

                }
            }

            1 -> {
                // 检查参数是否 is State.Error 状态错误
                if (state is State.Error) {
                    // Type 1 bypasses UrlBuilder. It logs status, HTTP code and message, then
                    // uniqueId and label, with "isNUll" for a null label. It then passes
                    // state.status itself as the code to onFailure.
                    Logger.d(
                        "postCreateTranCaptionJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    Logger.d(
                        "postCreateTranCaptionJob",
                        "uniqid: $uniqueId" + ", language: " + (label ?: "isNUll")
                    )
                    // 回调接口方法onFailure
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }
            2 -> {
                // 检查参数是否 is State.Error 状态错误
                if (state is State.Error) {
                    // Type 2 appends uniqueId after "id:" and the label after ",title:". Both get
                    // fallback text when null.
                    val sb = StringBuilder("status: ")
                    val funPath = "onUploadTextName"

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo( state, sb , ", code: ", ", message: ", funPath)

                    // 回调失败并写日志
                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "id:",
                        callback
                    )
                        .append(uniqueId ?: "isNUll").append(",title:")
                    UrlBuilder.appendValue(builder, label ?: "isnull", ',',funPath)
                }
            }

            else -> {
                // 是否为 State.Error
                if (state is State.Error) {
                    // Any type other than 0, 1 or 2 lands here. The literal "isnull" is always
                    // appended after ",text:", because this class holds no text value; the label
                    // follows ",category:".
                    val funPath = "getTimbre"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // 回调失败并写日志
                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "language:" ,
                        callback
                    )

                        .append(uniqueId ?: "isNUll").append(",text:")
                        .append("isnull").append(",category:")
                    UrlBuilder.appendValue(builder, label ?: "isnull", ',',funPath)

                }
            }
        }
        return Unit
    }
}
