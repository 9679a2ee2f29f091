package app.velvorio.callback

import aisubtitle.AiSubtitleHelper
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * The handle of an editor on its subtitle-recognition task, which the polling
 * (app.dispatch3.DispatchTask kind 3 with callbacks.ActionDispatcher kind 5) reports to: either
 * the multi-language editor (VelvoRioEditMulActivity.downloadCallback), which the polling reads
 * through [activity] to show progress and load the result, or the single-language editor's
 * AiSubtitleHelper.TaskCallback ([task]), told of the progress and the finished task.
 */
class VideoDownloadCallback private constructor(
    private val editor: VelvoRioEditMulActivity?,
    @JvmField val task: AiSubtitleHelper.TaskCallback?,
) {
    /**
     * Exactly one of editor and task is set, since the two public constructors are the only way
     * in; [activity] throws on a handle made with a TaskCallback.
     */
    constructor(activity: VelvoRioEditMulActivity) : this(activity, null)

    constructor(task: AiSubtitleHelper.TaskCallback) : this(null, task)

    /** The multi-language editor; only for a handle made with one. */
    val activity: VelvoRioEditMulActivity
        get() = editor!!

    /** The task [taskId] failed with [state] (negative task state, or -1001 for a client error). */
    fun onTaskFailed(state: Int, taskId: String?) {
        val task = task
        if (task != null) {
            // Stage 2 of the TaskCallback: the task failed on the server.
            task.onFail(2, state, state, taskId ?: "", null)
        } else {
            // Reached only for a handle made with the multi-language editor, so the !! in
            // [activity] holds here.
            activity.handleErrorCode(-1, state, state, taskId)
        }
    }
}
