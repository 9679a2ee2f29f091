package app.runnables

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.common.FileUploadTaskManager
import app.dispatch4.ResultHolder
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.zhy.http.okhttp.model.State

/**
 * Upload state of the file chosen on the STT template page. It listens to FileUploadTaskManager
 * as opCode 7 (see FileUploadCallback): progress (fraction 0–1), status (1 uploading, 2 uploaded,
 * 3 task created, -1 failed), the uploaded uniqid and the created task id.
 */
class RecFinishTemplateViewModel : ViewModel() {
    val localFileLive = MutableLiveData<LocalFileBean?>()
    /**
     * The same LiveData object as localFileLive, under a second name.
     */
    val fileLiveData: MutableLiveData<LocalFileBean?> get() = localFileLive
    val localFileIdLive = MutableLiveData<Long>()
    val progressLiveData = MutableLiveData<Float>()
    /** Progress as a whole percentage for the loading dialog. */
    val uploadProgress: LiveData<Int> = progressLiveData.map { (it * 100).toInt() }
    val statusLiveData = MutableLiveData<Int>()
    val uploadStatus: LiveData<Int> get() = statusLiveData
    val uniquidLiveData = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<State>()
    val responseLiveData = MutableLiveData<ResponseARTaskIdCommon>()
    val uploadResult: LiveData<String> get() = uniquidLiveData

    /**
     * Added in init and removed in onCleared, so the manager does not keep this view model past
     * its scope.
     */
    private val listener = ResultHolder(this, 7)

    init {
        FileUploadTaskManager.addListener(listener)
    }

    /** Starts (or resumes) the upload of [file]; progress and results arrive through the listener. */
    fun requestUpload(file: LocalFileBean) {
        localFileLive.value = file
        // Progress and status are reset before the task starts, so observers don't keep the
        // previous upload's values.
        progressLiveData.value = 0f
        statusLiveData.value = 1
        FileUploadTaskManager.runFileUploadTask(file)
    }

    override fun onCleared() {
        FileUploadTaskManager.removeListener(listener)
        super.onCleared()
    }
}
