package listener

import callback.ResultCallback
import callback.TaskResultCallback
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo

/**
 * Result of the "save to space" request (POST /ai/audio/speech/save/{taskId}) handed on to the
 * task's [callback]: the parsed media info on success, or the status, code and message of the
 * failure. [kind] is the callers' selector and only tags the object.
 */
class SaveCallback(
    private val callback: TaskResultCallback,
    @JvmField val kind: Int,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Null passes through; any data that is not ResponseMediaInfo fails the cast.
        callback.onUploadSuccess(data as ResponseMediaInfo?)
    }

    override fun onError(status: Int, code: Int, message: String?) {
        // A null message is handed on as an empty string.
        callback.onError(status, code, message ?: "")
    }
}
