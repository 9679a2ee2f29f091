/*
 * Client for video-chat summaries of YouTube links. createSummary and fetchDetail run
 * asynchronously and write into LiveData objects that the caller supplies. queryPage, fetchRights,
 * deleteBatch and updateTitle block for the reply and parse it with ResponseParser. Each method
 * builds its URL from the host and hands the reply to handleResponse through notifyPostData before
 * parsing. Most methods merge their parameters through combineParams.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import api.http.ResponseParser
import app.log.Logger2
import app.http.HttpUtils
import app.http.factory.HttpManager
import app.http.request.RequestBuilder2
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YoutubePageResp
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp
import com.zhy.http.okhttp.model.State
import net.rentarex.ApiRequest
import okhttp3.FormBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object YoutubeApi : ApiRequest() {

    /** The same object, for callers that reach it through an instance accessor. */
    @JvmStatic
    val instance: YoutubeApi get() = this
    /**
     * Form POST of the link and summary type. Loading is posted to the caller's state LiveData
     * first; LiveDataCallback then puts the parsed YtbSummaryCreateResp in callback and the
     * outcome in loading. Nothing is observed here, so the caller has to observe both.
     */
    fun createSummary(url: String, type: Int, callback: MutableLiveData<Any?>, loading: MutableLiveData<State>) {
        val params = mutableMapOf("url" to url, "type" to "$type")
        loading.postValue(State.loading())
        val requestUrl = "${getHostUrl()}/ai/av/chat-video/youtube"
        val builder = HttpManager.post()
        builder.url = requestUrl
        builder.tag = null
        builder.headers = getHeader()
        builder.params = combineParams(params)
        builder.build().enqueue(LiveDataCallback(callback, loading, YtbSummaryCreateResp::class.java) { data, url ->
            notifyPostData(2002, data, url)
        })
    }

    /**
     * Blocking GET of a page of tasks of types 10 and 11; a null search is sent as an empty value.
     * task_ids is added for any non-null list: ["a","b"] gives task_ids=a,b, an empty list sends
     * an empty value, and null omits the key. A null parse result makes the non-null cast throw.
     */
    fun queryPage(page: Int, size: Int, search: String?, taskIds: ArrayList<String>?): YoutubePageResp {
        val params = mapOf("search" to (search ?: ""), "page" to "$page", "per_page" to "$size", "types" to "10,11").plus(
            if (taskIds != null) {
                mapOf("task_ids" to taskIds.joinToString(","))
            } else {
                emptyMap()
            }
        )
        var url = "${getHostUrl()}/ai/av/chat-video/youtube"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        // GET parameters are appended to the query string
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        val response = HttpManager.get(url, requestParams, requestHeader).execute()
        return ResponseParser.parse(response, YoutubePageResp::class.java) { data, url ->
            notifyPostData(2004, data, url)
        } as YoutubePageResp
    }

    /**
     * Blocking GET of the chat-video equity with no own parameters. As in queryPage, the result is
     * cast to a non-null type.
     */
    fun fetchRights(): YoutubeRightsResp {
        val params = LinkedHashMap<String, String>()
        var url = "${getHostUrl()}/ai/av/chat-video/equity"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        val response = HttpManager.get(url, requestParams, requestHeader).execute()
        return ResponseParser.parse(response, YoutubeRightsResp::class.java) { data, url ->
            notifyPostData(2005, data, url)
        } as YoutubeRightsResp
    }

    /**
     * Asynchronous GET of one task's detail. The caller's liveData receives the YoutubeDetail, and
     * state receives the loading state and the final state.
     */
    fun fetchDetail(taskId: String, liveData: MutableLiveData<Any?>, state: MutableLiveData<State>) {
        val params = LinkedHashMap<String, String>()
        val path = "/ai/av/chat-video/youtube/$taskId"
        state.postValue(State.loading())
        var url = "${getHostUrl()}$path"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        HttpUtils.buildGet(url, requestParams, requestHeader).enqueue(
            LiveDataCallback(liveData, state, YoutubeDetail::class.java) { data, url ->
                notifyPostData(2007, data, url)
            }
        )
    }

    fun deleteBatch(taskIds: ArrayList<String>): Boolean {
        // Builds the JSON by joining the ids with "," inside quotes, so ["a","b"] gives
        // {"task_ids":["a","b"]} and an empty list gives [""].
        val param = "{\"task_ids\":[\"${taskIds.joinToString("\",\"")}\"]}"
        val url = "${getHostUrl()}/ai/av/chat-video/youtube/batch/delete"
        // The body that is sent is whatever handleRequest returns for this URL and JSON, not param
        // itself.
        val content = handleRequest(url, "POST", param)
        val params = HashMap<String, String>()
        val requestHeader = getHeader()
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = RequestBuilder2(url, params, requestHeader)
        request.content = content
        request.mediaType = type
        if (content == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (type == null) {
            request.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        // Blocks for the reply, and the parsed value is cast to a non-null Boolean.
        val response = request.build().execute()
        return ResponseParser.parse(response, Boolean::class.javaObjectType) { data, url ->
            notifyPostData(2003, data, url)
        } as Boolean

    }

    /**
     * Blocking PUT to the task path with a form body of title plus the combined parameters. The
     * reply is cast to a non-null Boolean.
     */
    fun updateTitle(taskId: String, title: String): Boolean {
        val params = mutableMapOf("title" to title)
        val url = "${getHostUrl()}/ai/av/chat-video/youtube/$taskId"
        val builder = HttpManager.putRequest()
        builder.url = url
        builder.headers = getHeader()
        val requestParams = combineParams(params)
        val formBuilder = FormBody.Builder()
        for ((key, value) in requestParams) {
            formBuilder.add(key, value)
        }
        builder.requestBody = formBuilder.build()
        val response = builder.build().execute()
        return ResponseParser.parse(response, Boolean::class.javaObjectType) { data, url ->
            notifyPostData(2008, data, url)
        } as Boolean
    }


    /** Response hook of the request with the given id: passes the body through handleResponse. */
    private fun notifyPostData(id: Int, response: Response?, body: String?): String? = handleResponse(response, body)
}
