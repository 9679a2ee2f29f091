/*
 * Resumes a waiting continuation with a SuccessResult when the first transcription task response
 * arrives. It sets the shared resumed flag and removes both observers from their LiveData before
 * resuming. If an observer sharing the same Ref cells has already resumed, the response is
 * ignored, so the continuation is resumed at most once.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class TransTaskResultObserver(
    private val resumed: Ref.BooleanRef,
    private val firstObserver: Ref.ObjectRef<Observer<Any>?>,
    private val secondObserver: Ref.ObjectRef<Observer<Any>?>,
    private val continuation: CancellableContinuation<Any>,
    private val firstLiveData: MutableLiveData<Any>,
    private val secondLiveData: MutableLiveData<Any>
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        val resp = p1 as STTTransTaskResp
        if (!resumed.element) {
            resumed.element = true
            firstObserver.element?.let { firstLiveData.removeObserver(it) }
            secondObserver.element?.let { secondLiveData.removeObserver(it) }
            continuation.resume(SuccessResult(resp))
        }
    }

}
