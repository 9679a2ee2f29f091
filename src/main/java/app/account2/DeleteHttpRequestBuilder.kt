package app.account2

import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State

/**
 * Where a DELETE request on the account service (ActionRunnable type 0) delivers its outcome:
 * the parsed body goes to liveData and the request progress to state.
 */
interface DeleteHttpRequestBuilder {
    /**
     * The sender posts to these, so observers must watch the instances returned here.
     */
    val liveData: MutableLiveData<Any?>
    val state: MutableLiveData<State>
}
