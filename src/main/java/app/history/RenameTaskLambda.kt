package app.history

import app.api.QuaveNiaApi
import app.billing.PaymentActionListener
import com.melvovan.reccloud.http.data.quavenia.VTItem

class RenameTaskLambda(private val position: Int, private val item: VTItem, private val owner: QuaveNiaHistoryFragment) : Function1<String, Unit> {
    override operator fun invoke(name: String) {
        val taskId = item.task_id
        // The literal 2 is passed to the listener together with the position so the listener can
        // update that row after a rename.
        QuaveNiaApi.updateTitle(owner, taskId, name, PaymentActionListener(owner, item, name, position, 2))
    }
}
