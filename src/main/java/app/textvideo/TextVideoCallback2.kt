/*
 * Routes values delivered to the short-video fragment, with kind choosing how the value is cast
 * and applied: equity updates, sensitive-word replacement, prompt text, analytics, generation
 * settings, watermark state, loading states and the text-to-video response. Each branch casts
 * value to the type it expects, so a mismatched value throws ClassCastException. The result is
 * always Unit, so callers use it only for its effect.
 */
package app.textvideo

import android.view.View
import app.api.StateErrorHandler
import app.common.SettingManager
import app.gesture.DispatchLambda2
import app.history.ListIndexHolder
import app.textvideo.ui.ShortVideoLoadingDialog
import app.textvideo.ui.TextVideoGenerateSetting
import com.melvovan.reccloud.http.data.textvideo.ResponseTextToVideo
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.zhy.http.okhttp.model.State

class TextVideoCallback2(
    val fragment: TextVideoShortFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.updateEquity(value as ResponseVideoGenerationEquity)
            1 -> fragment.replaceSensitiveWords(value as List<String>)
            2 -> fragment.replaceSensitiveWords(value as List<String>)
            3 -> fragment.replaceSensitiveWords(value as List<String>)
            4 -> {
                val optimizedPrompt = value as String
                val currentText = fragment.binding.edContent.text?.toString().orEmpty()
                // Rewrites the editor only when the optimized prompt differs from the text already
                // there.
                if (currentText != optimizedPrompt) {
                    fragment.setEditorText(optimizedPrompt)
                }
            }
            5 -> {
                val optimizedPrompt = value as String
                fragment.setEditorText(optimizedPrompt)
                // Unlike kind 4, the text is replaced unconditionally and the sensitive-words
                // banner is hidden.
                fragment.binding.llSensitiveToast.visibility = View.GONE
            }
            6 -> fragment.trackClick(value as String, "")
            7 -> {
                // The incoming setting is normalized with false before it is stored. The
                // resolution and aspect ratio selections, the config views and, when an equity is
                // loaded, the equity display are then refreshed from it.
                val setting = (value as TextVideoGenerateSetting).normalizedFor(false)
                fragment.videoConfig = setting
                fragment.setResolutionByValue(setting.resolution)
                fragment.setAspectRatioByValue(setting.aspectRatio)
                fragment.refreshConfigViews()
                fragment.equity?.let(fragment::updateEquity)
            }
            8 -> {
                // Kind 8 stores the inverse flag in SettingManager and passes the flag to the view
                // model. The switch is checked when the watermark is disabled. Kind 9 only updates
                // the field and the switch, without storing anything.
                fragment.watermarkEnabled = value as Boolean
                SettingManager.isTextWatermarkRemoveEnabled = !fragment.watermarkEnabled
                fragment.viewModel.setWatermarkEnabled(fragment.watermarkEnabled)
                fragment.binding.switchWatermark.isChecked = !fragment.watermarkEnabled
            }
            9 -> {
                fragment.watermarkEnabled = value as Boolean
                fragment.binding.switchWatermark.isChecked = !fragment.watermarkEnabled
            }
            10 -> {
                // A null state matches no branch and is ignored.
                when (val state = value as State?) {
                    is State.Loading -> fragment.showLoadingDialog()
                    is State.Error -> fragment.handleError(state.status)
                    is State.Success -> fragment.hideLoadingDialog()
                }
            }
            else -> {
                val response = value as ResponseTextToVideo
                // A non-empty task id means the task was created: it is tracked, the view model is
                // notified and a loading dialog bound to that task is shown. An empty id instead
                // sends the prohibited words to kind 1 replacement.
                if (response.task_id.isNotEmpty()) {
                    fragment.trackClick("real_GenerateVideo", response.task_id)
                    fragment.viewModel.onTaskCreated()
                    ShortVideoLoadingDialog().apply {
                        taskId = response.task_id
                        onBackHome = TextVideoCallback1(fragment, 0)
                        taskService = StateErrorHandler(29, fragment, response.task_id)
                        uploadService = DispatchLambda2(3, fragment, response.task_id)
                    }.show(fragment.childFragmentManager, "text_short_video_loading_dialog")
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusPause)
                } else {
                    fragment.checkProhibitedWords(response.prohibited_words, TextVideoCallback2(fragment, 1))
                }
            }
        }
        return Unit
    }
}
