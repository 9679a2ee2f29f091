/*
 * Routes the results of a text-to-video task request to a ShortVideoLoadingDialog, as a function
 * object whose id picks the payload: id 0 expects a ResponseTVCreateTaskJob and every other id a
 * State, so a payload of another type fails with ClassCastException at the cast. The task state
 * decides whether the dialog hands the task on and closes, reports a failure and closes, or
 * launches another coroutine stored in pollJob. Both paths clear isCreateTaskSubmitted before
 * acting on the payload.
 */
package app.textvideo.ui

import androidx.lifecycle.lifecycleScope
import app.error.CommonUtils
import app.dialog.DialogFactory
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.launch

class CreateTaskCallback(private val dialog: ShortVideoLoadingDialog, private val id: Int) : (Any?) -> Unit {

    /**
     * Stops both the poll and step jobs before handing the finished task to taskService, so
     * neither keeps updating the dialog while it closes.
     */
    private fun handleSuccess(dialog: ShortVideoLoadingDialog, task: ResponseTVCreateTaskJob) {
        dialog.cancelPollJob()
        dialog.cancelStepJob()
        dialog.taskService?.invoke(task)
        dialog.dismiss()
    }

    /**
     * The raw state number goes to uploadService together with CommonUtils' message for it, while
     * the user only sees the generic error toast.
     */
    private fun handleFailure(dialog: ShortVideoLoadingDialog, task: ResponseTVCreateTaskJob) {
        dialog.cancelPollJob()
        dialog.cancelStepJob()
        val errorMessage = dialog.getString(R.string.key_common_error_tips)
        dialog.uploadService?.invoke(task.state, CommonUtils.getErrorMessage(task.state))
        ToastUtils.showOnMainThread(dialog.requireContext(), errorMessage, false)
        dialog.dismiss()
    }

    private fun handleProcessing(dialog: ShortVideoLoadingDialog, task: ResponseTVCreateTaskJob) {
        dialog.pollJob = dialog.lifecycleScope.launch { dialog.FragmentRefreshWorker() }
    }

    override operator fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val taskJson = value as ResponseTVCreateTaskJob
                // Clamp progress to 80..100 once the step flow has started
                dialog.isCreateTaskSubmitted = false
                if (dialog.isStepFlowStarted) dialog.setProgress(taskJson.progress.coerceIn(80, 100))

                when {
                    // State 1 counts as finished only with a uniqid; state 1 with a null uniqid
                    // launches FragmentRefreshDelayed and keeps the dialog open.
                    taskJson.state == 1 -> {
                        if (taskJson.uniqid != null) handleSuccess(dialog, taskJson) else dialog.pollJob = dialog.lifecycleScope.launch { dialog.FragmentRefreshDelayed() }
                    }
                    // Any negative state is terminal; 0 and every positive state other than 1 fall
                    // to the processing branch.
                    taskJson.state < 0 -> {
                        handleFailure(dialog, taskJson)
                    }
                    else -> {
                        handleProcessing(dialog, taskJson)
                    }
                }
            }

            else -> {
                val state = value as State
                // Loading and other non-error states are ignored. Status 19105 shows the pro
                // dialog and closes this one, while any other error launches FragmentRefreshJob
                // and leaves the dialog open.
                if (state is State.Error) {
                    dialog.isCreateTaskSubmitted = false
                    if (state.status == 19105) {
                        val proDialog = DialogFactory.createProDialog(null, null, null, 0L, true, "Function", "TextToVideo",
                            "shortVideo", "credit_insufficient", 28)
                        proDialog.show(dialog.parentFragmentManager, "ProTextToVideo_NotEnough")
                        dialog.cancelPollJob()
                        val errorMessage = dialog.getString(R.string.key_smart_scene_fail_tips)
                        dialog.uploadService?.invoke(state.status, CommonUtils.getErrorMessage(state.status))
                        dialog.dismiss()
                    } else {
                        dialog.pollJob = dialog.lifecycleScope.launch { dialog.FragmentRefreshJob() }
                    }
                }
            }
        }
    }
}
