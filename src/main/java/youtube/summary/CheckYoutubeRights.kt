/*
 * Calls deleteBatch with the activity's current task id, then switches the activity on the main
 * thread to the given task, type and file name. It also clears the title, shows the waiting state,
 * disables actions and queries the new task's detail. Both outcomes make this switch; a false
 * result or a thrown exception also shows a network-error toast.
 */
package youtube.summary

import app.api.YoutubeApi
import app.util.ToastUtils
import app.utils2.CollectionUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun checkYoutubeRights(
    activity: YoutubeSummaryActivity,
    taskId: String,
    type: Int,
    fileName: String
) {
    var isSuccess = false
    try {
        // activity.taskId is read here, before it is replaced below, so the call covers the
        // previous task.
        isSuccess = YoutubeApi.instance.deleteBatch(CollectionUtils.newArrayList(activity.taskId))
    } catch (e: Exception) { }
    withContext(Dispatchers.Main) {
        if (isSuccess) {
            activity.taskId = taskId
            activity.type = type
            activity.fileName = fileName
            activity.title = ""
            activity.showWaitingState()
            activity.disableActions()
            activity.viewModel.queryTask(activity.taskId)
        } else {
            activity.taskId = taskId
            activity.type = type
            activity.fileName = fileName
            activity.title = ""
            activity.showWaitingState()
            activity.disableActions()
            activity.viewModel.queryTask(activity.taskId)
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.toast_network_erro),
                false
            )
        }
    }
}
