package speechtext

import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed

/**
 * Receives the results of a polled speech-to-text document query (see SpeechTextQueryRegistry):
 * every fetched detail, the progress (0..1) while transcribing, then either completion or failure.
 */
interface SpeechTextQueryCallback {
    fun onDetail(detail: SpeechTextInfoDetailed) {}

    fun onProgress(progress: Float) {}

    fun onComplete(detail: SpeechTextInfoDetailed)

    fun onFailure(state: Int, code: Int, message: String)
}
