/*
 * Handles results for MergeWaitingDialog. Type 0 receives a scene progress response; any other
 * type receives a request State. It drives the dialog's step machine (currentStep 1 to 4), its
 * progress percent and its listeners. While work is still pending, it schedules another startMerge
 * after 3 seconds in pollJob. A separate progressJob moves the display from step 2 to 3 to 4 on
 * timers. All shared state lives on the dialog: isRequesting, currentStep, pollJob, progressJob
 * and the two listeners.
 */
package app.textvideo.ui

import androidx.lifecycle.lifecycleScope
import app.dialog.DialogFactory
import app.error.CommonUtils
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Handles scene progress results (type 0) and request states (other types) for the merge dialog
class SceneResultHandler(val f: MergeWaitingDialog, val type: Int) : (Any?) -> Any {
    /**
     * The cast throws ClassCastException if type and result do not match.
     */
    override operator fun invoke(result: Any?): Any {
        when (type) {
            0 -> {
                val response = result as ResponseVideoGenerationScenes
                // Reset on every scene response, whether or not polling continues.
                f.isRequesting = false
                val scenes = response.list ?: emptyList()
                // Read once on entry, so the label update and the advance check both see the step
                // as it was before any change below.
                val isGenerateStep = f.currentStep == 1
                if (isGenerateStep) {
                    if (f.isAdded() && !f.isDetached()) {
                        val total = scenes.size
                        // Example: 5 scenes, 3 of them with a non-empty video_url, gives the label
                        // "... 3/5".
                        val ready = scenes.count { it.video_url.isNotEmpty() }
                        // Shows how many scene clips already have a video as "ready/total"
                        val label = f.getString(R.string.key_text_video_merge_step1) + " " + ready + "/" + total
                        f.stepLabels[0]?.text = label
                    }
                    // Progress stays pinned at 20 for the whole of step 1.
                    f.setProgressPercent(20)
                }
                val total = scenes.size
                val ready = scenes.count { it.video_url.isNotEmpty() }
                // Needs at least one scene, so an empty or null list never counts as finished; 0/0
                // stays on step 1.
                val allClipsDone = total > 0 && ready == total
                if (isGenerateStep && allClipsDone && f.currentStep == 1) {
                    // Stops any earlier step timer so only one progressJob runs at a time.
                    f.cancelProgressJob()
                    f.currentStep = 2
                    f.updateStepIndicators(f.currentStep)
                    f.setStep(f.currentStep)
                    // Advances the displayed step every 3 seconds
                    f.progressJob = f.lifecycleScope.launch {
                        delay(3000)
                        if (f.isAdded() && !f.isDetached() && f.currentStep == 2) {
                            f.currentStep = 3
                            f.updateStepIndicators(f.currentStep)
                            f.setStep(f.currentStep)
                        }
                        delay(3000)
                        if (f.isAdded() && !f.isDetached() && f.currentStep == 3) {
                            f.currentStep = 4
                            f.updateStepIndicators(f.currentStep)
                            f.setStep(f.currentStep)
                        }
                    }
                }
                // Any non-zero progress_type only polls again; state and progress are read only
                // when progress_type is 0.
                if (response.progress_type != 0) {
                    // Polls again after 3 seconds
                    f.pollJob = f.lifecycleScope.launch {
                        delay(3000)
                        if (f.isAdded && !f.isDetached) {
                            f.startMerge()
                        }
                    }
                } else {
                    when (f.currentStep) {
                        2, 3 -> f.setStep(f.currentStep)
                        // Maps server progress 0–100 onto 60–100 using integer math. For example,
                        // progress 50 gives 60 + 2000/100 = 80.
                        4 -> f.setProgressPercent(60 + (response.progress * 40) / 100)
                        else -> {}
                    }
                    when (response.state) {
                        1 -> {
                            // A null or empty uniqid means the merge is still pending, even with
                            // state 1.
                            val done = response.uniqid?.let { id -> id.isNotEmpty() } ?: false
                            if (done) {
                                // Merge finished: notify the listener and close
                                f.cancelPollJob()
                                f.cancelProgressJob()
                                // The finished response goes to onCancelListener before the dialog
                                // closes.
                                f.onCancelListener?.invoke(response)
                                f.dismiss()
                            } else {
                                // Polls again after 3 seconds
                                f.pollJob = f.lifecycleScope.launch {
                                    delay(3000)
                                    if (f.isAdded && !f.isDetached) {
                                        f.startMerge()
                                    }
                                }
                            }
                        }
                        else -> {
                            // A negative state is a failure. A state of 0 or above, other than 1,
                            // keeps polling.
                            if (response.state < 0) {
                                f.cancelPollJob()
                                f.cancelProgressJob()
                                val message = f.getString(R.string.key_smart_scene_fail_tips)
                                // The listener receives the raw state together with the message
                                // text from CommonUtils.getErrorMessage.
                                f.onStepChangeListener?.invoke(
                                    response.state,
                                    CommonUtils.getErrorMessage(response.state),
                                    response
                                )
                                ToastUtils.showOnMainThread(f.requireContext(), message, false)
                                f.dismiss()
                            } else {
                                // Polls again after 3 seconds
                                f.pollJob = f.lifecycleScope.launch {
                                    delay(3000)
                                    if (f.isAdded && !f.isDetached) {
                                        f.startMerge()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // For other types only State.Error is acted on; any other State returns without
                // polling.
                val response = result as State
                if (response is State.Error) {
                    f.isRequesting = false
                    // Status 19105 opens the insufficient-credit pro dialog, stops polling and
                    // closes. Any other error retries after 3 seconds.
                    if (response.status == 19105) {
                        DialogFactory.createProDialog(
                            null, null, null, 0L, true, "Function", "TextToVideo",
                            "longVideo", "credit_insufficient", 28
                        ).apply {
                            // Uses the parent's fragment manager, because this dialog is dismissed
                            // right after.
                            show(f.parentFragmentManager, "ProTextToVideo_NotEnough")
                        }
                        f.cancelPollJob()
                        // The failure text is loaded but not shown on this path
                        f.getString(R.string.key_smart_scene_fail_tips)
                        f.onStepChangeListener?.invoke(
                            response.status,
                            CommonUtils.getErrorMessage(response.status),
                            null
                        )
                        f.dismiss()
                    } else {
                        // Polls again after 3 seconds
                        f.pollJob = f.lifecycleScope.launch {
                            delay(3000)
                            if (f.isAdded && !f.isDetached) {
                                f.startMerge()
                            }
                        }
                    }
                }
            }
        }
        // The function type returns Any, so Unit is returned on every path.
        return Unit
    }
}
