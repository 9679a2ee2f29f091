/*
 * Turns an HTTP response into the requested data: the body, optionally rewritten by next, is read
 * for its JSON status alone when the target is Boolean, otherwise deserialized as an ApiResponse
 * of that type; non-200 statuses and missing data throw ApiException.
 */
package api.http

import com.zhy.http.okhttp.model.ApiResponse
import json.JsonSerializer
import okhttp3.Response
import org.json.JSONObject
import java.lang.reflect.Type

object ResponseParser {

    @JvmStatic
    fun parseResponse(response: Response?, type: Type, next: (Response?, String?) -> String?): Any? {
        val responseBody: String? = try {
            val body = response?.body
            val bodyText = if (response == null || body == null) null else body.string()
            // A null from next keeps the raw body text.
            next.invoke(response, bodyText) ?: bodyText
        } catch (e: OutOfMemoryError) {
            // Running out of memory while reading the body is rethrown as an ApiException.
            throw ApiException(-65280, 0, "response error:${e.message}", response)
        }
        if (responseBody.isNullOrEmpty()) {
            throw ApiException(-65280, 0, "parse response body is null or empty", response)
        }
        // Boolean targets: status 200 yields true, and any other status throws with it as subCode.
        if (type.toString() == "class java.lang.Boolean") {
            val json = JSONObject(responseBody)
            val status = json.getInt("status")
            val message = json.optString("message")
            if (status == 200) {
                return true
            } else {
                throw ApiException(-65281, status, message, response)
            }
        } else {
            val apiResponse: ApiResponse<Any?> = JsonSerializer().fromJson(responseBody, ParameterizedTypeHolder(arrayOf(type)))
            val status = apiResponse.status
            val message = apiResponse.message
            // Notify the registered response observers
            synchronized(ResponseObservers.lock) {
                for (observer in ResponseObservers.observers) {
                    observer.onResponse(status, message)
                }
            }
            // Void with status 200 returns null; any other type with null data throws even on 200.
            if (type == Void.TYPE && 200 == status) {
                return null
            } else if (200 == status) {
                return apiResponse.data ?: throw ApiException(-65280, status, message, response)
            } else {
                throw ApiException(-65281, status, message, response)
            }
        }
    }

    /** Same as [parseResponse]. */
    @JvmStatic
    fun parse(response: Response?, type: Type, next: (Response?, String?) -> String?): Any? = parseResponse(response, type, next)

    /** [parseResponse] for a generic data type (e.g. a TypeToken's type). */
    @JvmStatic
    fun parseType(response: Response?, type: Type, next: (Response?, String?) -> String?): Any? = parseResponse(response, type, next)
}
