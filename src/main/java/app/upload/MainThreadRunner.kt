/*
 * Posts a TranTaskPollTask for taskId to a new Handler on the main looper.
 */
package app.upload

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref

object MainThreadRunner {

    var dispatchCount:Int = 0

    fun runOnMainThread(taskId: String, callback: TranTaskCallback) {
        val handler = Handler(Looper.getMainLooper())
        val ref = Ref.ObjectRef<Runnable>()
        val notified = TranTaskPollTask(taskId, callback, handler, ref)
        // The Ref is filled before posting, so it holds the very Runnable that gets posted.
        ref.element = notified
        handler.post(notified)
    }
}
