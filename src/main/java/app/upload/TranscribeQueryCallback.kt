package app.upload

import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import speechtext.SpeechTextQueryCallback

/**
 * Hands the events of a speech-text detail query to a [TranscribeCallback]: each polled detail is
 * a partial result, the finished detail the result, a failure goes to onFailed.
 */
class TranscribeQueryCallback(private val callback: TranscribeCallback) : SpeechTextQueryCallback {
    /**
     * Each method forwards at once on the calling thread, with no filtering, reordering or thread
     * switch.
     */
    override fun onDetail(detail: SpeechTextInfoDetailed) = callback.onPartialResult(detail)

    /**
     * progress is passed on unchanged, with no scaling.
     */
    override fun onProgress(progress: Float) = callback.onProgress(progress)

    override fun onComplete(detail: SpeechTextInfoDetailed) = callback.onResult(detail)

    override fun onFailure(state: Int, code: Int, message: String) = callback.onFailed(state, code, message)
}
