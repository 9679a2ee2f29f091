/*
 * Reports State.Error results for two requests, chosen by mode: onUploadTextName and
 * putExportVideoSlowDown. Each secondary constructor fixes the mode and fills the shared fields.
 * On an error, invoke builds a status string and hands it, with the code, the message and the
 * result callback, to UrlBuilder.notifyFailure, then appends request details to the builder it
 * returns.
 */
package app.api

import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import kotlin.Function1 as Callback2
import app.log.UrlBuilder

class VideoSlowDownCallback private constructor(
        // 0 reports onUploadTextName failures, otherwise putExportVideoSlowDown failures
        private val mode: Int,
        private val mResultCallback: Any?,
        private val mVideoSlowDown: Int,
        private val title: String?
) : Callback2<Any?, Any?> {

    constructor(resultCallback: Any?, id: Int, title: String?) : this(0, resultCallback, id, title)

    /**
     * Mode 1 reuses the fields: taskId is kept in title and videoSlowDown in mVideoSlowDown.
     */
    constructor(resultCallback: Any?, taskId: String?, videoSlowDown: Int) : this(1, resultCallback, videoSlowDown, taskId)

    override fun invoke(o: Any?): Any? {

        val state: State = o as State
        when (mode) {
            0 -> if (state is State.Error) {
                val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "onUploadTextName")
                UrlBuilder.appendTail(
                        UrlBuilder.notifyFailure(status, state.httpResponseCode, state.errorMessage, "id:", mResultCallback)
                                .append(mVideoSlowDown).append(",title:"),
                        title ?: "isnull", ',', "onUploadTextName")
            }
            else -> if (state is State.Error) {
                val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "putExportVideoSlowDown")
                // This branch logs through Logger.d instead of appendTail, so a null taskId is
                // appended by StringBuilder as the text null.
                Logger.d(
                        "putExportVideoSlowDown",
                        UrlBuilder.notifyFailure(status, state.httpResponseCode, state.errorMessage, "taskId:", mResultCallback)
                                .append(title).append(", video_slow_down:").append(mVideoSlowDown).toString())
            }
        }
        return Unit

    }
}
