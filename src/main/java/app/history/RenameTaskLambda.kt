package app.history

import app.api.QuaveNiaApi
import app.billing.PaymentActionListener
import com.melvovan.reccloud.http.data.quavenia.VTItem

class RenameTaskLambda(private val position: Int, private val item: VTItem, private val owner: QuaveNiaHistoryFragment) : Function1<String, Unit> {
    override operator fun invoke(name: String) {
        val taskId = item.task_id
        // Kind 2 of the listener updates that row after a rename (host the history, holder the
        // item, payload the new name).
        val listener = PaymentActionListener(position, owner, item, name, 2)
        QuaveNiaApi.updateTitle(owner, taskId, name, object : callback.ResultCallback {
            override fun onSuccess(data: Any?) = listener.onSuccess(data)
            override fun onError(status: Int, code: Int, message: String?) = listener.onError(status, code, message ?: "")
        })
    }
}
