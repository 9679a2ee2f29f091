package results

import app.analytics.Analytics
import app.upload.TranscribeCallback
import app.util.LanguageUtils
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

/**
 * Task-result callbacks (SpeechTaskManager.queryTaskResultDefault); [kind] picks the call site:
 * 4 SpeechTextHistoryListActivity / app.textvideo.CallbackDispatcher polling of the history list
 * ([item] the finished SpeechTextResultItem, [owner] the activity): the finished task's result is
 * reported as the success counterpart of SpeechTextHistoryListActivity.reportResultExposure.
 */
class DialogCallback(
    @JvmField val kind: Int,
    @JvmField val item: Any?,
    @JvmField val owner: Any?,
) : TranscribeCallback {

    override fun onResult(result: SpeechTextInfoDetailed?) {
        when (kind) {
            4 -> {
                val speech = item as SpeechTextResultItem
                val params = hashMapOf<String, String>()
                params["isSuccess"] = "1"
                // Text count of the finished transcription: the joined origin paragraphs, or the
                // plain content when no paragraphs came back.
                val text = result?.origin_contents?.flatMap { it.content }?.joinToString("") { it.text }
                    ?.takeIf { it.isNotEmpty() } ?: result?.content ?: ""
                params["textCount"] = text.length.toString()
                params["task_id"] = speech.taskId
                params["country"] = LanguageUtils.getTranslationLanguage()
                params["status"] = (result?.state ?: speech.state).toString()
                Analytics.logEvent("Expose_TextExtraction_Result", params)
            }
            else -> {}
        }
    }

    override fun onFailed(code: Int, subtaskCode: Int, error: String?) {}

    override fun onPartialResult(result: SpeechTextInfoDetailed?) {}

    override fun onProgress(progress: Float) {}

    override fun onUploaded(url: String?) {}
}
