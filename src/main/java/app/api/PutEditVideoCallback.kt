/*
 * Reports a failed video edit to a ResultCallback, adding the edited fields from the stored
 * VideoEditRequest as context. p1 is cast to State first, and nothing happens unless it is a
 * State.Error. The two branches run the same steps, so every type value produces the same report.
 */
package app.api

import app.log.UrlBuilder
import com.melvovan.reccloud.http.data.videolist.VideoEditRequest
import com.zhy.http.okhttp.model.State
import callback.ResultCallback

class PutEditVideoCallback(
    private val callback: ResultCallback,
    private val uniqueId: String?,
    private val request: VideoEditRequest,
    private val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val state = p1 as State
        when (type) {
            0 -> {
                if (state is State.Error) {
                    val funPath = "putEditVideo"
                    val sb = StringBuilder("status: ")

                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // The callback is handed to appendRequestInfo rather than called here. The
                    // text then continues with uniqueId, ",title:", title, ",permission:",
                    // permission, ",enable_comment:", enable_comment and ",app_lang:". A null
                    // uniqueId or title is replaced by fallback text.
                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "uniqid:", callback
                    )
                        .append(uniqueId ?: "isNUll").append(",title:")
                        .append(request.title ?: "isnull").append(",permission:")
                        .append(request.permission).append(",enable_comment:")
                        .append(request.enable_comment).append(",app_lang:")

                    // appendValue adds app_lang, or "isnull" when it is null. It receives
                    // "putEditFile" as its last argument, while appendErrorInfo was given
                    // "putEditVideo".
                    UrlBuilder.appendValue(builder, request.app_lang ?: "isnull" ,',',"putEditFile")

                }
            }
            else -> {
                if (state is State.Error) {
                    val funPath = "putEditVideo"
                    val sb = StringBuilder("status: ")


                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "uniqid:", callback
                    )
                        .append(uniqueId ?: "isNUll").append(",title:")
                        .append(request.title ?: "isnull").append(",permission:")
                        .append(request.permission).append(",enable_comment:")
                        .append(request.enable_comment).append(",app_lang:")
                    UrlBuilder.appendValue(builder, request.app_lang ?: "isnull",',',"putEditFile")
                }
            }
        }
        return Unit
    }

}
