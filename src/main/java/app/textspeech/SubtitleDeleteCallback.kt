package app.textspeech

import app.history.SubtitleHistoryFragment
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.captions.SubtitleHistory

/**
 * Result of deleting AI-subtitle histories on the server: on success the list is reloaded and a
 * tip shows; on failure the server code is shown. [kind] is the caller's selector (11: history list).
 */
class SubtitleDeleteCallback(
    private val kind: Int,
    private val fragment: SubtitleHistoryFragment,
    private val histories: List<SubtitleHistory>
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // A detached fragment or an empty selection skips both the list reload and the success
        // tip.
        if (!fragment.isAdded || histories.isEmpty()) return
        fragment.refreshHistory()
        ToastUtils.showOnMainThread(fragment.context, fragment.getString(R.string.respuest_file_tips_common_yes), false)
    }

    override fun onError(status: Int, code: Int, message: String?) {
        // Errors that arrive after the fragment is detached are not shown.
        if (!fragment.isAdded) return
        // Only the status and code reach the user; the message text is not shown.
        ToastUtils.showErrorCode(fragment.activity, status, code)
    }
}
