package api.http

import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State
import okhttp3.Response

/**
 * A [LiveDataCallback] for callers that hold typed LiveData (MutableLiveData<ResponseX>,
 * MutableLiveData<Any>) and pass the API's Java response adapter (ResponseMapper,
 * LogSuccessCallback, ResponseForwarder, …: a (Response, String) -> String function that ends in
 * the API's handleResponse). The parsed body is posted to [liveData] and the request State to
 * [state], exactly as the class does; when the arguments already have the class's own types the
 * constructor is the one chosen.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun LiveDataCallback(
    liveData: MutableLiveData<*>,
    state: MutableLiveData<*>,
    clazz: Class<*>,
    converter: Function2<*, *, *>,
): LiveDataCallback {
    // The adapter's result is cast to String? per response, so an adapter returning anything else
    // throws at the first response, not here.
    val adapter = converter as Function2<Any?, Any?, Any?>
    val convert: (Response?, String?) -> String? = { response, content -> adapter.invoke(response, content) as String? }
    // Unchecked casts: element types are not verified, so a mismatched observer fails only when it
    // reads a posted value.
    return LiveDataCallback(liveData as MutableLiveData<Any?>, state as MutableLiveData<State>, clazz, convert)
}
