/*
 * Polls a dance generation task and shows its state on the choose-dance-style screen through the
 * dispatch callback held in presenter. Each field is filled by the caller. The two flags and the
 * runnable holder are shared references, so clearing a flag here makes its dialog change happen at
 * most once. onSuccess either stops polling (negative state or state 1) or reposts the held
 * runnable on handler after 1000 ms. onError reports the failure and stops polling.
 */
package app.analytics

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBinding
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBinding
import com.melvovan.reccloud.databinding.DialogFragmentProcessBinding
import com.melvovan.reccloud.http.data.dancy.ResponseDanceCreateTaskJob
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import app.textspeech.ActionCallback
import app.api.VideoApi
import callback.ResultCallback
import kotlin.jvm.internal.Ref
import app.textvideo.MultiCallback
import app.upload.DispatchCallback
import java.util.HashMap

/**
 * Shared holder: the context constructor fills the fields with calendar style values,
 * the no-arg constructor is used for polling the dance task state.
 */
class TaskPollCallback() : ResultCallback {

    @JvmField
    var appId: Any? = null

    @JvmField
    var taskId: Any? = null

    @JvmField
    var userId: Any? = null

    /**
     * While true, the next state-0 response switches the process dialog, and onSuccess then clears
     * it.
     */
    @JvmField
    var processStartFlag: Any? = null

    @JvmField
    var processDoneFlag: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var presenter: Any? = null

    @JvmField
    var pollRunnableHolder: Any? = null


    override fun onError(
        code: Int,
        errorId: Int,
        message: String,
    ) {
        Logger.d("检查任务失败", code.toString())
        (presenter as DispatchCallback).onGenerateFailed(
            message,
            4,
            code,
            appId as String,
            userId as String,
            errorId,
        )
        // A null holder throws the same exception a lateinit read would, and removing the runnable
        // stops any poll still queued on handler.
        val runnable = (pollRunnableHolder as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
        (handler as Handler).removeCallbacks(runnable as Runnable)
    }

    override fun onSuccess(data: Any?) {
        val job = data as ResponseDanceCreateTaskJob
        val startFlag = processStartFlag as Ref.BooleanRef
        val started = startFlag.element
        val id = taskId as String?
        val dispatchCallback = presenter as DispatchCallback

        // With the start flag set and state 0, the dialog gets a progress state for this task id
        // and switches to its second tip, and clearing the flag keeps later polls from repeating
        // this.
        if (started && job.state == 0) {
            val chooseDanceStyleActivity = dispatchCallback.target as ChooseDanceStyleActivity
            val dialog = chooseDanceStyleActivity.processDialog
            if (dialog != null) {
                dialog.progressState = MultiCallback(28, id, chooseDanceStyleActivity)
            }
            if (dialog != null) {
                dialog.setChangeVisible(true)
            }
            chooseDanceStyleActivity.processDialog?.let {
                val binding = it.binding as DialogFragmentProcessBinding
                binding.tvTips.text = chooseDanceStyleActivity.getString(R.string.home_dance_process_2)
            }
            startFlag.element = false
        }

        val doneFlag = processDoneFlag as Ref.BooleanRef
        // The done flag works the same way for any positive state: it calls
        // setChangeVisible(false) and restores the first tip.
        if (doneFlag.element && job.state > 0) {
            val chooseDanceStyleActivity = dispatchCallback.target as ChooseDanceStyleActivity
            chooseDanceStyleActivity.processDialog
                ?.setChangeVisible(false)
            chooseDanceStyleActivity.processDialog?.let {
                val binding = it.binding as DialogFragmentProcessBinding
                binding.tvTips.text = chooseDanceStyleActivity.getString(R.string.home_dance_process_1)
            }
            doneFlag.element = false
        }

        val state = job.state
        val holder = pollRunnableHolder as Ref.ObjectRef<*>
        val pollHandler = handler as Handler
        // A negative state is passed to onGenerateFailed in the slot where onError passes its
        // code, then polling stops without a progress update.
        if (state < 0) {
            val failedState = job.state
            (presenter as DispatchCallback).onGenerateFailed(
                "check erro",
                5,
                failedState,
                appId as String,
                userId as String,
                0,
            )
            val runnable = holder.element
                ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
            pollHandler.removeCallbacks(runnable as Runnable)
            return
        }
        // Task progress is mapped onto the 30..100 range of the overall progress
        dispatchCallback.updateProgress(job.progress / 10 * 7 + 30)

        // State 1 ends the task: clicks are re-enabled, the success event is logged, basic info
        // for the job's uniqid is fetched and polling stops.
        if (job.state == 1) {
            val chooseDanceStyleActivity = dispatchCallback.target as ChooseDanceStyleActivity
            val activityChooseDanceStyleBinding = chooseDanceStyleActivity.binding as ActivityChooseDanceStyleBinding
            activityChooseDanceStyleBinding.llChoosePhoto.isClickable = true
            val map = HashMap<String, String>()
            map["isSuccess"] = "1"
            Analytics.logEvent("Expose_AiDance_Generate", map)
            val uniqid = job.uniqid
            VideoApi.getVideoBasicInfo(uniqid, ActionCallback(27, uniqid, chooseDanceStyleActivity), chooseDanceStyleActivity)
            val dialogDanceMediaImportBinding = chooseDanceStyleActivity.aiPhotoMediaImportDialog
                .binding as DialogDanceMediaImportBinding
            dialogDanceMediaImportBinding.upload.isClickable = true
            val runnable = holder.element
                ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
            pollHandler.removeCallbacks(runnable as Runnable)
            return
        }
        val runnable = holder.element
            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
        // Any other non-negative state, such as 0 or a value above 1, polls again one second
        // later.
        pollHandler.postDelayed(runnable as Runnable, 1000L)
    }
}
