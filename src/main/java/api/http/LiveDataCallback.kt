/*
 * Bridges an HTTP callback to LiveData: parsing is delegated to ResponseParser, success posts the
 * value and then a success State, and failures become error States.
 */
package api.http

import androidx.lifecycle.MutableLiveData
import app.network2.ResponseCallback
import com.zhy.http.okhttp.model.State
import okhttp3.Call
import okhttp3.Response

class LiveDataCallback(private val liveData: MutableLiveData<Any?>, private val state: MutableLiveData<State>, private val clazz: Class<*>, private val converter: (Response?, String?) -> String?) : ResponseCallback() {

    override fun onFailure(call: Call?, e: Exception?) {
        if (e == null) {
            state.postValue(State.error(-1, 0, "net except is null"))
            return
        }
        if (e is ApiException) {
            val message: String? = e.message
            val subCode = e.subCode
            val code = e.code
            // ResponseParser's -65280 errors keep their own code instead of the HTTP status.
            if (code == -65280) {
                state.postValue(State.error(code, subCode, message))
                return
            }
            val resp = e.response
            // Otherwise the HTTP status wins when a response is attached, e.g. 404.
            state.postValue(State.error(resp?.code ?: code, subCode, message))
            return
        }
        state.postValue(State.error(-2, 0, "may be parse error! message:${e.message}"))
    }

    override fun onSuccess(response: Any?) {
        liveData.postValue(response)
        state.postValue(State.success())
    }

    override fun parseResponse(response: Response?): Any? {
        return ResponseParser.parseResponse(response, clazz, converter)
    }

    /**
     * Accepts every response; ResponseParser rejects non-200 statuses by throwing.
     */
    override fun isSuccess(response: Response?): Boolean {
        return true
    }

}
