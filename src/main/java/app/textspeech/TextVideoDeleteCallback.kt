package app.textspeech

import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import app.util.ToastUtils

/**
 * Result of deleting the selected text-to-video tasks on the server (cf.CallbackDispatcher's
 * batch-delete confirm; [kind] 13): on success the list is reloaded and a tip shows; on failure
 * the server code is shown. [ids] are the deleted tasks.
 */
class TextVideoDeleteCallback(
    private val kind: Int,
    private val fragment: TextVideoHistoryFragment,
    private val ids: List<*>,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        if (!fragment.isAdded || ids.isEmpty()) return
        fragment.viewModel.loadData(true)
        ToastUtils.showOnMainThread(fragment.context, fragment.getString(R.string.respuest_file_tips_common_yes), false)
    }

    override fun onError(status: Int, code: Int, message: String?) {
        if (!fragment.isAdded) return
        ToastUtils.showErrorCode(fragment.activity, status, code)
    }
}
