/*
 * Runs one polling step for a space download: mode 0 queries the caption merge job's status, and
 * any other mode queries the scene list. Each request gets the handler, code 4 and the shared
 * runnable holder, so its callback can post the same runnable again for the next step. When the
 * task has no owner the step returns without a request, and no further step is scheduled from
 * here.
 */
package app.request

import android.os.Handler

import app.api.SubtitlesApi
import app.api.VideoGenerationApi
import app.database.DispatchCallback
import common.MultiCallback

import kotlin.jvm.internal.Ref

class TaskFetchRunnable(
    task: SpaceDownloadTask,
    taskId: String,
    handler: Handler,
    runnable: Ref.ObjectRef<Runnable>,
    mode: Int
) : Runnable{
    private val mRunnable = runnable
    private val mTask = task
    private val mTaskId = taskId
    private val mHandler = handler
    private val mMode = mode

    override fun run() {
        when (mMode) {
            0 -> {
                //调用获取合并状态接口
                val owner = mTask.owner ?: return
                SubtitlesApi.getCaptionsMergeJob(
                    owner, mTaskId, DispatchCallback(
                        mTask, mHandler, 4, mRunnable
                    )
                )
            }
            else -> {
                //调用获取场景列表接口
                val owner = mTask.owner ?: return
                VideoGenerationApi.getScenes(owner, mTaskId, MultiCallback(mTask, mHandler,
                    4, mRunnable))
            }
        }
    }

}
