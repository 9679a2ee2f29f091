package app.subtitle

import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

/**
 * Answer of a document delete request; [kind] picks the screen:
 * 5 SpeechTextHistoryListActivity's delete confirmation (app.callback4.ActionDispatcher2's default
 * kind): [owner] the activity, [item] the deleted SpeechTextResultItem.
 */
class SubtitleCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val item: Any?,
) : ResultCallback {

    /**
     * Only kind 5 reacts; success of any other kind is ignored.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            5 -> {
                val activity = owner as SpeechTextHistoryListActivity
                val item = item as SpeechTextResultItem
                ToastUtils.show(activity, R.string.respuest_file_tips_common_yes, false)
                // The index is read before removal so the adapter is told the old position.
                val position = activity.itemList.indexOf(item)
                // An item already gone from the list still shows the success toast, but the list
                // and adapter are left untouched.
                if (position < 0) return
                activity.itemList.removeAt(position)
                // The item also leaves the selection, so a later batch action does not include it.
                activity.selectedList.remove(item)
                activity.historyAdapter.notifyItemRemoved(position)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            // Errors of any other kind are dropped without a message.
            5 -> ToastUtils.showErrorCode(owner as SpeechTextHistoryListActivity, status, code)
        }
    }
}
