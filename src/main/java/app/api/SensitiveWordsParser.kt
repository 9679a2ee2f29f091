/*
 * Adds prohibited-word details to failed API results. handleResponse sees each raw body, turns a
 * JSON body with status 19916 into a SensitiveFailure and keeps it in a thread-local slot.
 * invokeWithContext empties that slot and runs the request through sendRequest. When the result is
 * an ApiResult.Failure and the slot is filled, it copies the words, count and limit into a copy of
 * that failure, and it empties the slot again afterwards. Because the slot is per thread, details
 * reach the result only when handleResponse ran on the thread that later reads the slot.
 */
package app.api

import com.melvovan.reccloud.http.data.ApiResult
import net.rentarex.ApiRequest
import json.JsonSerializer
import okhttp3.Response
import org.json.JSONObject

class SensitiveWordsParser : ApiRequest() {

    companion object {

        @JvmField
        val instance: SensitiveWordsParser = SensitiveWordsParser()

        @JvmField
        val jsonSerializer: JsonSerializer = JsonSerializer()

        /**
         * Per-thread hand-off between handleResponse and invokeWithContext; null means that no
         * details were captured for the current request.
         */
        private val failureContext: ThreadLocal<SensitiveFailure?> =
            ThreadLocal<SensitiveFailure?>()
    }

    suspend fun invokeWithContext(block: suspend () -> Any): ApiResult<*> {
        // Clears anything left over from an earlier request on this thread, so old words cannot be
        // attached to this result.
        failureContext.remove()
        try {
            val response = sendRequest(block)
            val context = failureContext.get()

            // A successful result is returned unchanged even if details were stored, and a failure
            // without stored details also stays as it is.
            return if (response is ApiResult.Failure && context != null) {
                response.copy(
                    prohibitedWords = context.prohibitedWords,
                    triggerCount = context.triggerCount,
                    triggerLimit = context.triggerLimit
                )
            } else {
                response
            }
        } finally {
            // Runs on normal return and when sendRequest throws, so a captured failure never
            // outlives the call.
            failureContext.remove()
        }
    }

    override fun handleResponse(data: Response?, responseBody: String?): String? {
        val failure = responseBody?.let {
            // A null or blank body yields no failure and leaves the slot untouched.
            if (it.isBlank()) null
            else {
                // Malformed JSON, or any error while reading it, is absorbed by runCatching and
                // treated as "no details".
                runCatching {
                    val jsonObject = JSONObject(it)
                    // Only status 19916 carries the prohibited-word details
                    if (jsonObject.optInt("status", Int.MIN_VALUE) != 19916) {
                        null
                    } else {
                        val arrayList = buildList<String> {
                            // A missing array gives an empty list. Blank entries are skipped and
                            // duplicates are later removed by distinct(); for example
                            // ["a","","a","b"] becomes ["a","b"].
                            jsonObject.optJSONArray("prohibited_words")?.let { array ->
                                for (index in 0 until array.length()) {
                                    val item = array.optString(index)
                                    if (!item.isBlank()) {
                                        add(item)
                                    }
                                }
                            }
                        }

                        // The count and limit are null when the key is absent or JSON null; a
                        // non-numeric value becomes 0 through optInt.
                        SensitiveFailure(
                            prohibitedWords = arrayList.distinct(),
                            triggerCount = if (jsonObject.has("trigger_count") && !jsonObject.isNull(
                                    "trigger_count"
                                )
                            )
                                jsonObject.optInt("trigger_count")
                            else
                                null,
                            triggerLimit = if (jsonObject.has("trigger_limit") && !jsonObject.isNull(
                                    "trigger_limit"
                                )
                            )
                                jsonObject.optInt("trigger_limit")
                            else
                                null
                        )
                    }
                }.getOrNull()
            }
        }

        // The slot is only set here and never cleared, so it keeps a captured failure until
        // invokeWithContext removes it.
        if (failure != null) {
            failureContext.set(failure)
        }

        // The base parsing always runs, and the details never change what this method returns.
        return super.handleResponse(data, responseBody)
    }
}
