package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.speechtext.SharedViewModel
import app.speechtext.TranslationPollingTask
import com.melvovan.reccloud.http.data.speechtext.STTTaskIdCommonResp
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Result callback of the "create STT translation task" request; [kind] picks the target type.
 * Kind 29 (TranslationTaskHandler): target is the SharedViewModel of TranslateResultDialog; a
 * created task is polled until it finishes (TranslationPollingTask), a failed request goes to the
 * translateState that the dialog observes to close its progress dialog and show the error.
 */
class TranslationTaskCallback(val target: Any, val kind: Int) : callback.ResultCallback {

    /**
     * The task was created: its id is kept as the view model's keyword and its result is polled in
     * the view model's job (CallbackDispatcher2 kind 11 posts the outcome on stateLiveData).
     */
    fun onSuccess(result: STTTaskIdCommonResp) {
        // Every kind takes this branch, so the target must be a SharedViewModel.
        when (kind) {
            else -> {
                val viewModel = target as SharedViewModel
                // The keyword is set before polling starts.
                viewModel.keyword = result.task_id
                // The job is kept so the view model can cancel the polling. It also ends with
                // viewModelScope when the view model is cleared.
                viewModel.job = viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // Each task gets its own stop flag and a one-element counter starting at 0.
                    TranslationPollingTask(result.task_id, Ref.BooleanRef(), viewModel, IntArray(1)).originContents(this)
                }
            }
        }
    }

    override fun onSuccess(data: Any?) {
        // Unchecked cast: a payload of another type throws ClassCastException.
        onSuccess(data as STTTaskIdCommonResp)
    }

    /** The request failed; the error is handed on with the server status, HTTP code and message. */
    override fun onFailure(status: Int, httpCode: Int, message: String?) {
        when (kind) {
            else -> {
                val viewModel = target as SharedViewModel
                @Suppress("UNCHECKED_CAST")
                (viewModel.translateState as MutableLiveData<Any?>).postValue(State.error(httpCode, status, message))
            }
        }
    }
}
