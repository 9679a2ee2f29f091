/*
 * Relays the life of one file upload (progress, upload success, failure and server task creation)
 * from a FileUploadTask to every screen or view model registered in
 * FileUploadTaskManager.listeners. Each listener's integer code decides what its payload is cast
 * to and how it is updated. Most branches act only when the screen's own local file id equals
 * task.localFile.id. The batch edit request's result enters through onSuccess and onError, which
 * forward to the task's callback. The success and failure paths first write the new uploadStatus
 * and persist it through FileUploadTaskManager.updateFile, then notify listeners, then stop
 * STFileUploadTaskService once no managed task is still busy; onTaskCreated instead drops the file
 * from the manager's pending list for its task type.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.callback.ResultCallback
import app.dialog.DialogFactory
import app.dispatch3.DispatchTask
import app.dispatch4.Failure
import app.dispatch4.SubtitleRemoveViewModel
import app.dispatch4.UploadedState
import app.dispatch4.UploadingState
import q6.FileNameHelper
import app.history.DelayedLoadTask
import app.history.HistoryFragment
import app.history.SpeechTextHistoryFragment
import app.history.SubtitleHistoryFragment
import app.history.SubtitleRemoveHistoryFragment
import app.history.UploadProgressRunnable
import app.history.UploadResultRunnable
import app.runnables.RecFinishTemplateViewModel
import app.upload.FileUploadTask
import app.upload.SpeechTaskManager
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.ThreadUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.videolist.ResponseVideoBatchEdit
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.zhy.http.okhttp.model.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * One instance serves the single file held by task. Every method reads task.localFile, and
 * listeners are matched against its id.
 */
class FileUploadCallback(val task: FileUploadTask) : ResultCallback<ResponseVideoBatchEdit> {
    /**
     * Progress is pushed to 1.0 before the success call, so a bar reaches full before the success
     * state replaces it; then the upload is reported and the task is dispatched onward.
     * task.callback is optional; with none set, only the report and the dispatch run.
     */
    override fun onSuccess(t: ResponseVideoBatchEdit) {
        task.callback?.onProgress(1.0f)
        task.callback?.onUploadSuccess(task.endpoint)
        FileUploadTask.reportClick(task, task.localFile)
        FileUploadTask.dispatchTask(task)
    }

    /**
     * Maps a failed request onto the callback's failure path with failStep 0, passing the HTTP
     * status and server error code through, and records it with a fixed description.
     */
    override fun onError(status: Int, errorCode: Int, message: String) {
        task.callback?.onFail(0, message, task.endpoint, status, errorCode)
        task.reportRecognitionError(status, errorCode, "字幕/水印去除文件修改名称失败", message)
    }

    /**
     * progress is a fraction, and onSuccess sends 1.0f as the final value. Each payload is cast by
     * its listener's code without a check, so a listener whose code does not match its payload
     * type throws ClassCastException here, and any code outside 0 to 8 must carry an
     * AudioRecordResultActivity.
     */
    fun onProgress(progress: Float) {
        FileUploadTaskManager.listeners.forEach { listener ->
            when (listener.code) {
                0 -> {
                    val viewModel = listener.payload as SubtitleRemoveViewModel
                    val fileId = viewModel.fileId
                    if (fileId != null && task.localFile.id == fileId) {
                        // setValue writes at once and, for LiveData, must run on the main thread,
                        // so this branch depends on the thread the upload reports progress from.
                        viewModel.uiState.setValue(UploadingState(progress))
                    }
                }

                // Sends a whole percent with state 1 and no file yet; for 0.42 this sends 42.
                1 -> {
                    (listener.payload as SpeechTextHistoryFragment).historyViewModel.updateLocalFileState(
                        task.localFile.id,
                        1,
                        (100 * progress).toInt(),
                        null
                    )
                }

                2 -> {
                    val fragment = listener.payload as SubtitleRemoveHistoryFragment
                    if (fragment.isCurrentTask(task)) {
                        // The update is posted to the fragment's own handler rather than applied
                        // here, so the view work runs on that handler's thread.
                        fragment.handler.post(UploadProgressRunnable(fragment, task, progress))
                    }
                }

                3 -> {
                    // 字幕
                    val fragment = listener.payload as SubtitleHistoryFragment
                    // Every history row backed by the same local file is updated, not just the
                    // first; indexOf finds each row's position for a single-item refresh.
                    fragment.histories.forEach {
                        if (it.isLocalFile) {
                            val localFileBean = it.localFileBean
                            if (localFileBean != null && localFileBean.id == task.localFile.id) {
                                it.progress = (100 * progress).toInt()
                                it.status = 1
                                fragment.historyAdapter?.notifyItemChanged(fragment.histories.indexOf(it))
                            }
                        }
                    }
                }

                4 -> {
                    val fragment = listener.payload as HistoryFragment
                    fragment.historyList.forEach { item ->
                        if (item.isLocalFile) {
                            val localFileBean = item.localFileBean
                            if (localFileBean != null && localFileBean.id == task.localFile.id) {
                                // Marks the row as uploading with state 4 and step 10 beside the
                                // percent; 0.73 gives 73.
                                item.progress = (100 * progress).toInt()
                                item.state = 4
                                item.step = 10
                                fragment.historyAdapter?.notifyItemChanged(fragment.historyList.indexOf(item))
                            }
                        }
                    }
                }

                5 -> {
                    val activity = listener.payload as VelvoRioEditMulActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // Scaled by 10 and truncated, so 0.37 gives 3 and 0.99 gives 9. The dialog
                        // is touched only when this integer changes, which keeps repeated
                        // callbacks from redrawing it.
                        val progressValue = (10 * progress).toInt()
                        if (activity.uploadProgress != progressValue) {
                            activity.uploadProgress = progressValue
                            // A hidden or missing dialog is skipped, but uploadProgress has
                            // already advanced, so a dialog shown later can read the current
                            // value.
                            if (activity.progressDialog?.isVisible == true) {
                                activity.progressDialog?.updateProgress(activity.uploadProgress.toString())
                            }
                        }
                    }
                }

                6 -> {
                    // 视频翻译
                    val activity = listener.payload as VideoTranslateActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // Same scaling as code 5, and likewise only a changed value goes further.
                        val progressValue = (10 * progress).toInt()
                        if (activity.currentProgress != progressValue) {
                            activity.currentProgress = progressValue
                            if (activity.progressDialog?.isVisible == true) {
                                activity.progressDialog?.let { dialog ->
                                    val process = activity.currentProgress.toString()
                                    // processText is stored even while the dialog is not attached.
                                    // The bound view is written only while isAdded holds, since
                                    // its binding belongs to an added dialog.
                                    dialog.processText = process
                                    if (dialog.isAdded) {
                                        dialog.binding.tvProcess.text = process
                                    }
                                }
                            }
                        }
                    }
                }

                7 -> {
                    val viewModel = listener.payload as RecFinishTemplateViewModel
                    val localFile = viewModel.localFileLive.value
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // postValue can be called from any thread; LiveData delivers on the main
                        // thread, and quick successive posts may collapse into the last one.
                        viewModel.progressLiveData.postValue(progress)
                    }
                }

                8 -> {
                    // 语音转文字
                    val activity = listener.payload as SpeechTextHistoryListActivity
                    activity.itemList.forEach { item ->
                        if (item.isLocalFile && item.localFileBean.id == task.localFile.id) {
                            // State 1 with a whole percent, as in code 1.
                            item.progress = (100 * progress).toInt()
                            item.state = 1
                            activity.historyAdapter.notifyItemChanged(
                                activity.itemList.indexOf(item)
                            )
                        }
                    }
                }

                else -> {
                    val activity = listener.payload as AudioRecordResultActivity
                    val localFile = activity.localFileBean
                    if (localFile != null && task.localFile.id == localFile.id) {
                        val text = activity.binding.tvProcess.text
                        val progressValue = (10 * progress).toInt()
                        // The label is rewritten only when its text differs from the new value;
                        // 0.64 gives 6 and the label "6%". The log line records each change.
                        if (text != "$progressValue%") {
                            activity.binding.tvProcess.text = "$progressValue%"
                            Logger.d("onProgress", "当前进度显示：" + activity.binding.tvProcess.text)
                        }
                    }
                }
            }
        }
    }

    /**
     * uniqid is the server id of the uploaded file. Status 2 and the id are stored and persisted
     * before any listener runs, so handlers that read the file, such as code 8, which copies
     * task.localFile into its row, see the finished state.
     */
    fun onUploadSuccess(uniqid: String) {
        task.localFile.uploadStatus = 2
        task.localFile.aliUniqidTemp = uniqid
        FileUploadTaskManager.updateFile(task.localFile)

        FileUploadTaskManager.listeners.forEach { listener ->
            when (listener.code) {
                0 -> {
                    val viewModel = listener.payload as SubtitleRemoveViewModel
                    val fileId = viewModel.fileId
                    if (fileId != null && task.localFile.id == fileId) {
                        val request = viewModel.pendingRequest
                        if (request != null) {
                            // With a request waiting, the state is posted and the removal task is
                            // created on the IO dispatcher in the view model's scope, so that work
                            // ends with the view model. Without a request, only UploadedState is
                            // set.
                            viewModel.uiState.postValue(UploadedState)
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.createRemoveTask(uniqid, request)
                            }
                        } else {
                            viewModel.uiState.setValue(UploadedState)
                        }
                    }
                }

                1 -> {
                    // Files flagged createTask 1 are left alone here; any other file goes to state
                    // 2 with progress 0 and the updated record.
                    if (task.localFile.createTask != 1) {
                        (listener.payload as SpeechTextHistoryFragment).historyViewModel.updateLocalFileState(
                            task.localFile.id,
                            2,
                            0,
                            task.localFile
                        )
                    }
                }

                2 -> {
                    val fragment = listener.payload as SubtitleRemoveHistoryFragment
                    if (fragment.isCurrentTask(task)) {
                        // The runnable gets result 1 here and 0 from onFail.
                        fragment.handler.post(UploadResultRunnable(fragment, task, 1))
                    }
                }

                3 -> {
                    // 字幕
                    Log.d(
                        (listener.payload as SubtitleHistoryFragment).TAG,
                        "onSuccess: uniqid: $uniqid"
                    )
                    task.localFile.createTask
                }

                4 -> {
                    Log.d("VTHistoryFragment", "onSuccess: uniqid: $uniqid")
                    task.localFile.createTask
                }

                5 -> {
                    val activity = listener.payload as VelvoRioEditMulActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // The uploaded id is kept on the activity and on its file copy, and a
                        // visible dialog switches its tip text to the creation message.
                        activity.videoId = uniqid
                        activity.localFile?.aliUniqidTemp = uniqid
                        if (activity.progressDialog?.isVisible == true) {
                            activity.progressDialog?.let { dialog ->
                                dialog.tipsText = activity.getString(R.string.vs_edit_create_tips)
                                dialog.binding.tvTipsMain.text = dialog.tipsText
                            }
                        }
                    }
                }

                6 -> {
                    // 视频翻译
                    val localFile = (listener.payload as VideoTranslateActivity).localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                    }
                }

                7 -> {
                    val viewModel = listener.payload as RecFinishTemplateViewModel
                    val localFile = viewModel.localFileLive.value
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // uniquidLiveData is set synchronously while statusLiveData is posted, so
                        // observers can see the id before status 2 arrives.
                        viewModel.uniquidLiveData.setValue(uniqid)
                        viewModel.statusLiveData.postValue(2)
                    }
                }

                8 -> {
                    // 语音转文字
                    Log.d("speechTextHistoryList", "onSuccess: uniqid: $uniqid")
                    val activity = listener.payload as SpeechTextHistoryListActivity
                    activity.itemList.forEach { item ->
                        if (item.isLocalFile && item.localFileBean.id == task.localFile.id) {
                            item.state = 1
                            // The row takes task.localFile, which now holds status 2 and the
                            // stored uniqid.
                            item.localFileBean = task.localFile
                            activity.historyAdapter.notifyItemChanged(
                                activity.itemList.indexOf(item)
                            )
                        }
                    }
                }

                else -> {
                    val localFile = (listener.payload as AudioRecordResultActivity).localFileBean
                    if (localFile != null && task.localFile.id == localFile.id) {
                    }
                }
            }
        }

        // 仍有任务在上传或待创建时不停止服务
        FileUploadTaskManager.tasks.forEach { task ->
            if (task.localFile.uploadStatus == 1) {
                // return is non-local and leaves onUploadSuccess itself, so one uploading task or
                // one awaiting creation keeps the service alive. Inside this lambda, task names
                // each managed task and shadows the property. The current file is included: with
                // status just set to 2 it does not block, but if its createTask is 1 the service
                // stays up.
                return
            }

            if (task.localFile.createTask == 1) {
                return
            }
        }

        // Reached when no managed task is uploading or awaiting creation, which includes an empty
        // task list.
        Log.d("STFileUploadTaskManager", "所有任务已完成或失败2，停止上传服务")
        STFileUploadTaskService.stopService()
    }

    /**
     * failStep -2 is kept as its own status. Every other step, including the 0 sent from onError,
     * becomes -1 and also resets uploadType to 0. As with success, the record is persisted before
     * listeners run.
     */
    fun onFail(
        failStep: Int,
        message: String,
        endPoint: String?,
        responseCode: Int,
        errorCode: Int
    ) {
        if (failStep == -2) {
            task.localFile.uploadStatus = -2
        } else {
            task.localFile.uploadStatus = -1
            task.localFile.uploadType = 0
        }
        FileUploadTaskManager.updateFile(task.localFile)

        FileUploadTaskManager.listeners.forEach { listener ->
            when (listener.code) {
                0 -> {
                    val viewModel = listener.payload as SubtitleRemoveViewModel
                    val fileId = viewModel.fileId
                    if (fileId != null && task.localFile.id == fileId) {
                        // Clearing pendingRequest and cancelling uploadJob stop follow-up work for
                        // this file before Failure carries all five values to the UI.
                        viewModel.pendingRequest = null
                        viewModel.uploadJob?.cancel(null)
                        viewModel.uiState.postValue(
                            Failure(failStep, message, endPoint, responseCode, errorCode)
                        )
                    }
                }

                1 -> {
                    val fragment = listener.payload as SpeechTextHistoryFragment
                    fragment.historyViewModel.updateLocalFileState(task.localFile.id, -1, 0, task.localFile)
                    // 19105 is the one response code for which this branch opens the credit
                    // dialog; codes 4 and 8 below check the same value.
                    if (responseCode == 19105) {
                        fragment.showNotEnoughCreditDialog()
                    }
                }

                2 -> {
                    val fragment = listener.payload as SubtitleRemoveHistoryFragment
                    if (fragment.isCurrentTask(task)) {
                        fragment.handler.post(UploadResultRunnable(fragment, task, 0))
                    }
                }

                3 -> {
                    // 字幕
                    Log.d(
                        "SubtitlesHistoryFragment",
                        "onFail: failStep: $failStep, status: $responseCode, code: $errorCode, message: $message, uniqid: $endPoint"
                    )
                    val fragment = listener.payload as SubtitleHistoryFragment
                    // onUploadFail is run on the main thread through ThreadUtils, which runs it at
                    // once when already there and posts it otherwise.
                    ThreadUtils.runOnUiThread {
                        fragment.onUploadFail(task, responseCode)
                    }
                }

                4 -> {
                    Log.d(
                        "VTHistoryFragment",
                        "onFail: failStep: $failStep, status: $responseCode, code: $errorCode, message: $message, uniqid: $endPoint"
                    )
                    val fragment = listener.payload as HistoryFragment
                    fragment.historyList.forEach { item ->
                        if (item.isLocalFile) {
                            val localFileBean = item.localFileBean
                            if (localFileBean != null && localFileBean.id == task.localFile.id) {
                                item.state = -1
                                item.progress = 0
                                // Failure resets the row to state -1, progress 0 and step -20, and
                                // stores the persisted file so its status -1 or -2 shows. A 19105
                                // response also opens the credit dialog in the fragment's child
                                // manager.
                                item.step = -20
                                item.localFileBean = task.localFile
                                fragment.historyAdapter?.notifyItemChanged(fragment.historyList.indexOf(item))
                                if (responseCode == 19105) {
                                    val dialog = DialogFactory.createCreditDialog(
                                        null,
                                        null,
                                        module = "VideoTrans",
                                        action = "generate",
                                        reason = "credit_insufficient"
                                    )
                                    dialog.show(fragment.childFragmentManager, "VideoTranslate_NotEnough")
                                }
                            }
                        }
                    }
                }

                5 -> {
                    val activity = listener.payload as VelvoRioEditMulActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // The activity's own handler decides how to present the failure from the
                        // step and both codes.
                        activity.handleErrorCode(failStep, responseCode, errorCode, message)
                    }
                }

                6 -> {
                    // 视频翻译
                    val activity = listener.payload as VideoTranslateActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        activity.handleTaskError(failStep, responseCode, "")
                    }
                }

                7 -> {
                    val viewModel = listener.payload as RecFinishTemplateViewModel
                    val localFile = viewModel.localFileLive.value
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // Step -2 goes out as an error State with both codes and the message; any
                        // other step posts status -1, the same value stored on the file.
                        if (failStep == -2) {
                            viewModel.stateLiveData.postValue(
                                State.error(errorCode, responseCode, message)
                            )
                        } else {
                            viewModel.statusLiveData.postValue(-1)
                        }
                    }
                }

                8 -> {
                    // 语音转文字
                    Log.d(
                        "speechTextHistoryList",
                        "onFail: failStep: $failStep, status: $responseCode, code: $errorCode, message: $message, uniqid: $endPoint"
                    )
                    val activity = listener.payload as SpeechTextHistoryListActivity
                    activity.itemList.forEach { item ->
                        if (item.isLocalFile && item.localFileBean.id == task.localFile.id) {
                            // Same reset as code 4 but without a step field; the credit dialog is
                            // shown through the activity's support manager.
                            item.state = -1
                            item.progress = 0
                            item.localFileBean = task.localFile
                            activity.historyAdapter.notifyItemChanged(
                                activity.itemList.indexOf(item)
                            )
                            if (responseCode == 19105) {
                                val dialog = DialogFactory.createCreditDialog(
                                    null,
                                    null,
                                    module = "SpeechToText",
                                    action = "extract",
                                    reason = "credit_insufficient"
                                )
                                dialog.show(activity.supportFragmentManager, "VideoTranslate_NotEnough")
                            }
                        }
                    }
                }

                else -> {
                    val activity = listener.payload as AudioRecordResultActivity
                    val localFile = activity.localFileBean
                    if (localFile != null && task.localFile.id == localFile.id) {
                        activity.showError(responseCode, errorCode, message, false)
                    }
                }
            }
        }

        // 仍有任务在上传时不停止服务
        FileUploadTaskManager.tasks.forEach { task ->
            if (task.localFile.uploadStatus == 1) {
                // Unlike onUploadSuccess, only uploadStatus 1 holds the service here; a task
                // waiting with createTask 1 does not.
                return
            }
        }
        Log.d("STFileUploadTaskManager", "所有任务已完成或失败1，停止上传服务")
        STFileUploadTaskService.stopService()
    }


    /**
     * Called once the server has made a task for the uploaded file. fileTaskType 0 to 4 each
     * remove the file from the matching pending list in the manager, and any other value removes
     * nothing. Listeners are then notified, several of them without an id match.
     */
    fun onTaskCreated(uniqid: String, taskId: String) {
        when (task.localFile.fileTaskType) {
            0 -> {
                FileUploadTaskManager.removeSpeechTextTask(task.localFile.id)
            }

            1 -> {
                FileUploadTaskManager.removeVideoTransTask(task.localFile.id)
            }

            2 -> {
                FileUploadTaskManager.removeAiSubsTitleTask(task.localFile.id)
            }

            3 -> {
                FileUploadTaskManager.removeRealTimeSttTask(task.localFile.id)
            }

            4 -> {
                FileUploadTaskManager.removeSubtitleRemoveTask(task.localFile.id)
            }

        }
        FileUploadTaskManager.listeners.forEach { listener ->
            when (listener.code) {
                0 -> {
                    val viewModel = listener.payload as SubtitleRemoveViewModel
                    val fileId = viewModel.fileId
                    if (fileId != null && task.localFile.id == fileId) {
                        viewModel.handleTaskCreated(taskId)
                    }
                }

                // Codes 1, 4 and 8 reload their whole list for any created task, with no id check.
                1 -> {
                    (listener.payload as SpeechTextHistoryFragment).historyViewModel.refresh()
                }

                2 -> {
                    val fragment = listener.payload as SubtitleRemoveHistoryFragment
                    if (fragment.isCurrentTask(task)) {
                        // DelayedLoadTask is posted on the fragment's handler with result 1.
                        fragment.handler.post(DelayedLoadTask(fragment, task, 1))
                    }
                }

                3 -> {
                    // 字幕
                    (listener.payload as SubtitleHistoryFragment).run {
                        Log.d(TAG, "onCreateTaskSuccess: taskId: $taskId")
                        // Matching rows get the task id, the stored uniqid, status 1 and progress
                        // 0. updatePolling runs once after the loop, even when no row matched.
                        histories.forEach {
                            if (it.isLocalFile && it.localFileBean != null
                                && it.localFileBean?.id == task.localFile.id
                            ) {
                                it.task_id = taskId
                                it.uniqid = task.localFile.aliUniqidTemp ?: ""
                                it.status = 1
                                it.progress = 0

                                historyAdapter?.notifyItemChanged(histories.indexOf(it))
                            }
                        }
                        updatePolling()
                    }
                }

                4 -> {
                    Log.d("VTHistoryFragment", "onCreateTaskSuccess: taskId: $taskId")
                    (listener.payload as HistoryFragment).reloadHistory()

                }

                5 -> {
                    val activity = listener.payload as VelvoRioEditMulActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        val taskCallback = activity.downloadCallback
                        val handler = Handler(Looper.getMainLooper())
                        // 任务通过引用持有自身
                        val taskRef = Ref.ObjectRef<DispatchTask>()
                        // taskCallback and the trailing 3 go to DispatchTask as given. The handler
                        // is bound to the main looper, so the posted task runs on the main thread.
                        val dispatchTask = DispatchTask(
                            taskId,
                            activity,
                            taskCallback,
                            handler,
                            taskRef,
                            3,
                        )
                        // element is filled before the post, so the reference already points at
                        // the task when it runs.
                        taskRef.element = dispatchTask
                        handler.post(dispatchTask)
                    }
                }

                6 -> {
                    // 视频翻译
                    val activity = listener.payload as VideoTranslateActivity
                    val localFile = activity.localFile
                    if (localFile != null && task.localFile.id == localFile.id) {
                        // The created task's id is kept as the screen's existing task, and its
                        // progress is polled; the poll (QuaveNiaCallback kind 5) reads only the
                        // holder's target, the screen.
                        activity.captionTaskId = taskId
                        FileNameHelper.fetchTranslationSubtitles(
                            taskId,
                            app.textvideo.ListenerAdapter(activity),
                            activity
                        )
                    }
                }

                7 -> {
                    val viewModel = listener.payload as RecFinishTemplateViewModel
                    // localFileIdLive is posted for any created task, before the file check;
                    // everything after runs only for this view model's file.
                    viewModel.localFileIdLive.postValue(task.localFile.id)
                    val localFile = viewModel.localFileLive.value
                    if (localFile != null && task.localFile.id == localFile.id) {
                        Log.d("RecFinishTemplateViewModel", "onCreateTaskSuccess: $taskId")
                        viewModel.stateLiveData.postValue(State.success())
                        // 获取到taskId
                        viewModel.responseLiveData.postValue(
                            ResponseARTaskIdCommon(
                                taskId
                            )
                        )
                        // Status goes to 2 on upload success, 3 here once the task id is posted,
                        // and -1 on failure.
                        viewModel.statusLiveData.postValue(3)
                    }
                }

                8 -> {
                    // 语音转文字
                    (listener.payload as SpeechTextHistoryListActivity).resetPagingAndLoad()
                }

                else -> {
                    val activity = listener.payload as AudioRecordResultActivity
                    val localFile = activity.localFileBean
                    if (localFile != null && task.localFile.id == localFile.id) {
                        activity.taskId = taskId
                        val startParams = HashMap<String, Any?>()
                        // For a screen that had not created a task, the analytics type follows
                        // isSource: 0, 1, 2 and 3 each have a label, and null or any other value
                        // takes the label of 1. Otherwise the cloud label is used.
                        if (activity.unCreateTask) {
                            when (activity.localFileBean?.isSource) {
                                2 -> "RealTime实时录音"
                                0 -> "LocalVideo本地视频"
                                1 -> "LocalAudio本地音频"
                                3 -> "RecCloud录咖云端"
                                else -> "LocalAudio本地音频"
                            }.apply {
                                startParams["type"] = this
                            }
                        } else {
                            startParams["type"] = "RecCloud录咖云端"
                        }
                        // task_id is added in both cases, and the start event is logged before
                        // polling begins.
                        startParams["task_id"] = taskId
                        Analytics.logEvent(
                            "Expose_TextExtractionStart",
                            startParams
                        )
                        // Runs with the id assigned just above and queries the result through the
                        // activity's speech callback.
                        activity.taskId?.let {
                            SpeechTaskManager.queryTaskResultDefault(
                                it,
                                activity.speechTextTaskCallback,
                                activity,
                            )
                        }
                    }
                }
            }
        }
    }
}
