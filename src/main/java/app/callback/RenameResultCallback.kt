package app.callback

import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

/**
 * Result of renaming a speech-to-text document (SpeechTextRepository.renameDocument); [kind] selects
 * the screen: 10 the history list ([target] SpeechTextHistoryListActivity, [item] its
 * SpeechTextResultItem), 11 the result page ([target] AudioRecordResultActivity, [item] its
 * SpeechTextInfoDetailed). On success the new [name] is written into the item; on failure the error
 * code is shown.
 */
class RenameResultCallback(
    @JvmField val target: Any?,
    @JvmField val item: Any?,
    @JvmField val kind: Int,
    @JvmField val name: String,
) : callback.ResultCallback {

    override fun onSuccess(data: Any?) {
        // Any kind other than 10 is handled as the result page, kind 11.
        when (kind) {
            10 -> {
                val activity = target as SpeechTextHistoryListActivity
                (item as SpeechTextResultItem).title = name
                // The title is written into the item first, so the refresh shows the new name.
                activity.historyAdapter.notifyDataSetChanged()
            }

            else -> {
                val activity = target as AudioRecordResultActivity
                (item as SpeechTextInfoDetailed).title = name
                // fileBean may be null; then only the item and the toolbar title change.
                activity.fileBean?.title = name
                activity.binding.vToolbar.tvTitle.text = name
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        // The same kind split as in onSuccess picks the activity for the toast, and the item keeps
        // its old title.
        val activity = when (kind) {
            10 -> target as SpeechTextHistoryListActivity
            else -> target as AudioRecordResultActivity
        }
        // Only status and code are shown; the message text is not.
        ToastUtils.showErrorCode(activity, status, code)
    }
}
