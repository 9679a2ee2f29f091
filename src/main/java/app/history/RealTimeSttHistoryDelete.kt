package app.history

import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends a batch delete of real-time transcription tasks; the outcome is posted on
 * [RealTimeSttHistoryViewModel.deleteResultLiveData] by [RealtimeBatchDeleteContinuation].
 */
fun RealTimeSttHistoryViewModel.realtimeBatchDelete(req: RealtimeBatchDeleteReq): Job =
    viewModelScope.launch(Dispatchers.IO) {
        // Runs the request on the IO dispatcher in the view model's scope, so clearing the view
        // model cancels it.
        RealtimeBatchDeleteContinuation(req, this@realtimeBatchDelete).invoke(this)
    }

/** Deletes the given history items on the server (their audio is kept); nothing is sent for none. */
fun RealTimeSttHistoryViewModel.deleteRealTimeSTT(items: List<ItemRealTimeSTT>) {
    // Tasks are sent by task id.
    val taskIds = items.map { it.task_id }
    // The second request field is 0, so the audio is kept; an empty list sends no request.
    if (taskIds.isNotEmpty()) realtimeBatchDelete(RealtimeBatchDeleteReq(taskIds, 0))
}
