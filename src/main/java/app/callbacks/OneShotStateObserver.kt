package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * State side of FetchTranslationCoroutine: an error or network error removes both observers (once,
 * guarded by the shared finished flag) and resumes the query with a [TranslationFailure]; loading
 * and success states are left to the data observer.
 */
class OneShotStateObserver(
    private val finishedFlag: Ref.BooleanRef,
    private val dataObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val stateObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val continuation: CancellableContinuation<TranslationResult>,
    private val dataLiveData: MutableLiveData<STTTransTaskResp?>,
    private val stateLiveData: MutableLiveData<State?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Example: an error with HTTP code 500 and status 19910 becomes TranslationFailure(500,
        // 19910, message). A network error uses -1 for both codes.
        val failure = when (value) {
            is State.Error -> TranslationFailure(value.httpResponseCode, value.status, value.errorMessage ?: "")
            is State.NetError -> TranslationFailure(-1, -1, value.message ?: "")
            else -> return
        }
        // Checked after the mapping, so loading and success states never use up the one-shot flag.
        if (finishedFlag.element) return
        finishedFlag.element = true
        dataLiveData.removeObserver(dataObserverRef.element)
        stateLiveData.removeObserver(stateObserverRef.element)
        // A query cancelled in the meantime is not resumed.
        if (continuation.isActive) continuation.resumeWith(Result.success(failure))
    }
}
