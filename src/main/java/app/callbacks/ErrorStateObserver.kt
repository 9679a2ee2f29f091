/*
 * Resumes a waiting continuation with an HttpError the first time a State.Error arrives; other
 * states are ignored. The resumed flag and both observer references are shared Ref cells. As a
 * result, whichever observer holding those cells fires first detaches both observers from their
 * LiveData and resumes exactly once, and later values do nothing.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zhy.http.okhttp.model.State
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class ErrorStateObserver(
    private val resumed: Ref.BooleanRef,
    private val firstObserver: Ref.ObjectRef<Observer<Any>?>,
    private val secondObserver: Ref.ObjectRef<Observer<Any>?>,
    private val continuation: CancellableContinuation<Any>,
    private val firstLiveData: MutableLiveData<Any>,
    private val secondLiveData: MutableLiveData<Any>
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        val state = p1 as State
        if (state is State.Error && !resumed.element) {
            resumed.element = true
            firstObserver.element?.let { firstLiveData.removeObserver(it) }
            secondObserver.element?.let { secondLiveData.removeObserver(it) }
            // A null error message becomes an empty string, so HttpError always receives a
            // non-null message.
            continuation.resume(HttpError(state.httpResponseCode, state.status, state.errorMessage ?: ""))
        }
    }

}
