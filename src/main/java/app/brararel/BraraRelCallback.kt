/*
 * Routes one observer payload into the image-to-video activity, with the branch fixed by the kind
 * given at construction: 0 expects a loading Boolean, 1 a task id String, and any other kind a
 * GenerationStatus. The loading branch enables the bottom button only when nothing is loading and
 * a localFile is chosen. The task-id branch logs an Expose_ImageToVideo event and finishes the
 * activity. The status branch logs a status event built from the viewModel's LiveData, then reacts
 * to the status.
 */
package app.brararel

import app.analytics.Analytics
import app.error.CommonUtils
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity

/**
 * 图生视频回调
 */
class BraraRelCallback(private val activity: BraraRelActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> { // isLoadingObserver
                // The cast throws if a kind-0 instance receives anything but a non-null Boolean.
                val isLoading = obj as Boolean
                activity.binding.rlBottom.isEnabled = !isLoading && activity.localFile != null
                // Alpha reads back the enabled flag just set, so a disabled button is always drawn
                // at half opacity.
                activity.binding.rlBottom.alpha = if (activity.binding.rlBottom.isEnabled) 1f else 0.5f
                if (!isLoading) {
                    activity.loadingDialog?.dismiss()
                }
            }

            1 -> { // generatingSuccessObserver
                // A null or empty task id gives only a toast and leaves the activity open; no
                // analytics event is logged.
                if (obj == null || (obj as String).isEmpty()) {
                    ToastUtils.showStringResource(activity, R.string.toast_network_erro, false)
                    return
                }
                val map = HashMap<String, String>()
                map["clickButton"] = "real_Generate"

                val paramsSize = activity.getImageSize()
                if (paramsSize.isNotEmpty()) map["ImageSize"] = paramsSize
                activity.example?.template_id?.let { map["Template_ID"] = it }

                // The check above smart-casts obj to String, so it goes into the map as is.
                map["task_id"] = obj
                Analytics.logEvent("Expose_ImageToVideo", map)

                activity.finish()
            }

            else -> { // statusObserver
                val dialog = obj as GenerationStatus?

                if (dialog != null) {
                    val statusMap = HashMap<String, String>()
                    statusMap["isSuccess"] = "0"

                    val viewModel = activity.viewModel
                    var status = viewModel.statusCodeLive.value
                    val message = viewModel.messageLive.value

                    // without an explicit code, derive one from the generation status
                    if (status == null) {
                        // This fallback reads statusLive, not the status passed in as obj, so the
                        // two can differ.
                        status = when (viewModel.statusLive.value) {
                            GenerationStatus.SUCCESS -> 19105
                            GenerationStatus.CHECK -> 19463
                            GenerationStatus.GENERATING -> 19916
                            GenerationStatus.FAILED, GenerationStatus.NETWORK_ERROR -> 0
                            null -> 0
                        }
                    }

                    val finalMessage = message ?: CommonUtils.getErrorMessage(status!!)
                    statusMap["country"] = LanguageUtils.getTranslationLanguage()
                    statusMap["message"] = finalMessage
                    // The reason always comes from the numeric status, even when the message came
                    // from messageLive.
                    statusMap["reason"] = CommonUtils.getErrorMessage(status!!)
                    statusMap["status"] = status.toString()

                    viewModel.generatingSuccessLive.value?.let { taskId ->
                        if (taskId.isNotEmpty()) statusMap["task_id"] = taskId
                    }

                    Analytics.logEvent("Expose_ImageToVideo", statusMap)
                }

                when (dialog) {
                    GenerationStatus.SUCCESS -> activity.onGenerateSuccess()

                    GenerationStatus.CHECK -> ToastUtils.showStringResource(activity, R.string.key_img_format_not_support, false)

                    GenerationStatus.GENERATING -> {}

                    GenerationStatus.FAILED, GenerationStatus.NETWORK_ERROR, null -> ToastUtils.showStringResource(activity, R.string.toast_network_erro, false)
                }
            }
        }
    }
}
