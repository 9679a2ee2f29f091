/*
 * Receives preview-task and dialog events for SingleTextSpeechFragment. When a preview task is
 * created, it re-enables the try button, stores the audio URL and plays it on the preview player.
 * On errors, it resets the try button, toasts the code and reports the result. When prohibited
 * words come back, it shows the sensitive-words tip. Its two confirm methods either run the merge
 * again or clear the entered text and reset its limit.
 */
package app.textspeech

import android.view.View
import androidx.media3.common.MediaItem
import com.melvovan.reccloud.base.BaseFragmentDialog
import app.upload.ARCreateTaskCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon

class SingleSpeechCallback(
    val fragment: SingleTextSpeechFragment
) : BaseFragmentDialog.DialogChoiceCallback, ARCreateTaskCallback {

    override fun onARTaskCreated(job: ResponseARCreateTaskJob?) {
        fragment.binding.llTry.setEnabled(true)
        // When job is null this stores the text null, and the preview is still loaded from that
        // value.
        fragment.tryAudioUrl = job?.file.toString()
        fragment.previewPlayer?.setMediaItem(MediaItem.fromUri(fragment.tryAudioUrl))
        fragment.previewPlayer?.prepare()
        fragment.previewPlayer?.play()
    }

    override fun onError(
        code: Int,
        status: Int,
        result: String,
        hintText: String?
    ) {
        // The try button is reset before any toast or report, so it is usable again whatever the
        // code.
        SingleTextSpeechFragment.resetTryButton(this.fragment)
        // -8 is reported without an error toast
        if (code != -8) {
            ToastUtils.showErrorCode(
                this.fragment.requireActivity(),
                code,
                null
            )
        }
        SingleTextSpeechFragment.reportResult(
            this.fragment,
            code,
            hintText,
            result,
            status
        )
    }

    override fun onProgress(currentProgress: Int) {
    }

    override fun onResult(msgResult: ResponseSTCommon) {
        val words = msgResult.prohibited_words
        if (words != null) {
            SingleTextSpeechFragment.showSensitiveTips(fragment, words)
        }
    }

    override fun onStart() {
    }

    override fun onCancel() {
    }

    /** The merge-again dialog's confirm (MergeAgainTipsClickListener) merges again. */
    override fun onConfirm() {
        onRetry()
    }

    fun onRetry() {
        // Merge is prepared with false and a TextSpeechMusicCallback of kind 3 for this fragment.
        this.fragment.prepareMerge(false, TextSpeechMusicCallback(this.fragment, 3))
    }

    override fun close() {
    }

    /**
     * Clearing the text and calling updateTextLimit with 0 resets the counter to an empty input
     * after the tips bar and merge dialog are closed.
     */
    override fun onConfirm(param: Any?) {
        this.fragment.binding.llAiTips.setVisibility(View.GONE)
        this.fragment.mergeDialogHolder?.dismiss()
        this.fragment.binding.edContent.setText(null as String?)
        this.fragment.updateTextLimit(0L)
    }
}
