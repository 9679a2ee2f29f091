package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * Data side of FetchTranslationCoroutine: the first non-null answer removes both observers (once,
 * guarded by the shared finished flag) and resumes the query with a [TranslationSuccess].
 */
class OneShotDataObserver(
    private val finishedFlag: Ref.BooleanRef,
    private val stateObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val dataObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val continuation: CancellableContinuation<TranslationResult>,
    private val stateLiveData: MutableLiveData<State?>,
    private val dataLiveData: MutableLiveData<STTTransTaskResp?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null and other types are ignored, so clearing the LiveData does not end the wait.
        val resp = value as? STTTransTaskResp ?: return
        // The shared flag lets only the first of the two observers finish. A later answer from
        // either one is dropped.
        if (finishedFlag.element) return
        finishedFlag.element = true
        dataLiveData.removeObserver(dataObserverRef.element)
        stateLiveData.removeObserver(stateObserverRef.element)
        // A query cancelled in the meantime is not resumed.
        if (continuation.isActive) continuation.resumeWith(Result.success(TranslationSuccess(resp)))
    }
}
