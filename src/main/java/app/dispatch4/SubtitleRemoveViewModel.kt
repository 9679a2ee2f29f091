/*
 * Holds the state of one subtitle-removal job for the screen: the followed file id, the pending
 * removal settings, the polling job, the user's equity and one LiveData of RemoveState. Several
 * properties are aliases. fileId reads and writes taskId, pendingRequest and currentTask share
 * previewState, and pollJob shares previewJob. progressData, taskState, uiState and stateLiveData
 * all return progressLiveData. startPreview polls the server task detail and posts Processing,
 * Failure or Success states, and an upload listener is registered with FileUploadTaskManager at
 * creation and removed when the model is cleared.
 */
package app.dispatch4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SubtitleRemoverManager
import app.api.SubtitleRemoverTaskDetailRequest
import app.common.FileUploadTaskManager
import ranges.DialogHelper
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverEquity
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubtitleRemoveViewModel : ViewModel() {

    var taskId: Long? = null
    var previewState: DirectTaskRequest? = null
    var previewJob: Job? = null

    /** Id of the local file whose removal this model follows; the upload manager matches on it. */
    var fileId: Long?
        get() = taskId
        set(value) {
            taskId = value
        }

    /** Removal settings waiting for the upload to finish; cleared when the upload fails. */
    var pendingRequest: DirectTaskRequest?
        get() = previewState
        set(value) {
            previewState = value
        }

    var currentTask: DirectTaskRequest?
        get() = previewState
        set(value) {
            previewState = value
        }

    var pollJob: Job?
        get() = previewJob
        set(value) {
            previewJob = value
        }

    /** Job of a running source upload, cancelled when the upload fails. */
    var uploadJob: Job? = null

    /**
     * The equity LiveData holds a fixed default value from creation onward.
     */
    private val _equityLiveData =
        MutableLiveData(
            SubtitleRemoverEquity(0, 0, 4, 20, 30, 3600)
        )
    val equityData: MutableLiveData<SubtitleRemoverEquity> = _equityLiveData

    private val _previewLiveData = MutableLiveData<PreviewCache?>()
    val progressLiveData = MutableLiveData<RemoveState>(IdleState.IDLE)
    val progressData: MutableLiveData<RemoveState> = progressLiveData

    /** The same removal state under the names the screen and the upload manager use. */
    val taskState: MutableLiveData<RemoveState> get() = progressLiveData
    val uiState: MutableLiveData<RemoveState> get() = progressLiveData
    val stateLiveData: MutableLiveData<RemoveState> get() = progressLiveData

    /**
     * The listener is registered in init and removed in onCleared, so it is attached for exactly
     * the model's lifetime.
     */
    private val uploadListener = ResultHolder(this, 0)

    init {
        FileUploadTaskManager.addListener(uploadListener)
    }

    fun startPreview(signature: String) {
        // Any earlier poll is cancelled and pending settings are dropped before Processing at 0 is
        // posted. As a result, at most one poll started here runs per model.
        previewState = null
        previewJob?.cancel()
        progressLiveData.postValue(Processing(signature, 0))
        val coroutineScope = viewModelScope
        previewJob =
            coroutineScope.launch(Dispatchers.IO) {

                // Poll the task detail every two seconds until it fails or completes
                while (true) {
                    // An ApiResult.Failure is ignored and retried after the delay, so a failed
                    // request does not end the loop. Only a negative state, state 1 or
                    // cancellation ends it.
                    when (val result =
                        SubtitleRemoverManager.sendRequest(SubtitleRemoverTaskDetailRequest(signature, null) as suspend () -> Any)) {
                        is ApiResult.Success<*> -> {
                            val detail = result.data as SubtitleRemoverTaskDetailResponse
                            // A negative state is a failure. Its code and uniqid go into a Failure
                            // posted to observers, and it is reported through DialogHelper before
                            // polling stops.
                            if (detail.state < 0) {
                                val errorCode = detail.state
                                val uniqid = detail.uniqid

                                progressLiveData.postValue(
                                    Failure(
                                        3,
                                        errorCode,
                                        0,
                                        "\u5b57\u5e55\u53bb\u9664\u4efb\u52a1\u5904\u7406\u5931\u8d25",
                                        uniqid
                                    )
                                )
                                DialogHelper.reportTaskFailure(
                                    detail.state,
                                    detail.state,
                                    signature,
                                    "\u5b57\u5e55\u53bb\u9664\u4efb\u52a1\u540e\u7aef\u5904\u7406\u5931\u8d25"
                                )
                                break
                            }
                            // A missing progress is posted as 0. Progress is posted on every
                            // successful poll, including the last one just before Success.
                            val progress = detail.progress
                            progressLiveData.postValue(
                                Processing(
                                    signature,
                                    progress ?: 0
                                )
                            )
                            if (detail.state == 1) {
                                progressLiveData.postValue(Success(detail))
                                break
                            }
                        }

                        is ApiResult.Failure -> Unit
                    }
                    // Each round waits 2 seconds. Cancelling previewJob ends the loop at this
                    // suspension point.
                    delay(2_000L)
                }
            }
    }

    /**
     * Creates the server task for the uploaded file (uniqid from the upload) with the chosen
     * settings, then follows its progress.
     */
    suspend fun submitRemoveTask(uniqid: String, request: DirectTaskRequest) {
        createSubtitleRemoverTask(uniqid, request, this)
    }

    /**
     * This is another name for submitRemoveTask.
     */
    suspend fun createRemoveTask(uniqid: String, request: DirectTaskRequest) {
        submitRemoveTask(uniqid, request)
    }

    /** The upload manager created the task itself; refresh the equity and follow the task. */
    fun handleTaskCreated(taskId: String) {
        // The equity is reloaded, and the server task id becomes the signature that the poll
        // requests.
        loadEquity()
        startPreview(taskId)
    }

    companion object {
        /** Follows the task until its poll ends (failure or completion). */
        @JvmStatic
        suspend fun pollTaskProgress(viewModel: SubtitleRemoveViewModel, taskId: String?) {
            if (taskId != null) {
                viewModel.startPreview(taskId)
            }
            // join suspends the caller until the poll ends or is cancelled. With a null id it
            // waits on any poll already running, and it returns at once if there is none.
            viewModel.previewJob?.join()
        }
    }

    fun loadEquity() {
        val coroutineScope = viewModelScope
        // The fetch runs on viewModelScope, so it is cancelled when the model is cleared.
        coroutineScope.launch(Dispatchers.IO) { fetchSubtitleRemoverEquity(this@SubtitleRemoveViewModel) }
    }

    override fun onCleared() {
        super.onCleared()
        previewJob?.cancel()
        // Removing the listener stops the upload manager from calling into a cleared model.
        FileUploadTaskManager.removeListener(uploadListener)
    }
}
