package app.http

import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State

object HttpHelper {
    /** Posts the loading state to [state] before a request starts and returns it. */
    @JvmStatic
    fun <T : MutableLiveData<*>> prepare(state: T): T {
        // postValue lets this be called off the main thread; observers get the loading state later
        // on the main thread.
        @Suppress("UNCHECKED_CAST")
        (state as MutableLiveData<Any?>).postValue(State.loading())
        return state
    }
}
