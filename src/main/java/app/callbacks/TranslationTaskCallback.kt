package app.callbacks

import androidx.lifecycle.MutableLiveData
import app.speechtext.SharedViewModel
import com.melvovan.reccloud.http.data.speechtext.STTTaskIdCommonResp
import com.zhy.http.okhttp.model.State

/**
 * Result callback of the "create STT translation task" request; [kind] picks the target type.
 * Kind 29 (TranslationTaskHandler): target is the SharedViewModel of TranslateResultDialog, whose
 * translateState the dialog observes to close its progress dialog or show the error.
 */
class TranslationTaskCallback(val target: Any, val kind: Int) : callback.ResultCallback {

    /** The task was created: its id is kept as the view model's keyword and the state turns to success. */
    fun onSuccess(result: STTTaskIdCommonResp) {
        when (kind) {
            else -> {
                val viewModel = target as SharedViewModel
                viewModel.keyword = result.task_id
                @Suppress("UNCHECKED_CAST")
                (viewModel.translateState as MutableLiveData<Any?>).postValue(State.success())
            }
        }
    }

    override fun onSuccess(data: Any?) {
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
