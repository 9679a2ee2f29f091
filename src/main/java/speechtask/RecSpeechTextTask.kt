package speechtask

import androidx.lifecycle.LifecycleOwner
import app.common.FileUploadCallback
import app.upload.FileUploadTask
import app.upload.NormalUploadCoroutine
import com.melvovan.reccloud.bean.LocalFileBean
import com.pelnemex.common.oss.upload.OssUploader
import kotlinx.coroutines.launch

/**
 * A recorded file's speech-to-text task, run by SpeechTextTaskForegroundService through the app's
 * file upload (FileUploadTask): the file goes up to OSS and its transcription task follows.
 */
class RecSpeechTextTask(val info: LocalFileBean) {
    /** The upload the task runs; stopping the task cancels it. */
    private var upload: FileUploadTask? = null

    var isStopped = false
        set(value) {
            field = value
            if (value) upload?.cancel()
        }

    /** The state the task manager hands with a started task. */
    class TaskState

    /** Uploads the file as FileUploadTaskManager does for a one-shot upload. */
    fun startUpload(state: TaskState, owner: LifecycleOwner) {
        val task = newUploadTask(owner)
        task.uploader = OssUploader.getFileBuilder(info.filePath).setGatewayServicePath("/app/reccloud/v2").build()
        task.scope.launch(block = NormalUploadCoroutine(task))
    }

    /** The file is already uploaded under uniqid: only its transcription task is created again. */
    fun restartUpload(uniqid: String, title: String, state: TaskState, owner: LifecycleOwner) {
        info.aliUniqidTemp = uniqid
        info.title = title
        newUploadTask(owner).submitSpeechTextTask(info)
    }

    private fun newUploadTask(owner: LifecycleOwner): FileUploadTask {
        val task = FileUploadTask(info)
        task.lifecycleOwner = owner
        task.callback = FileUploadCallback(task)
        upload = task
        return task
    }
}
