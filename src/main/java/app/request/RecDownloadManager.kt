/*
 * Keeps process-wide lists of space-file and translation (vt) download tasks and their listeners,
 * and starts tasks through the bound download service. runSpaceDownloadTask and runVTDownloadTask
 * find or create a task by id, then either start it at once when RecDownloadTaskService is running
 * or launch the service and leave a downloadCallback that starts it later. The start methods need
 * serviceBinder: they mark the task active, make the service its lifecycle owner and send the
 * first API request, whose result comes back through callback objects.
 */
package app.request

import android.util.Log

import app.api.SubtitlesApi
import app.api.TextVideoApi
import app.api.VideoGenerationApi
import app.api.QuaveNiaApi
import app.callback2.ServiceBinder
import app.callback4.ClientHolder
import app.dispatch2.MultiTypeHandler
import app.history.IndexedItem
import app.history.VtDownloadTaskListener
import app.launcher.DownloadServiceLauncher
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.CallbackDispatcher

object RecDownloadManager {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * New tasks go in at index 0, so the newest comes first; runSpaceDownloadTask reuses an entry
     * with the same fileBean.uniqid.
     */
    val spaceTasks = arrayListOf<SpaceDownloadTask>()

    /**
     * Same ordering as spaceTasks, matched by taskId.
     */
    val vtTasks = arrayListOf<VtDownloadTask>()

    /**
     * 监听所有空间文件下载状态
     */
    val spaceListeners = arrayListOf<IndexedItem>()

    /** Listeners of the translation downloads (progress and failure), e.g. the translation history list. */
    val taskListeners = arrayListOf<VtDownloadTaskListener>()

    /**
     * Its target is cast to RecDownloadTaskService when a task starts; while it is null the start
     * methods only attach callbacks.
     */
    var serviceBinder: ServiceBinder? = null

    private val pendingTasks = arrayListOf<SpaceDownloadTask>()

    /**
     * Space tasks count as active while running is true, vt tasks while finished is true, since
     * startVtDownload sets finished when it begins. all() is true on an empty list, so with no
     * tasks at all the service is stopped.
     */
    fun stopServiceIfIdle() {
        val isSpaceIdle = spaceTasks.all { !it.running }
        val isVtIdle = vtTasks.all { !it.finished }

        if (isSpaceIdle && isVtIdle) {
            Log.d("RecDownloadManager", "所有下载任务已完成，停止下载服务")
            RecDownloadTaskService.stopDownloadService()
        }
    }

    fun addSpaceListener(spaceDownloadTaskListener: IndexedItem) {
        spaceListeners.add(spaceDownloadTaskListener)
    }

    fun startSpaceDownload(spaceDownloadTask: SpaceDownloadTask) {
        val binder = serviceBinder
        if (binder != null) {
            // Throws ClassCastException if the binder's target is any other type.
            val service = binder.target as RecDownloadTaskService
            // A task that is already running is not started again; only its listener is replaced
            // below.
            if (!spaceDownloadTask.running) {
                spaceDownloadTask.running = true
                spaceDownloadTask.owner = service
                val fileBean = spaceDownloadTask.fileBean
                // Module picks the request: textVideo fetches a URL that TaskCallback mode 1
                // downloads, longTextVideo creates an export task, and anything else goes by file
                // type.
                if (spaceDownloadTask.module == "textVideo") {
                    val uniqid = fileBean.uniqid
                    //调用获取下载url接口
                    spaceDownloadTask.owner?.let {
                        spaceDownloadTask.listener?.dispatchResult(fileBean, 0)
                        TextVideoApi.getDownloadUrl(it, uniqid, TaskCallback(spaceDownloadTask, 1))
                    }
                } else if (spaceDownloadTask.module == "longTextVideo") {
                    spaceDownloadTask.listener?.dispatchResult(fileBean, 0)
                    val uniqid = fileBean.uniqid

                    //调用创建导出任务接口
                    spaceDownloadTask.owner?.let {
                        val callback = SpaceDownloadCallback(spaceDownloadTask)
                        VideoGenerationApi.createExportTask(it, uniqid, callback)
                    }
                } else {
                    // Type 0 files first request a caption merge, with code 28 routing the result;
                    // other types fetch the download URL directly.
                    if (fileBean.type == 0) {
                        spaceDownloadTask.status = 0
                        spaceDownloadTask.listener?.dispatchResult(fileBean, 0)
                        //请求合并字幕
                        val data = RequestGetCaptions(fileBean.uniqid, null)
                        SubtitlesApi.getCaptions(data, forward(CallbackDispatcher(spaceDownloadTask, 28)))
                    } else {
                        spaceDownloadTask.status = 0
                        spaceDownloadTask.listener?.dispatchResult(fileBean, 0)
                        spaceDownloadTask.fetchDownloadUrl()
                    }
                }
            }
        }
        // Assigned after the branch above, so the progress-0 notifications there reach the
        // listener from an earlier call, or none on a task's first start.
        spaceDownloadTask.listener = SpaceDownloadCallback(spaceDownloadTask)
    }


    fun startVtDownload(vtTask: VtDownloadTask) {
        val binder = serviceBinder
        if (binder != null) {
            val service = binder.target as RecDownloadTaskService
            // finished works as the started marker here: it is set before the export request, so a
            // second call does not create another export.
            if (!vtTask.finished) {
                vtTask.finished = true
                vtTask.owner = service
                vtTask.progress = 0
                vtTask.progressCallback?.onProgress(0, vtTask.taskId)
                QuaveNiaApi.createExportTask(
                    vtTask.taskId, vtTask.type, null, null,
                    forward(CallbackDispatcher(vtTask, 29)), service
                )
            }
        }
        // As with the space listener, this replaces the callback after onProgress(0) has already
        // gone to the previous one.
        vtTask.progressCallback = ClientHolder(vtTask, 28)
    }

    fun removeSpaceListener(spaceDownloadTaskListener: IndexedItem) {
        spaceListeners.remove(spaceDownloadTaskListener)
    }

    /**
     * Removes only the first task with this uniqid, through the iterator so the list is not
     * changed under a running loop; an unknown id does nothing.
     */
    fun removeSpaceTask(uniqid: String) {
        val it = spaceTasks.iterator()
        while (it.hasNext()) {
            val task = it.next()
            if (task.fileBean.uniqid == uniqid) {
                it.remove()
                if (serviceBinder != null)
                    Logger.d("RecDownloadTaskService", "remove space download task: $uniqid")
                break
            }
        }
    }

    fun removeVtTask(taskId: String) {
        val it = vtTasks.iterator()
        while (it.hasNext()) {
            val task = it.next()
            if (task.taskId == taskId) {
                it.remove()
                if (serviceBinder != null)
                    Logger.d("RecDownloadTaskService", "remove vt download task: $taskId")
                break
            }
        }
    }

    fun runSpaceDownloadTask(
        fileBean: FileBean,
        module: String
    ): SpaceDownloadTask {
        Logger.d(
            "RecDownloadManager", "runSpaceDownloadTask: " + fileBean.title +
                    ", uniqid: " + fileBean.uniqid
        )
        // An existing task is reused as it is, so module only takes effect when a new task is
        // created.
        var exists = spaceTasks.find { it.fileBean.uniqid == fileBean.uniqid }
        if (exists == null) {
            exists = SpaceDownloadTask().also {
                it.fileBean = fileBean
                it.module = module
                it.completionCallback = MultiTypeHandler(it, 27)
                spaceTasks.add(0, it)
            }
        }
        // If the service is not up yet, it is launched and the start runs later from
        // downloadCallback.
        if (RecDownloadTaskService.running) {
            startSpaceDownload(exists)
        } else {
            DownloadServiceLauncher.start()
            RecDownloadTaskService.downloadCallback = {
                startSpaceDownload(exists)
            }
        }
        return exists
    }

    fun runVTDownloadTask(type: Int, taskId: String, fileName: String) {
        Logger.d("RecDownloadManager", "runVTDownloadTask: taskId=$taskId, fileName=$fileName")
        // For an existing task, the type and fileName passed here are ignored.
        var exists = vtTasks.find { it.taskId == taskId }
        if (exists == null) {
            exists = VtDownloadTask().also {
                it.taskId = taskId
                it.type = type
                it.fileName = fileName
                it.completionCallback = MultiTypeHandler(it, 28)
                vtTasks.add(0, it)
            }
        }
        if (RecDownloadTaskService.running) {
            startVtDownload(exists)
        } else {
            DownloadServiceLauncher.start()
            RecDownloadTaskService.downloadCallback = {
                startVtDownload(exists)
            }
        }
    }

    /** Hands the APIs' plain result callback on to the dispatcher. */
    private fun forward(dispatcher: CallbackDispatcher): callback.ResultCallback = object : callback.ResultCallback {
        override fun onSuccess(data: Any?) = dispatcher.onSuccess(data)

        override fun onError(status: Int, code: Int, message: String?) = dispatcher.onError(status, code, message)
    }
}
