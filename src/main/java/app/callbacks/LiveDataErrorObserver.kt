/*
 * Turns a failed request State into error output on one of two view models and detaches two
 * related LiveData observers. Each public constructor fixes a type code that matches its view
 * model, 0 for KeypointsViewModel and 1 for TextVideoHistoryViewModel, and onChanged branches on
 * that code. The observers to detach are read from shared Ref cells only when an error arrives, so
 * they can be filled in after this object is built. States other than State.Error are ignored and
 * leave both observers attached.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.history.ErrorInfo
import app.history.TextVideoHistoryViewModel
import com.zhy.http.okhttp.model.State
import kotlin.jvm.internal.Ref

/**
 * Private so that the type code and the view model class are always set together; the casts in
 * onChanged depend on that pairing.
 */
class LiveDataErrorObserver private constructor(
    private val type: Int,
    private val viewModel: ViewModel,
    private val firstObserverRef: Ref.ObjectRef<Observer<*>?>,
    private val secondObserverRef: Ref.ObjectRef<Observer<*>?>,
    private val primaryLiveData: MutableLiveData<*>,
    private val secondaryLiveData: MutableLiveData<*>,
) : Observer<State> {

    constructor(
        firstObserverRef: Ref.ObjectRef<Observer<*>?>,
        secondObserverRef: Ref.ObjectRef<Observer<*>?>,
        keypointsViewModel: KeypointsViewModel,
        primaryLiveData: MutableLiveData<*>,
        secondaryLiveData: MutableLiveData<*>,
    ) : this(
        0,
        keypointsViewModel,
        firstObserverRef,
        secondObserverRef,
        primaryLiveData,
        secondaryLiveData,
    )

    constructor(
        viewModel: TextVideoHistoryViewModel,
        firstObserverRef: Ref.ObjectRef<Observer<*>?>,
        secondObserverRef: Ref.ObjectRef<Observer<*>?>,
        primaryLiveData: MutableLiveData<*>,
        secondaryLiveData: MutableLiveData<*>,
    ) : this(
        1,
        viewModel,
        firstObserverRef,
        secondObserverRef,
        primaryLiveData,
        secondaryLiveData,
    )

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: State) {
        when (type) {
            0 -> {
                if (state is State.Error) {
                    // A null cell is skipped, so an observer that was never stored is not removed.
                    // The casts to Any? only let removeObserver accept the star-projected types.
                    val firstObserver = firstObserverRef.element
                    if (firstObserver != null) {
                        (primaryLiveData as MutableLiveData<Any?>).removeObserver(
                            firstObserver as Observer<Any?>,
                        )
                    }
                    val secondObserver = secondObserverRef.element
                    if (secondObserver != null) {
                        (secondaryLiveData as MutableLiveData<Any?>).removeObserver(
                            secondObserver as Observer<Any?>,
                        )
                    }
                    // postValue hands the value to the main thread, so this branch may be reached
                    // from any thread; here the error is posted after both observers are detached.
                    viewModel as KeypointsViewModel
                    viewModel.stateLiveData.postValue(state)
                }
            }

            else -> {
                if (state is State.Error) {
                    viewModel as TextVideoHistoryViewModel
                    // In this branch the error is posted before the observers are detached:
                    // ErrorInfo copies the message, status and HTTP code from the error, and
                    // errorData receives false.
                    viewModel.resultData.postValue(
                        ErrorInfo(
                            state.errorMessage,
                            state.status,
                            state.httpResponseCode,
                        )
                    )
                    viewModel.errorData.postValue(false)

                    val firstObserver = firstObserverRef.element
                    if (firstObserver != null) {
                        (primaryLiveData as MutableLiveData<Any?>).removeObserver(
                            firstObserver as Observer<Any?>,
                        )
                    }
                    val secondObserver = secondObserverRef.element
                    if (secondObserver != null) {
                        (secondaryLiveData as MutableLiveData<Any?>).removeObserver(
                            secondObserver as Observer<Any?>,
                        )
                    }
                }
            }
        }
    }
}
