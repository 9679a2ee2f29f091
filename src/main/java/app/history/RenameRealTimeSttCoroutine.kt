/*
 * Renames a real-time speech-to-text task on the server, then reports the outcome on the main
 * thread. The request runs in the caller's coroutine context, and any exception counts as failure.
 * On success the item's title changes in place and its row is redrawn.
 */
package app.history

import android.util.Log
import app.api.RealtimeSttApi
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun renameRealTimeSttCoroutine(coroutineScope: CoroutineScope, fragment: RealtimeSttFragment, item: ItemRealTimeSTT, newName: String) {
    var success = false
    try {
        success = RealtimeSttApi.instance.updateTaskTitle(item.task_id, newName, null)
    } catch (e: Exception) {
        success = false
        Log.e("reName", "renameRealTimeSTTTask exception: " + e.message)
    }

    // The UI work is launched on Dispatchers.Main in the given scope, since the network call may
    // have run on another thread.
    coroutineScope.launch(Dispatchers.Main) {
        if (success) {
            ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common_yes), false)
            // The title changes only after the server has accepted it, so the list shows the new
            // name only once the rename is confirmed.
            item.title = newName
            val refreshAdapter = fragment.adapter
            // The row is found with indexOf on historyData, so the item must be an element of that
            // list for the right row to refresh.
            refreshAdapter?.notifyItemChanged(fragment.historyData.indexOf(item))
        } else {
            ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common), false)
        }
    }
}
