/*
 * Holds one translation download's id, type, file name, progress and callbacks. startMerge resets
 * mergeState to 0 and queries the export result for the given merge id, with CallbackDispatcher2
 * (code 4) getting the result.
 */
package app.request

import androidx.lifecycle.LifecycleOwner

import app.api.QuaveNiaApi
import app.callback4.ClientHolder
import app.dispatch2.MultiTypeHandler
import app.database.CallbackDispatcher2

class VtDownloadTask(
    var type: Int = 0,
    var paused: Boolean = false,
    var finished: Boolean = false,
    var owner: LifecycleOwner? = null,
    var progress: Int = 0,
    var mergeState: Int = 0,
    var progressCallback: ClientHolder? = null,
) {
    lateinit var taskId: String
    lateinit var fileName: String
    lateinit var completionCallback: MultiTypeHandler

    fun startMerge(mergeTaskId: String) {
        // Without an owner, which startVtDownload sets, nothing is queried and mergeState stays
        // unchanged.
        val owner = this.owner ?: return
        mergeState = 0
        QuaveNiaApi.queryExportResult(
            mergeTaskId, CallbackDispatcher2(this, owner, 4, mergeTaskId), owner
        )
    }
}
