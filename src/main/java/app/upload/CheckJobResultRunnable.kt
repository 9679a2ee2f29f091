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
    val pauseFlagRef: kotlin.jvm.internal.u_2,
    val isCancelledRef: kotlin.jvm.internal.u_2,
    val pollRunnableRef: Ref.ObjectRef<Runnable>
) : Runnable {
    override fun run() {
        // processing polling logic
        try {
        // The poll callback receives the shared flag references and this runnable's reference so
        // later polls can pause, cancel or reschedule.
        val callback = TaskPollCallback()
        callback.pauseFlagRef = pauseFlagRef
        callback.presenter = presenter
        callback.taskId = taskId
        callback.isCancelledRef = isCancelledRef
        callback.rawJson = rawJson
        callback.requestBody = requestBody
        callback.mainHandler = mainHandler
        callback.pollRunnableRef = pollRunnableRef
        PictureDancingRepository.getDanceResult(
            taskId, callback, owner
        )
    } catch (e: Exception) {
        // On any exception during the request, reports failure with code 6 and removes pending
        // posts of this runnable so polling stops.
        presenter.handleGenerateResult("check erro", 6, 6, rawJson, requestBody, 0)
        Logger.d("getCheckJobResult", "异常了" + e)
        mainHandler.removeCallbacks(this)
    }

    }
}
