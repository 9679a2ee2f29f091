package upload

import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi
import callback.ResultCallback

/**
 * Shared state of the OSS multi-file upload that callbacks.ActionDispatcher reports progress for:
 * the log tag, the cancel flag its progress/success/failure callbacks check before going on, and
 * the time of the last progress report (reports are throttled to one per 200 ms). Removing a file
 * that was already uploaded goes through the cloud-space delete call.
 */
object UploadHelper {
    /**
     * Log tag of the upload callbacks.
     */
    const val TAG = "UploadHelper"

    /** Set when the user cancels the running upload; the callbacks then cancel the uploader. */
    @Volatile
    @JvmField
    var isUploadCancelled = false

    /** System time (ms) of the last progress report passed on to the listener. */
    @Volatile
    @JvmField
    var lastProgressTime = 0L

    /** Deletes the uploaded file [uniqid] from cloud space; [callback] gets the server's answer. */
    @JvmStatic
    fun deleteRemoteFile(uniqid: String, callback: ResultCallback, owner: LifecycleOwner) {
        // The cloud-space delete takes a list of ids, so a single file goes as a one-element list.
        // The server's answer reaches callback.
        VideoApi.deleteVideos(listOf(uniqid), callback, owner)
    }
}
