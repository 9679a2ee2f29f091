package app.account2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.http.okhttp.model.State

/**
 * Account deletion. The DELETE /v2/users/{id} request is sent by ActionRunnable with this model
 * as its target: resultLiveData receives the server's Boolean answer, stateLiveData the request
 * progress (loading, error).
 */
class UnRegisterViewModel : ViewModel(), DeleteHttpRequestBuilder {
    val resultLiveData = MutableLiveData<Any?>()
    val stateLiveData = MutableLiveData<State>()

    /**
     * The interface members return the public LiveData objects themselves, so observers of
     * resultLiveData and stateLiveData see what the request posts.
     */
    override val liveData: MutableLiveData<Any?> get() = resultLiveData
    override val state: MutableLiveData<State> get() = stateLiveData
}
