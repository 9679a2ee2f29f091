/*
 * Runs as the cancellation handler of a translation fetch. Only the first call acts: it sets the
 * finished flag, which is shared with both one-shot observers, and removes each observer from its
 * LiveData.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.zhy.http.okhttp.model.State
import kotlin.jvm.internal.Ref

/**
 * 清理action：取消时移除双方Observer（只执行一次）
 */
class ObserverCleanupAction(
    private val finishedFlag: Ref.BooleanRef,
    private val dataObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val stateObserverRef: Ref.ObjectRef<Observer<Any?>>,
    private val dataLiveData: MutableLiveData<STTTransTaskResp?>,
    private val stateLiveData: MutableLiveData<State?>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (!finishedFlag.element) {
            // Set before the removals so that any later call sees the flag and skips them.
            finishedFlag.element = true
            dataLiveData.removeObserver(dataObserverRef.element)
            stateLiveData.removeObserver(stateObserverRef.element)
        }
    }
}
