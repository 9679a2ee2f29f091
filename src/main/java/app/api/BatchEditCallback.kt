/*
 * Adapts a one-argument function callback to FileUploadCallback for the batch-edit request. In
 * mode 0 the argument is cast to ResponseVideoBatchEdit and passed to onSuccess. In any other mode
 * it is cast to State, and only a State.Error reaches onError.
 */
package app.api

import app.common.FileUploadCallback
import app.log.UrlBuilder
import kotlin.jvm.functions.Function1 as Callback2
import com.melvovan.reccloud.http.data.videolist.ResponseVideoBatchEdit
import com.zhy.http.okhttp.model.State

// mode 0 handles the parsed response, any other mode the request state
class BatchEditCallback(private val callback: FileUploadCallback, private val mode: Int) : Callback2<Any, Any> {

    override fun invoke(o: Any): Any {
        if (mode == 0) {
            callback.onSuccess(o as ResponseVideoBatchEdit)
        } else {
            // An argument that is not a State throws ClassCastException here, and states that are
            // not errors are dropped silently.
            val state: State = o as State
            if (state is State.Error) {
                val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "putBatchEditVideo")
                callback.onError(status, state.httpResponseCode, state.errorMessage)
            }
        }
        return Unit

    }
}
