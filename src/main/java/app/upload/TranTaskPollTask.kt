package app.upload

import android.os.Handler
import app.api.SubtitlesApi
import app.callback4.CarrierLogin
import kotlin.jvm.internal.Ref

/**
 * One poll of a caption translation task. The kind-7 CarrierLogin that receives the answer holds
 * the handler and the shared reference to this runnable, so it can post the next poll, stop it,
 * or report the end to [callback].
 */
class TranTaskPollTask(
    private val taskId: String,
    private val callback: TranTaskCallback,
    private val handler: Handler,
    private val ref: Ref.ObjectRef<Runnable>,
) : Runnable {
    override fun run() {
        try {
            // Each poll builds a new kind-7 CarrierLogin that shares handler and ref, so the
            // answer can post or cancel the next run.
            SubtitlesApi.queryTranslationTask(taskId, CarrierLogin(callback, taskId, handler, ref, 7))
        } catch (e: Exception) {
            // A request that throws stops the polling; callback is not told here.
            handler.removeCallbacks(this)
        }
    }
}
