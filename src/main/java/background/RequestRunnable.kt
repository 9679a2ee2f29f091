package background

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import api.http.ApiException
import api.http.ResponseParser
import com.google.gson.reflect.TypeToken
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import app.api.SubtitlesApi
import app.http.HttpRequest as GetRequest
import callback.ResultCallback
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.pelnemex.common.logger.Logger
import okhttp3.Response

/**
 * A blocking request run on its own thread (SubtitlesApi.getCaptions starts it with
 * `Thread(...).start()`); the result is posted back to the main thread. kind picks the request:
 * 17 fetches the captions of the video request.uniqid, in request.lang when given.
 */
class RequestRunnable(
    private val request: RequestGetCaptions,
    private val params: Map<String, String>,
    private val kind: Int,
    private val callback: ResultCallback
) : Runnable {

    override fun run() {
        when (kind) {
            17 -> fetchCaptions()
        }
    }

    private fun fetchCaptions() {
        val tag = "AICaptionsApi"
        val main = Handler(Looper.getMainLooper())
        try {
            val api = SubtitlesApi
            var url = api.getHostUrl() + "/ai/av/subtitles/videos/" + request.uniqid
            val header = api.getHeader()
            val query = api.combineParams(params)
            // The combined params go into the URL query and are also handed to the request.
            if (query.isNotEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for ((key, value) in query) {
                    builder.appendQueryParameter(key, value)
                }
                url = builder.build().toString()
            }
            val response: Response = GetRequest(url, query, header).build().execute()
            val result = ResponseParser.parseResponse(
                response,
                object : TypeToken<List<ResponseSaveCaptions>>() {}.type,
                api::handleResponse
            ) as List<*>
            Log.d(tag, "getChangeCaptions data size: " + result.size)
            main.post { callback.onSuccess(result) }
        } catch (e: Exception) {
            if (e is ApiException) {
                main.post { callback.onError(e.status, e.code, e.errorMessage) }
                Logger.d(
                    tag,
                    StringBuilder("getChangeCaptions: status: ").append(e.status)
                        .append(", code: ").append(e.code).append(", message: ")
                        .append(e.errorMessage).toString()
                )
            } else {
                Logger.e(tag, "getChangeCaptions: Unknown error $e")
                main.post { callback.onError(-1, -1, e.toString()) }
            }
            Logger.d("getChangeCaptions", "uniqid:${request.uniqid},")
        }
    }
}
