/*
 * Handles the result of the dancy-check creation request as a plain function value. On a
 * State.Error it builds a status string with UrlBuilder.appendErrorLog and passes that status, the
 * HTTP code and the error message to the HttpTaskHandler. It then logs the image URL, pose id and
 * video ratio.
 */
package app.api

import app.log.UrlBuilder
import app.network.HttpTaskHandler
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State

class DancyCheckCallback(
    private val callback: HttpTaskHandler,
    private val imageUrl: String,
    private val poseId: Long,
    private val videoRatio: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?){
        // Loading, success and any other value, including null, fall through to the empty branch
        // and are ignored.
        when (state) {
            is State.Error -> {
                val status = UrlBuilder.appendErrorLog(
                    state,
                    StringBuilder("status: "),
                    ", code: ",
                    ", message: ",
                    "postCreateDancyCheck"
                )

                callback.onMessageResult(
                    status,
                    state.httpResponseCode,
                    state.errorMessage
                )
                Logger.d(
                    "postCreateDancyCheck",
                    "image_url:$imageUrl,pose_id:$poseId,video_ratio:$videoRatio,"
                )
            }

            else -> {}
        }
    }

}
