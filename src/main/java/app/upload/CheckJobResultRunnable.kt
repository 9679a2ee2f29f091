/*
 * Performs one poll of a dance-generation job. It builds a TaskPollCallback that shares the
 * caller's flag refs, main handler and runnable holder, then asks PictureDancingRepository for the
 * result of taskId. If starting that request throws, the presenter is told the job failed, and
 * pending posts of this runnable are removed from the handler.
 */
package app.upload

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import app.analytics.TaskPollCallback
import app.api.PictureDancingRepository
import com.pelnemex.common.logger.Logger
import kotlin.jvm.internal.Ref

class CheckJobResultRunnable(
    val taskId: String,
    val owner: LifecycleOwner,
    val presenter: DispatchCallback,
    val rawJson: String,
    val requestBody: String,
    val mainHandler: Handler,
    val pauseFlagRef: Ref.BooleanRef,
    val isCancelledRef: Ref.BooleanRef,
    val pollRunnableRef: Ref.ObjectRef<Runnable>
) : Runnable {
    override fun run() {
        // processing polling logic
        try {
        // The callback gets the same Ref objects, so flags it changes are seen by every other
        // holder. rawJson and requestBody are passed on as appId and userId.
        val callback = TaskPollCallback()
        callback.processStartFlag = pauseFlagRef
        callback.presenter = presenter
        callback.taskId = taskId
        callback.processDoneFlag = isCancelledRef
        callback.appId = rawJson
        callback.userId = requestBody
        callback.handler = mainHandler
        callback.pollRunnableHolder = pollRunnableRef
        PictureDancingRepository.INSTANCE.getDanceResult(
            taskId, callback, owner
        )
    } catch (e: Exception) {
        presenter.onGenerateFailed("check erro", 6, 6, rawJson, requestBody, 0)
        Logger.d("getCheckJobResult", "异常了" + e)
        // Clears queued re-posts of this runnable so polling stops after the failure.
        mainHandler.removeCallbacks(this)
    }

    }
}
