package api.http

import com.google.gson.Gson

/** Base of the JSON-body APIs: a request's params, after the API's defaults, as one JSON object. */
abstract class ActionListenerWrapper : BaseHttpApi() {

    /**
     * Serializes the map after combineParams. A new Gson instance is created on every call.
     */
    fun Map<String, String>.asParamBuildBody(): String = Gson().toJson(combineParams(this))
}
