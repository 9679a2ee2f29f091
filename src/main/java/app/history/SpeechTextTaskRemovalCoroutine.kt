package app.history

import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

/**
 * Result of retrying a failed cloud speech-text task from the history list (ItemActionTask):
 * the retried task shows up again after the list reloads; 19105 (not enough credits) opens the
 * credit dialog, any other failure shows its error code.
 */
class SpeechTextTaskRemovalCoroutine(
    private val item: SpeechTextResultItem,
    private val viewModel: SpeechTextViewModel,
    private val fragment: SpeechTextHistoryFragment,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        viewModel.refresh()
    }

    override fun onError(status: Int, code: Int, message: String?) {
        if (!fragment.isAdded) return
        if (status == 19105) {
            fragment.showNotEnoughCreditDialog()
        } else {
            ToastUtils.showErrorCode(fragment.requireActivity(), status, code)
        }
    }
}
