/*
 * Waits for a translation task id and, once one arrives, detaches two LiveData observers and
 * starts polling for the result in the view model's scope. Responses with an empty task_id are
 * ignored and leave both observers attached.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.speechtext.STTTaskIdCommonResp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskIdObserver(
    private val firstObserverRef: Ref.ObjectRef<Observer<*>?>,
    private val secondObserverRef: Ref.ObjectRef<Observer<*>?>,
    private val viewModel: KeypointsViewModel,
    private val taskId: String,
    private val taskIdLiveData: MutableLiveData<*>,
    private val resultLiveData: MutableLiveData<*>,
) : Observer<STTTaskIdCommonResp> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(resp: STTTaskIdCommonResp) {
        if (resp.task_id.isNotEmpty()) {
            // A null cell is skipped, so an observer that was never stored is not removed.
            val firstObserver = firstObserverRef.element
            if (firstObserver != null) {
                (taskIdLiveData as MutableLiveData<Any?>).removeObserver(
                    firstObserver as Observer<Any?>,
                )
            }
            val secondObserver = secondObserverRef.element
            if (secondObserver != null) {
                (resultLiveData as MutableLiveData<Any?>).removeObserver(
                    secondObserver as Observer<Any?>,
                )
            }
            val id = resp.task_id
            val viewModelScope = viewModel.viewModelScope
            val prevJob = viewModel.translationJob
            // Cancelling the previous job first keeps a repeated response from leaving two polls
            // running through the view model's translationJob slot.
            prevJob?.cancel(null)
            viewModel.translationJob = viewModelScope.launch(
                Dispatchers.Main,
                block = {
                    PollTranslationCoroutine(
                        Ref.IntRef(),
                        viewModel,
                        taskId,
                        id,
                    ).run(this)
                },
            )
        }
    }
}
