package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.zhy.http.okhttp.model.State
import app.api.RealtimeSttApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * 查询翻译
 */
internal class FetchTranslationCoroutine(
    private val viewModel: KeypointsViewModel,
    private val taskId: String
) {

    /**
     * Suspends until one of the two one-shot observers resumes it with a success or failure
     * result.
     */
    suspend fun run(): TranslationResult = suspendCancellableCoroutine { cont ->
        val data = MutableLiveData<STTTransTaskResp?>()

        // Fresh LiveData for each call, so results from earlier polls cannot reach this one.
        val state = MutableLiveData<State?>()

        // finished flag to guard cleanup
        val finished = Ref.BooleanRef()

        // holders for observers (so inner observers can reference them)
        val dataObserverRef = Ref.ObjectRef<Observer<Any?>>()
        // The observers are created through Ref holders so each can remove the other, which is not
        // built yet when the first is made.
        val stateObserverRef = Ref.ObjectRef<Observer<Any?>>()

        // data observer
        dataObserverRef.element = OneShotDataObserver(finished, stateObserverRef, dataObserverRef, cont, state, data)
        // state observer (to catch errors)
        stateObserverRef.element = OneShotStateObserver(finished, dataObserverRef, stateObserverRef, cont, data, state)
        // Observers are attached before the request is sent, so a fast response is not missed;
        // observeForever needs removal, which the cleanup guarantees.
        data.observeForever(dataObserverRef.element)

        state.observeForever(stateObserverRef.element)

        // Build and send request
        RealtimeSttApi.getTranslateContents(data, state, taskId)

        // cancellable: if coroutine is cancelled, remove observers (once)
        cont.invokeOnCancellation(ObserverCleanupAction(finished, dataObserverRef, stateObserverRef, data, state))
    }

}
