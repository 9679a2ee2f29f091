package app.history

import app.api.TextSpeechApi
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment

/**
 * Action on the text-to-speech history row at [position]; type 1 (the row's retry button, run
 * directly for members or after the quota check) starts the synthesis of the failed multiple
 * task again, then reloads the list.
 */
class BatchTaskResult(
    private val fragment: TextSpeechHistoryListFragment,
    private val position: Int,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        // Other types do nothing.
        when (type) {
            1 -> {
                // The list may have changed since the row was shown. A position out of range makes
                // the retry a no-op.
                val item = fragment.items.getOrNull(position) ?: return
                TextSpeechHistoryListFragment.trackClick(fragment, "Retry")
                // synthesis = 1 asks for the audio to be generated, as the edit screen's merge does.
                val request = RequestMulARCreateTask(task_id = item.task_id, synthesis = 1)
                TextSpeechApi.createMultipleSynthesis(request, object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        // The reply may come after the fragment is detached, and then the list is
                        // not reloaded.
                        if (fragment.isAdded) fragment.reloadList()
                    }

                    override fun onError(status: Int, code: Int, message: String?) {
                        // isAdded guards requireActivity, which throws once the fragment is
                        // detached.
                        if (fragment.isAdded) ToastUtils.showErrorCode(fragment.requireActivity(), status, code)
                    }
                }, fragment)
            }
        }
    }
}
