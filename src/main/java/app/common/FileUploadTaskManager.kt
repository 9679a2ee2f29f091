package app.common

import android.content.Intent
import android.os.Build
import android.util.Log
import app.dispatch4.ResultHolder
import app.textvideo.CallbackDispatcher
import app.upload.AppendUploadJob
import app.upload.CreateSubtitleTask
import app.upload.FileUploadTask
import app.upload.NormalUploadCoroutine
import app.upload.RemoveSubtitleUploadTask
import app.upload.VideoTranslateSubmitter
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps the in-memory upload tasks and starts and runs them in the upload service. It also deletes
 * the database rows that belong to a task's local file. Every public member works on the single
 * shared state held below.
 */
object FileUploadTaskManager {

    /**
     * Newest tasks come first, because runFileUploadTask inserts at index 0. Lookups match on
     * localFile.id, or on aliUniqidTemp in removeTaskByUniqid, and return the first match.
     */
    val tasks = ArrayList<FileUploadTask>()
    /**
     * The IO-dispatcher scope used for fire-and-forget database writes. Upload and submit work
     * started in processTask uses each task's own scope instead.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * While this is null, processTask only saves the file. The remove* methods then drop a task
     * from the list without calling cancel on it.
     */
    var service: CallbackDispatcher? = null
    val listeners = ArrayList<ResultHolder>()
    /**
     * Holds tasks queued while the upload service is starting. The callback that runFileUploadTask
     * installs empties the queue.
     */
    private val pendingTasks = ArrayList<FileUploadTask>()

    /** The task list and the attached service under the names other callers use. */
    val allTasks: ArrayList<FileUploadTask> get() = tasks
    val uploadTasks: ArrayList<FileUploadTask> get() = tasks
    val observer: CallbackDispatcher? get() = service

    /**
     * Returns straight away, because the write runs later in the background scope through
     * updateFile.
     */
    fun updateLocalFile(localFile: LocalFileBean) = updateFile(localFile)

    /** Files left uploading by a previous run are marked failed (see ResetUploadStatusAction.kt). */
    suspend fun resetUploadStatus() = app.common.resetUploadStatus()

    /**
     * There is no duplicate check, so the same holder added twice is stored twice. Each
     * removeListener call removes only one copy.
     */
    fun addListener(stFileUploadTaskListener: ResultHolder) {
        listeners.add(stFileUploadTaskListener)
    }

    fun addTaskListener(stFileUploadTaskListener: ResultHolder) = addListener(stFileUploadTaskListener)

    fun removeTaskListener(stFileUploadTaskListener: ResultHolder) = removeListener(stFileUploadTaskListener)

    /**
     * Returns an empty list when no user is logged in, before the database is touched.
     */
    suspend fun getUserFiles():List<LocalFileBean> {
        LoginManager.instance.userInfo.value?.user?.user_id?:return emptyList()
        val dao = AppDatabase.getInstance(GlobalApplication.appContext!!).localFileDao()
        val userId = LoginManager.instance.userInfo.value?.user!!.user_id
        // The 0 is the fileTaskType (speech to text). The results are ordered by
        // UpdatedAtComparator.
        return dao.queryByUser(userId, 0, false).sortedWith(UpdatedAtComparator() as Comparator<LocalFileBean>)
    }

    suspend fun queryUserFiles(): List<LocalFileBean> = getUserFiles()

    /**
     * Only the first row of the id query is used. An id with no rows gives null.
     */
    suspend fun queryFileById(id:Long):LocalFileBean?{
        val list = AppDatabase.getInstance(GlobalApplication.appContext!!).localFileDao().queryById(id)
        return if(list.isNotEmpty()) list[0] else null
    }

    /**
     * The call returns before the row is deleted. A database exception is logged as a warning and
     * goes no further, so callers never learn that the delete failed.
     */
    fun deleteFileRecord(id:Long){
        scope.launch {
            try {
                AppDatabase.getDatabase(GlobalApplication.appContext!!).localFileDao().deleteById(id)
            } catch (e: Exception) {
                Log.w("STFileUploadTaskManager", "删除数据库记录失败: ${e.message}")
            }
        }
    }

    /**
     * Persists the file in the background through LocalFileDbUpdater. processTask calls this at
     * the end of every run.
     */
    fun saveFile(localFile: LocalFileBean) {
        scope.launch { LocalFileDbUpdater.update(localFile) }
    }


    /**
     * Binds the task to the attached service and then takes one of two paths. If the file already
     * has an aliUniqidTemp, its server task is submitted or a listener is registered. Otherwise
     * the upload of the local file starts. An uploadStatus of 1 means the work has already been
     * started, so nothing is redone for that file.
     */
    fun processTask(task: FileUploadTask) {

        val service = service
        if (service != null) {
            val callback = FileUploadCallback(task)
            // This cast throws ClassCastException if the dispatcher's target is any other type, so
            // the service must register itself as the target.
            val uploadService = service.target as STFileUploadTaskService
            task.lifecycleOwner = uploadService

            val file = task.localFile
            // Example: a file with uploadStatus 1 skips both paths. Only the saveFile call at the
            // end still runs.
            if (file.uploadStatus != 1) {
                task.callback = callback
                val uniqidTemp = file.aliUniqidTemp
                // This local scope hides the manager's scope. Every launch in this method
                // therefore belongs to the task and not to the IO scope above.
                val scope = task.scope
                if (!uniqidTemp.isNullOrEmpty()) {
                    if(file.fileTaskType == 0){ //语音转文字
                        // The same test is used for every fileTaskType. The server task is
                        // submitted only when uploadStatus is 2 or -2 and createTask is 1. In
                        // every other case the task listens on the service's lifecycle.
                        if((file.uploadStatus==2 || file.uploadStatus==-2) && file.createTask==1){
                            task.submitSpeechTextTask(file)
                        }else{
                            task.lifecycleOwner?.let { task.registerListener(it) }
                        }
                    }else if(file.fileTaskType == 1){ //视频翻译
                        task.lifecycleOwner?.let {
                            if((file.uploadStatus==2 || file.uploadStatus==-2) && file.createTask==1){
                                scope.launch { VideoTranslateSubmitter(file, task).submit() }
                            }else{
                                task.lifecycleOwner?.let { task.registerListener(it) }
                            }

                        }

                    }else if(file.fileTaskType == 2){ // AI 字幕
                        task.lifecycleOwner?.let {
                            if((file.uploadStatus==2 || file.uploadStatus==-2) && file.createTask==1) {
                                // Only the subtitle submitter is given the lifecycle owner. The
                                // other submitters get just the file and the task.
                                scope.launch { CreateSubtitleTask(file, it, task).submit() }
                            }else{
                                task.lifecycleOwner?.let { task.registerListener(it) }
                            }
                        }
                    }else if(file.fileTaskType == 3) { // 实时转写
                        if((file.uploadStatus==2 || file.uploadStatus==-2) && file.createTask==1){
                            task.startRealtimeTranslate(file)
                        }else{
                            task.lifecycleOwner?.let { task.registerListener(it) }
                        }
                    }else if(file.fileTaskType == 4){  // 字幕/水印去除
                        if((file.uploadStatus==2 || file.uploadStatus==-2) && file.createTask==1) {
                            scope.launch { RemoveSubtitleUploadTask(file, task).submit() }
                        }else{
                            task.lifecycleOwner?.let { task.registerListener(it) }
                        }
                    }
                    // This is set after the type branch for any fileTaskType, including values
                    // with no branch. The next processTask call for this file therefore stops at
                    // the status check.
                    file.uploadStatus = 1

                }else{
                    Logger.d("RecFileUploadTask","localFileUploadRec: ${file.filePath} title:${file.title} uniqid:${task.endpoint}")
                    if (!file.filePath.startsWith("http://")
                        && !file.filePath.startsWith("https://")) {
                        // The status is marked before the upload coroutine starts, so a second
                        // processTask call made during the upload starts nothing.
                        file.uploadStatus = 1
                        // When uploadType is 0, a fresh OSS uploader is built from the path and
                        // progress is reset to 0. Any other value runs the append upload on
                        // GlobalScope, so that upload is not bound to task.scope.
                        if(file.uploadType== 0){
                            task.progress = 0f
                            task.uploader = OssUploader.getFileBuilder(file.filePath).setGatewayServicePath("/app/reccloud/v2").build()
                            scope.launch(block = NormalUploadCoroutine(task))
                        }else{
                            GlobalScope.launch(block = AppendUploadJob(task, uploadService))
                        }
                    }else{
                        // The callback here is the FileUploadCallback assigned above, so the
                        // failure goes through the same handler as a normal result.
                        task.callback?.onFail(-1," data error",null, -1200, 1)
                        task.cancel()
                    }
                }
            }
        }
        // This runs whether or not a service was attached, so status changes made above are
        // persisted.
        saveFile(task.localFile)

    }

    fun cancelTask(messageId: Long) {
        tasks.firstOrNull { it.localFile.id == messageId }?.let {
            // Called when the recording stops: the isUploading flag tells AppendUploadJob to send
            // the last packet and complete the object, so the upload goes on. The task stays in the
            // list, and nothing is returned when the id is unknown.
            it.isUploading = true
        }
    }

    /**
     * The database row is always deleted, even when no in-memory task matches the id. The upload
     * service is stopped only if no task remains with uploadStatus 1 or createTask 1. Example: if
     * the remaining tasks have statuses 2 and -2 and createTask is 0 on both, the service is
     * stopped.
     */
    fun removeSpeechTextTask(messageId: Long) {
        Logger.d("STFileUploadTaskManager", "removeSpeechTextTask: $messageId")

        deleteFileRecord(messageId)
        //deal with task
        val task = tasks.firstOrNull { it.localFile.id == messageId }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1 || t.localFile.createTask == 1) {
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除1，停止上传服务");
            STFileUploadTaskService.stopService()

        }

    }

    /**
     * Unlike the other remove methods, this one keeps the service alive only for tasks with
     * uploadStatus 1. A remaining task with createTask 1 alone does not prevent stopService.
     */
    fun removeTaskByUniqid(uniqid: String) {

        scope.launch { DeleteUploadRecordTask(uniqid).run() }
        //deal with task
        val task = tasks.firstOrNull { it.localFile.aliUniqidTemp == uniqid }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1) {
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除2，停止上传服务");
            STFileUploadTaskService.stopService()
        }

    }

    /**
     * Both the local file row and its AI subtitle rows are deleted in separate background
     * launches. Neither launch is awaited before the in-memory task is cancelled.
     */
    fun removeAiSubsTitleTask(messageId: Long) {

        Logger.d("STFileUploadTaskManager", "removeAiSubsTitleTask: $messageId")

        deleteFileRecord(messageId)
        scope.launch {
            try {
                AppDatabase.getDatabase(GlobalApplication.appContext!!).aiSubtitleTaskDao().deleteByFileId(messageId)
            } catch (e: Exception) {
                Log.w("STFileUploadTaskManager", "删除AI字幕数据库记录失败: ${e.message}")
            }
        }
        //deal with task
        val task = tasks.firstOrNull { it.localFile.id == messageId }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1 || t.localFile.createTask==1) { //上传或处理中
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除AI字幕任务，停止上传服务");
            STFileUploadTaskService.stopService()

        }


    }


    /**
     * The realtime transcription record is deleted in the background alongside the file row. The
     * service is stopped under the same rule as removeSpeechTextTask.
     */
    fun removeRealTimeSttTask(messageId: Long) {

        Logger.d("STFileUploadTaskManager", "removeRealTimeSttTask: $messageId")
        deleteFileRecord(messageId)
        scope.launch { DeleteRealtimeRecordTask(messageId).run() }
        //deal with task
        val task = tasks.firstOrNull { it.localFile.id == messageId }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1 || t.localFile.createTask == 1) {
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除实时转写任务，停止上传服务");
            STFileUploadTaskService.stopService()

        }

    }

    /**
     * Stores the realtime transcription task of a recording under the recording's file id, so the
     * upload can be linked to the task once the file is uploaded (LinkRealTimeSttTask looks it up
     * by file id).
     */
    fun createRealTimeSttTask(localFile: LocalFileBean, task: com.melvovan.reccloud.bean.RealTimeSttTask) {
        task.fileId = localFile.id
        // The insert is launched and not awaited. Code that reads the row right after this returns
        // may not find it yet.
        scope.launch { AppDatabase.getDatabase(GlobalApplication.appContext!!).realTimeSttTaskDao().insert(task) }
    }

    /**
     * Stores the video translation task of a local file, replacing an older one of that file. Its
     * id is set to the file's id as well as its fileId, because the submit step
     * (BatchDeleteSuccessBlock) reads the task by the local file's id.
     */
    suspend fun createQuaveNiaTask(task: com.melvovan.reccloud.bean.VideoTranslateTask) {
        task.id = task.fileId
        val dao = AppDatabase.getDatabase(GlobalApplication.appContext!!).videoTranslateTaskDao()
        // Deleting before inserting leaves at most one video translation task per fileId.
        dao.deleteByFileId(task.fileId)
        dao.insert(task)
    }

    /**
     * A local file's task state changed (for example createTask was set): its upload task is run
     * again, so an uploaded file gets its server task submitted and one still uploading goes on.
     */
    fun notifyTaskChanged(localFile: LocalFileBean) {
        runFileUploadTask(localFile)
    }

    /**
     * Removes the first equal holder and does nothing if it is absent.
     */
    fun removeListener(stFileUploadTaskListener: ResultHolder) {
        listeners.remove(stFileUploadTaskListener)
    }

    /**
     * Hands the write to the top-level updateLocalFile in the background scope, and returns before
     * the write finishes.
     */
    fun updateFile(localFile: LocalFileBean) {
        scope.launch { app.common.updateLocalFile(localFile) }
    }


    /**
     * The subtitle and watermark removal record is deleted in the background. Cancelling and the
     * stop test follow the pattern of the other remove methods.
     */
    fun removeSubtitleRemoveTask(messageId: Long) {
        Logger.d("STFileUploadTaskManager", "removeSubtitleRemoveTask: $messageId")
        deleteFileRecord(messageId)
        scope.launch { DeleteSubtitleRecordTask(messageId).run() }
        //deal with task
        val task = tasks.firstOrNull { it.localFile.id == messageId }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1 || t.localFile.createTask == 1) {
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除字幕/水印去除任务，停止上传服务");
            STFileUploadTaskService.stopService()
        }
    }


    /**
     * The video translation record is deleted through DeleteVideoTranslateRecordTask. The service
     * stays up while any remaining task is uploading or has createTask 1.
     */
    fun removeVideoTransTask(messageId: Long) {

        Logger.d("STFileUploadTaskManager", "removeVideoTransTask: $messageId")

        deleteFileRecord(messageId)
        scope.launch { DeleteVideoTranslateRecordTask(messageId).run() }

        //deal with task
        val task = tasks.firstOrNull { it.localFile.id == messageId }
        task?.let {
            if (service != null) {
                task.cancel()
            }
            tasks.remove(it)
            for (t in tasks) {
                if (t.localFile.uploadStatus == 1 || t.localFile.createTask == 1) { //上传或处理中
                    return
                }
            }
            Log.d("STFileUploadTaskManager", "手动删除1，停止上传服务");
            STFileUploadTaskService.stopService()

        }
    }

    fun runFileUploadTask(localFile: LocalFileBean): FileUploadTask? {
        Logger.d("STFileUploadTaskManager", "runFileUploadTask: ${localFile.title}, id: ${localFile.id}, uniqid: ${localFile.aliUniqidTemp}")
        val loginInstance = LoginManager.instance
        val userInfo = loginInstance.getUserInfo()
        val userId = userInfo?.user?.user_id ?: ""
        // A logged-out user leaves userId as an empty string.
        localFile.userId = userId
        // Reusing a task matched by id avoids duplicate entries. The reused task keeps its earlier
        // localFile object, so the argument's fields, userId included, are used only when a new
        // task is created.
        var task = tasks.firstOrNull { it.localFile.id == localFile.id }
        if(task==null){
            task = FileUploadTask(localFile)
            tasks.add(0,task)
        }

        // When the service is already uploading, the task runs at once. Otherwise the service is
        // started and the task waits in pendingTasks.
        if (STFileUploadTaskService.uploading) {
            processTask(task)
        } else {
            val intent = Intent(GlobalApplication.appContext!!, STFileUploadTaskService::class.java)
            // From API 26 a service started from the background has to be started with
            // startForegroundService. Older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GlobalApplication.appContext!!.startForegroundService(intent)
            } else {
                GlobalApplication.appContext!!.startService(intent)
            }
            // runs the queued tasks once the upload service has started
            pendingTasks.add(task)
            // Each call replaces the callback, but every replacement drains the whole queue.
            // Several calls made before the service starts are all processed once. The queue is
            // copied and cleared before processing begins.
            STFileUploadTaskService.uploadCallback = {
                val pending = pendingTasks.toList()
                pendingTasks.clear()
                pending.forEach { processTask(it) }
            }
        }
        // The result is never null, even though the return type allows null.
        return task

    }

}
