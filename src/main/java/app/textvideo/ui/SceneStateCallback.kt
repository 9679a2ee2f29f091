/*
 * Handles results for SceneWaitingDialog, with origin choosing the kind: 0 takes a
 * ResponseVideoGenerationScenes from polling, and any other value takes a request State. A scene
 * result moves step 3 to step 4 once scenes exist and updates the progress and the step-4 label.
 * It then finishes after 300 ms on state 1, stops and dismisses on a negative state, or requests
 * the scenes again. An error State either opens the pro dialog and closes, or retries the same
 * request.
 */
package app.textvideo.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.zhy.http.okhttp.model.State
import errors.getErrorMessage
import kotlinx.coroutines.launch
import app.dialog.DialogFactory
import app.util.ToastUtils

class SceneStateCallback(
    private val dialog: SceneWaitingDialog, private val origin: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (origin) {
            0 -> {
                val result = param as ResponseVideoGenerationScenes
                dialog.isRequesting = false
                // step3 → step4：场景列表不为空时进入第四步
                if (dialog.currentStep == 3) {
                    val list = result.list
                    if (!list.isNullOrEmpty()) {
                        // The move to step 4 happens only from step 3 and only with a non-empty
                        // list; an empty or null list keeps step 3.
                        dialog.currentStep = 4

                        dialog.stopProgressJob()
                        dialog.updateStepIndicators(dialog.currentStep)
                    }
                }

                val step = dialog.currentStep
                if (step == 4) {
                    // step4：根据已合并数量更新文本和进度
                    val stepProgress = result.progress * 40 / 100 + 60
                    dialog.setProgressPercent(stepProgress)

                    val scenes = result.list ?: emptyList()
                    if (dialog.isAdded && !dialog.isDetached) {
                        val totalScenes = scenes.size
                        // Scenes with state 1 count as merged, so three of five give a label
                        // ending in 3/5.
                        val currentMerged = scenes.count { it.state == 1 }
                        val baseText = dialog.getString(R.string.key_text_video_scene_step4)
                        val displayText = "$baseText $currentMerged/$totalScenes"
                        dialog.stepLabels[3]?.text = displayText
                    }
                } else {
                    // 普通步骤直接设置进度百分比
                    dialog.setStep(step)
                }

                val state = result.state
                if (state == 1) {
                    // Runs onScenesReady on the main thread 300 ms later, after the progress and
                    // label above have been set.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.onScenesReady(result)
                    }, 300L)
                } else if (state < 0) {
                    dialog.stopPolling()
                    dialog.stopProgressJob()
                    val noSpaceError = dialog.getString(R.string.key_smart_scene_fail_tips)
                    dialog.onStepChangeListener?.invoke(
                        result.state, getErrorMessage(result.state)
                    )

                    ToastUtils.showOnMainThread(
                        dialog.requireContext(), noSpaceError, false
                    )
                    dialog.dismiss()
                } else {
                    // Any state other than 1 or a negative value starts another fetch at once,
                    // with no delay between polls in this callback.
                    dialog.pollJob = dialog.lifecycleScope.launch {
                        dialog.viewModel.getVideoGenerationScenes(
                            dialog.taskId, null
                        )
                    }
                }

                return Unit
            }

            else -> {
                val result = param as State
                if (result is State.Error) {
                    dialog.isRequesting = false
                    // Status 19105 shows the pro dialog on the parent manager with intent point
                    // credit_insufficient, then stops polling and closes. Any other error fetches
                    // the scenes again.
                    if (result.status == 19105) {
                        DialogFactory.createProDialog(
                            null,
                            null,
                            category = "Function",
                            feature = "TextToVideo",
                            scene = "scenes",
                            intentPoint = "credit_insufficient"
                        ).show(dialog.parentFragmentManager, "ProTextToVideo_NotEnough")
                        dialog.stopPolling()
                        val fetchMaterialError =
                            dialog.getString(R.string.key_smart_scene_fail_tips)
                        dialog.onStepChangeListener?.invoke(
                            result.status, getErrorMessage(result.status)
                        )
                        dialog.dismiss()
                    } else {
                        dialog.pollJob = dialog.lifecycleScope.launch {
                            dialog.viewModel.getVideoGenerationScenes(
                                dialog.taskId, null
                            )
                        }
                    }
                }
                // A non-error State passes through here without changing anything.
                return Unit
            }
        }
    }
}
