/*
 * Holds a target object, a list position and a kind, and on invoke casts the target to the
 * fragment type that kind expects and runs the matching body. Kind 0 shows the progress dialog and
 * starts a detail load for a real-time speech-to-text history entry, with the result delivered
 * through the view model's state LiveData. Kind 2 retries a history item. A local item restarts
 * its upload on the device, and a server item asks the server to retry the task. Kinds 1, 3 and
 * any other value return Unit.
 */
package app.history

import app.api.QuaveNiaApi
import app.speechtext.FunctionObserver
import callbacks.TaskRetryCallback
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.zhy.http.okhttp.model.State
import app.common.FileUploadTaskManager

/**
 * Shared no-argument action; [kind] selects which body runs.
 */
class ActionLambda : Function0<Any> {
    /**
     * Selects the branch in invoke, and target must be the class that branch casts to, or invoke
     * throws ClassCastException.
     */
    val kind: Int
    /**
     * Index into the fragment's list (historyData for kind 0, items for kind 2); an out-of-range
     * value throws when invoke reads the list.
     */
    val position: Int
    val target: Any

    constructor(target: Any, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = target as RealtimeSttFragment
                val stt: ItemRealTimeSTT = fragment.historyData[position]
                // Showing a DialogFragment that is already added throws IllegalStateException, so
                // the isAdded check guards a second tap.
                if (!fragment.processDialog.isAdded) fragment.processDialog.show(fragment.childFragmentManager, "process")
                val viewModel = fragment.taskViewModel
                // Loading is set before observe, so the new observer first receives the loading
                // state once the fragment is active.
                viewModel.stateLiveData.value = State.loading()
                val stateLiveData = viewModel.stateLiveData
                val callback = RealtimeSttCallback(fragment, 1)
                stateLiveData.observe(fragment, FunctionObserver(17, callback))
                // The detail is fetched by task_id, and its outcome reaches RealtimeSttCallback
                // through the observer registered above.
                viewModel.loadDetail(stt.task_id)
                Unit
            }

            1 -> {
                // Not constructed by any app file; body kept in ActionLambdaUnusedKinds.kt.
                Unit
            }

            2 -> {
                val fragment = target as HostFragment
                val refreshCallback = { fragment.reloadHistory() }
                val items = fragment.items
                val index = position
                val item: VTItem = items[index]
                // Local items are retried by restarting their upload here; all others go through
                // the server retry below.
                if (item.isLocalFile) {
                    val localFileBean: LocalFileBean? = item.localFileBean
                    if (localFileBean != null) {
                        // The row's state, step and progress are reset before the upload starts,
                        // so the notifyItemChanged below redraws the reset row.
                        item.state = 4
                        item.step = 10
                        item.progress = 0
                        FileUploadTaskManager.runFileUploadTask(localFileBean)
                        fragment.adapter?.notifyItemChanged(index)
                        // The same reload callback is passed to TaskRetryCallback, so both
                        // branches can reload the history.
                        refreshCallback.invoke()
                    }
                } else {
                    val dialog = fragment.processDialog
                    if (!dialog.isAdded) {
                        val childFragmentManager = fragment.childFragmentManager
                        dialog.show(childFragmentManager, "process")
                    }
                    QuaveNiaApi.retryTask(
                        item.task_id,
                        0,
                        TaskRetryCallback(refreshCallback, fragment, index, item, 3),
                        fragment
                    )
                }
                Unit
            }

            3 -> {
                // Not constructed by any app file; body kept in ActionLambdaUnusedKinds.kt.
                Unit
            }

            else -> {
                // Not constructed by any app file; body kept in ActionLambdaUnusedKinds.kt.
                Unit
            }
        }
    }
}
