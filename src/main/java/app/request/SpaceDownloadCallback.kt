/*
 * Turns the server's reply to a space download request into polling on success or an error report
 * on failure, and fans download events and progress out to the screens registered in
 * RecDownloadManager.spaceListeners. onSuccess posts a TaskFetchRunnable to the main looper with
 * the returned task id. onError marks the task finished and reports step -1004 to the task's
 * listener. dispatchEvent and dispatchResult walk the listeners and choose a screen type by each
 * entry's index, mostly filtered by task.module. Each then hands a runnable to the UI thread, and
 * dispatchEvent ends by letting the manager stop its service when idle.
 */
package app.request

import android.os.Handler
import android.os.Looper
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.callbacks2.ContentDownloadUpdater
import app.callbacks2.DownloadProgressTask
import app.callbacks2.PolishDownloadUpdater
import app.callbacks2.PolishFileFragment
import app.callbacks2.PolishListFragment
import app.callbacks2.SourceDownloadUpdater
import app.callbacks2.SourceFileFragment
import app.callbacks2.SpaceFragment
import app.history.AdapterUpdateTask
import app.history.DownloadProgressRunnable
import app.history.SubtitleDownloadUpdater
import app.history.SubtitleHistoryFragment
import app.history.SubtitleRemoveHistoryFragment
import app.history.TextVideoDownloadUpdater
import app.history.UiTaskRunnable
import app.history.QuaveRioHistoryFragment
import app.callback.ResultCallback
import kotlin.jvm.internal.Ref

class SpaceDownloadCallback(private val task: SpaceDownloadTask) : ResultCallback<ResponseTVTaskIdCommon> {
    /**
     * finished is set before the listener is called, so anything the listener reads from the task
     * already shows it as done; the server message is kept at the end of errMsg after a fixed
     * prefix.
     */
    override fun onError(status: Int, code: Int, message: String) {
        val errMsg = "文件导出失败：${message}"
        Logger.d("SpaceDownloadTask", "文件导出失败： step:-1004 status:${status} code:${code} msg:${errMsg}")
        task.finished = true
        task.listener?.dispatchEvent(task.fileBean, -1004, status, code, errMsg)
    }

    /**
     * Each listener index stands for one screen type, cast without a check, so an entry placed at
     * the wrong index fails with ClassCastException here; only the status argument and the task's
     * own fields decide what each screen receives.
     */
    fun dispatchEvent(fileBean: FileBean, step: Int, status: Int, code: Int, errorMsg: String) {
        for (it in RecDownloadManager.spaceListeners) {
            when (it.index) {
                0 -> {
                    // Index 0 posts through the fragment's own mainHandler, while indexes 1 to 3
                    // go through ThreadUtils.runOnUiThread.
                    if (task.module == "subtitleRemove") {
                        (it.value as SubtitleRemoveHistoryFragment).run { mainHandler.post(DownloadProgressRunnable(status, this@run, task)) }
                    }
                }
                1 -> {
                    if (task.module == "subtitle") {
                        (it.value as SubtitleHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(SubtitleDownloadUpdater(status, this@run, task)) }
                    }
                }
                2 -> {
                    // A longTextVideo task reaches only this fragment, because index 3 accepts
                    // plain textVideo alone.
                    if (task.module == "textVideo" || task.module == "longTextVideo") {
                        (it.value as TextVideoHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(TextVideoDownloadUpdater(status, this@run, task)) }
                    }
                }
                3 -> {
                    if (task.module == "textVideo") {
                        (it.value as QuaveRioHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(AdapterUpdateTask(status, this@run, task)) }
                    }
                }
                // This branch has no module filter; it matches the activity by file uniqid
                // instead.
                4 -> {
                    (it.value as FilePlayerActivity).run {
                        // needToResume is set on every registered player activity, even when the
                        // uniqid differs.
                        needToResume = true
                        if (this@run.fileBean.uniqid == task.fileBean.uniqid) {
                            // The task is removed from the manager only when this activity shows
                            // the same file; the last argument 1 differs from the 0 used for
                            // progress in dispatchResult.
                            RecDownloadManager.removeSpaceTask(this@run.fileBean.uniqid)
                            runOnUiThread(DownloadProgressTask(this@run, status, 1))
                        }
                    }
                }
                5 -> {
                    if (task.module == "space") {
                        (it.value as PolishListFragment).run {
                            // activity?. skips the update without error when the fragment is
                            // detached.
                            activity?.runOnUiThread(ContentDownloadUpdater(this@run, task, 1))
                        }
                    }
                }
                6 -> {
                    if (task.module == "space") {
                        (it.value as PolishFileFragment).run {
                            activity?.runOnUiThread(PolishDownloadUpdater(this@run, task, 1))
                        }
                    }
                }
                7 -> {
                    // This branch reacts only to the status value 19911 and ignores task.module.
                    if (status == 19911) {
                        (it.value as SpaceFragment).run {
                            // requireActivity throws if the fragment is detached, unlike the
                            // activity?. calls in the other branches.
                            requireActivity().runOnUiThread(UiTaskRunnable(this, 28))
                        }
                    }
                }
                else -> {
                    // Every index above 7 lands here and is treated as a SourceFileFragment.
                    if (task.module == "space") {
                        (it.value as SourceFileFragment).run {
                            activity?.runOnUiThread(SourceDownloadUpdater(this@run, task, 1))
                        }
                    }
                }
            }
        }
        // Runs once after every listener has been handed its runnable; progress updates in
        // dispatchResult never call it.
        RecDownloadManager.run {
            stopServiceIfIdle()
        }
    }

    /**
     * Follows the same index and module routing as dispatchEvent, but passes progress, so index 7
     * has nothing to show and is left empty.
     */
    fun dispatchResult(fileBean: FileBean, progress: Int) {
        for (it in RecDownloadManager.spaceListeners) {
            when (it.index) {
                0 -> {
                    if (task.module == "subtitleRemove") {
                        (it.value as SubtitleRemoveHistoryFragment).run { mainHandler.post(DownloadProgressRunnable(this@run, task, progress)) }
                    }
                }
                1 -> {
                    if (task.module == "subtitle") {
                        (it.value as SubtitleHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(SubtitleDownloadUpdater(this@run, task, progress)) }
                    }
                }
                2 -> {
                    if (task.module == "textVideo" || task.module == "longTextVideo") {
                        (it.value as TextVideoHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(TextVideoDownloadUpdater(this@run, task, progress)) }
                    }
                }
                3 -> {
                    if (task.module == "textVideo") {
                        (it.value as QuaveRioHistoryFragment).run { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(AdapterUpdateTask(this@run, task, progress)) }
                    }
                }
                4 -> {
                    (it.value as FilePlayerActivity).run {
                        if (this@run.fileBean.uniqid == task.fileBean.uniqid) {
                            runOnUiThread(DownloadProgressTask(this@run, progress, 0))
                        }
                    }
                }
                5 -> {
                    if (task.module == "space") {
                        (it.value as PolishListFragment).run {
                            // The space fragments share SpaceProgressUpdater and differ only in
                            // its last argument: 16, 17 or 18.
                            activity?.runOnUiThread(SpaceProgressUpdater(this@run, task, progress, 16))
                        }
                    }
                }
                6 -> {
                    if (task.module == "space") {
                        (it.value as PolishFileFragment).run {
                            activity?.runOnUiThread(SpaceProgressUpdater(this@run, task, progress, 17))
                        }
                    }
                }
                7 -> {
                }
                else -> {
                    if (task.module == "space") {
                        (it.value as SourceFileFragment).run {
                            activity?.runOnUiThread(SpaceProgressUpdater(this@run, task, progress, 18))
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(t: ResponseTVTaskIdCommon) {
        // paused is set before polling starts.
        task.paused = true
        val taskId = t.task_id
        val mainHandler = Handler(Looper.getMainLooper())
        // The runnable gets a reference to itself through this holder
        val getFileRunnable = Ref.ObjectRef<Runnable>()
        // taskId comes from the success response, and the runnable polls with it on mainHandler.
        val runnable = TaskFetchRunnable(task, taskId, mainHandler, getFileRunnable, 1)
        // The holder is filled before the post, so the runnable never finds it empty when it first
        // runs on the main thread.
        getFileRunnable.element = runnable
        mainHandler.post(runnable)
    }
}
