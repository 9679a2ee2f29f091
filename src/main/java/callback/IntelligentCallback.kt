/*
 * Sends the outcome of a multi-role text-to-speech task to the screen chosen by kind, casting
 * fragment to that screen's type. Only kind 27 is handled; any other kind makes both outcomes do
 * nothing. Each outcome first checks that the fragment is still added and then closes its progress
 * dialog, so results that arrive after the screen has gone are dropped.
 */
package callback

import android.content.Intent
import app.textspeech.MultiTextSpeechFragment
import app.upload.TSMultipleCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

/**
 * Result side of a multi-role text-to-speech merge; [kind] selects the screen that started it.
 * 27: MultiTextSpeechFragment's merge with [title] (its timestamp title). The matching progress
 * dialog closes on any outcome; a created task opens the multi-role editor with the task, a
 * failure shows the error code (-8, content rejected for sensitive words, is shown by the caller's
 * sensitive-word dialog instead).
 */
class IntelligentCallback(
    @JvmField val kind: Int,
    @JvmField val fragment: Any?,
    @JvmField val title: Any?,
) : TSMultipleCallback {

    /**
     * Dismisses with state loss allowed, so it still works after the host has saved its state; it
     * is skipped when the dialog is null or no longer added.
     */
    private fun closeProgress(f: MultiTextSpeechFragment) {
        f.matchStatusTips?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    /** Same form as [onMultipleTaskError]; the merge request's callbacks report failures here. */
    fun onTaskFailed(code: Int, subCode: Int, message: String?, extra: String?) {
        when (kind) {
            27 -> {
                val f = fragment as MultiTextSpeechFragment
                // Stops before requireActivity, which would throw on a fragment that is no longer
                // attached.
                if (!f.isAdded) return
                closeProgress(f)
                if (code != -8) {
                    ToastUtils.showErrorCode(f.requireActivity(), code, subCode)
                }
            }
        }
    }

    override fun onMultipleTaskError(code: Int, subCode: Int, message: String?, extra: String?) =
        onTaskFailed(code, subCode, message, extra)

    override fun onMultipleTaskStart() {
    }

    override fun onMultipleTaskCreated(responseTSMultipleCreateTaskJob: ResponseTSMultipleCreateTaskJob?) {
        when (kind) {
            27 -> {
                val f = fragment as MultiTextSpeechFragment
                if (!f.isAdded) return
                closeProgress(f)
                // With a null job the dialog is still closed, but no editor is opened.
                val job = responseTSMultipleCreateTaskJob ?: return
                val intent = Intent(f.requireContext(), TextSpeechMoreEditActivity::class.java)
                intent.putExtra("textSpeechMulTitle", title as String?)
                intent.putExtra("responseTSMultipleCreateTaskJob", job)
                intent.putExtra("isSaveOrHaveHistory", false)
                f.startActivity(intent)
            }
        }
    }
}
