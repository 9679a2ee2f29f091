/*
 * Sends a DELETE to the subtitle-remover endpoint for a list of task ids and returns the parsed
 * response, as a suspend function object that callers run as a coroutine block. The JSON is built
 * from the client's default parameters plus task_ids and type. It then passes through
 * handleRequest, and that call's result is the body actually sent.
 */
package app.api

import app.http.factory.HttpManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverDeleteResponse
import api.http.ResponseParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SubtitleRemoverDeleteCall(private val type: Int, private val taskIds: ArrayList<String?>) : suspend () -> Any {

    /**
     * The !! turns a null parse result into a NullPointerException, so invoke never returns null
     * even though deleteTasks can.
     */
    override suspend fun invoke(): Any = deleteTasks()!!


    suspend fun deleteTasks(): SubtitleRemoverDeleteResponse? {
        val jsonObject = JsonObject()
        for ((key, value) in ApiClient.INSTANCE.getDefaultParams()) {
            jsonObject.addProperty(key, value)
        }
        val jsonArray = JsonArray()
        taskIds.forEach {
            jsonArray.add(it)
        }
        // Added after the defaults, so "task_ids" and "type" replace any default parameter of the
        // same name; null ids in the list become JSON nulls in the array.
        jsonObject.add("task_ids", jsonArray)
        jsonObject.addProperty("type", type)

        val params = jsonObject.toString()
        val client = ApiClient.INSTANCE
        val url = client.getHostUrl() + "/ai/video/subtitle-remover"
        val sign = client.handleRequest(url, "DELETE", params)
        val requestBuilder = HttpManager.deleteRequest()
        requestBuilder.url = url
        requestBuilder.headers = client.getHeader()
        // A null result from handleRequest sends an empty body instead of skipping the request.
        requestBuilder.body = (sign ?: "").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val response = requestBuilder.build().execute()
        return ResponseParser.parseResponse(response, SubtitleRemoverDeleteResponse::class.java) { r, s ->
            client.handleResponse(r, s)
        } as SubtitleRemoverDeleteResponse?
    }
}
