/*
 * Routes values from observers and dialogs into the long text-to-video fragment, with kind fixing
 * both the expected type of value and the action taken. Each branch casts value without checking,
 * so a value of the wrong type for its kind throws ClassCastException. The branches handle
 * watermark toggles, generation settings, sensitive-word highlighting, equity, editor text sync,
 * loading state and task creation, and task creation opens the waiting dialog.
 */
package app.textvideo

import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import app.api.StateErrorHandler
import app.common.SettingManager
import app.gesture.DispatchLambda2
import app.history.ListIndexHolder
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.textvideo.ui.TextVideoGenerateSetting
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.zhy.http.okhttp.model.State

class TextVideoGenerateCallback(
    private val fragment: TextVideoLongFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The setting is saved as the negation of value, and the switch likewise shows the
                // opposite of removeWatermark.
                val boolean = value as Boolean
                fragment.removeWatermark = boolean
                SettingManager.isTextWatermarkRemoveEnabled = !boolean
                // setWatermarkEnabled ignores a value equal to the current one, so repeated calls
                // do not re-notify observers.
                fragment.viewModel.setWatermarkEnabled(boolean)
                fragment.binding.switchWatermark.isChecked = !fragment.removeWatermark
            }
            1 -> {
                val value = value as TextVideoGenerateSetting
                fragment.resolutionConfig = value.normalizedFor(true)
                fragment.setResolutionByValue(fragment.resolutionConfig.resolution)
                fragment.setAspectRatioByValue(fragment.resolutionConfig.aspectRatio)
                fragment.updateChips()
                // Equity is reapplied only after it has been loaded.
                fragment.equity?.let { fragment.applyEquity(it) }
            }
            2 -> fragment.highlightSensitive(value as List<String>)
            3 -> fragment.highlightSensitive(value as List<String>)
            4 -> fragment.applyEquity(value as ResponseVideoGenerationEquity)
            5 -> {
                val text = (value as String)
                // The editor is written only when its text differs; null editor text compares as
                // empty, so an empty value leaves an empty editor untouched.
                if (fragment.binding.edContent.text?.toString().orEmpty() != text) {
                    fragment.setEditorText(text, true)
                }
            }
            // Unlike kind 0, this branch only updates the field and the switch, without saving the
            // setting or touching the view model.
            6 -> {
                val boolean = value as Boolean
                fragment.removeWatermark = boolean
                fragment.binding.switchWatermark.isChecked = !fragment.removeWatermark
            }
            // Any other value, including other State subclasses, is ignored.
            7 ->
                when (value) {
                    is State.Loading -> fragment.showLoadingDialog()
                    is State.Error -> fragment.handleError(value.status)
                    is State.Success -> fragment.hideLoadingDialog()
                }
            8 -> {
                val commonBean = value as ResponseTVTaskIdCommon
                // A non-empty task id means the task was created; an empty id goes to the
                // prohibited-word check instead, and its result comes back as kind 9, which the
                // else branch treats as sensitive-word highlighting.
                if (commonBean.task_id.length > 0) {
                    fragment.trackClick("real_GenerateScenes", commonBean.task_id)
                    // Equity is requested again straight after a task is created.
                    fragment.viewModel.requestEquity()
                    val taskId = commonBean.task_id
                    val waitingDialog = TextLongVideoWaitingDialog()
                    waitingDialog.prompt = taskId
                    waitingDialog.taskHandler = PromptDialog(fragment, 2)
                    // The result and error handlers are adapted into typed lambdas that return
                    // Unit, and each one is bound to this task id.
                    waitingDialog.resultCallback = StateErrorHandler(28, fragment, taskId)
                        .let { handler -> { job: ResponseTVCreateTaskJob -> handler.invoke(job); Unit } }
                    waitingDialog.errorCallback = DispatchLambda2(2, fragment, taskId)
                        .let { handler -> { code: Int, message: String -> handler.invoke(code, message); Unit } }
                    waitingDialog.show(fragment.childFragmentManager, "text_long_video_waiting_dialog")
                    ListIndexHolder.setRecentListIndex(
                        ListIndexHolder.statusPause,
                    )
                } else {
                    fragment.checkProhibitedWords(
                        commonBean.prohibited_words,
                        TextVideoGenerateCallback(fragment, 9),
                    )
                }
            }
            else -> fragment.highlightSensitive(value as List<String>)
        }
    }
}
