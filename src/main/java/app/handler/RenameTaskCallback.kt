package app.handler

import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment

/**
 * Result of renaming a text-to-speech task (TextSpeechApi.renameMultipleTask). Kind 7: the history
 * list ([target] TextSpeechHistoryListFragment, [item] the renamed ItemSTMul) gets the new [name]
 * on its row; a failure shows the error code.
 */
class RenameTaskCallback(
    @JvmField val target: Any?,
    @JvmField val item: Any?,
    @JvmField val kind: Int,
    @JvmField val name: String,
) : callback.ResultCallback {

    override fun onSuccess(data: Any?) {
        // kind is not checked: target and item must be these types for every instance.
        val fragment = target as TextSpeechHistoryListFragment
        val task = item as ItemSTMul
        // The title changes on the list's own object, then its row is looked up.
        task.title = name
        val index = fragment.items.indexOf(task)
        // If the task is no longer in the list, the whole list is refreshed instead.
        if (index >= 0) fragment.adapter?.notifyItemChanged(index) else fragment.adapter?.notifyDataSetChanged()
    }

    override fun onError(status: Int, code: Int, message: String?) {
        val fragment = target as TextSpeechHistoryListFragment
        ToastUtils.showErrorCode(fragment.activity, status, code)
    }
}
