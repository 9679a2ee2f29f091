package app.velvorio.callback

import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * The editor's handle on its subtitle-recognition task (VelvoRioEditMulActivity.downloadCallback):
 * the polling (app.dispatch3.DispatchTask kind 3 with callbacks.ActionDispatcher kind 5) reads the
 * activity through [activity] to show progress and load the result, and reports a failed task here.
 */
class VideoDownloadCallback(@JvmField val activity: VelvoRioEditMulActivity) {

    /** The task [taskId] failed with [state] (negative task state, or -1001 for a client error). */
    fun onTaskFailed(state: Int, taskId: String?) {
        activity.handleErrorCode(-1, state, state, taskId)
    }
}
